/*
 * Prints a card transaction receipt using the inherited BaseReceipt helpers, combining the card
 * detail passed in with the inherited transaction. Rows come out in call order, from printHeader
 * down to cutPaper.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.maskCardNo
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class CardSimpleReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    private val cardDetail: CardDetailResponse,
    partnerInfo: PartnerInfoEntity,
    usesStamps: Boolean
) : BaseReceipt(stream, response, partnerInfo, usesStamps) {

    override fun printBody() {
        printHeader()

        val type = transaction.trxType?.receiptLabel?.uppercase(Locale.getDefault()) ?: "Transaction"
        printLeft(type, bold = true)

        // The pattern yields a two-digit day, the month's short name in the default locale, a
        // four-digit year and 24-hour time with seconds; a null trxTime leaves the Date row blank.
        val dateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault())

        printColumns("Date        : ", transaction.trxTime?.let { dateFormat.format(it) }.orEmpty())
        printColumns("Card Name   : ", cardDetail.program?.programName ?: "Subscription")
        printColumns("Card Number : ", transaction.cardNo?.let { it.maskCardNo() }.orEmpty())

        feedLines(1)

        printColumns("Trx. ID     : ", transaction.trxNo.orEmpty())
        transaction.metaData?.billNumber?.firstOrNull()?.let { printColumns("Bill Number : ", it) }
        // capitalize raises only the first character, so a status of "success" prints as "Success"
        // and the rest keeps its case.
        printColumns("Status      : ", transaction.trxStatus?.capitalize().orEmpty())

        feedLines(1)

        printColumns("Total Amount  ", formatAmount(
            transaction.trxAmountType,
            transaction.trxAmount
        ), bold = true)

        feedLines(1)
        printWalletRewards()
        feedLines(1)
        cutPaper()
    }
}
