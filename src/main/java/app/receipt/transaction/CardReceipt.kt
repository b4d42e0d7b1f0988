/*
 * Writes a card transaction receipt through the printing helpers inherited from BaseReceipt,
 * reading the inherited transaction together with the card detail passed in. printBody emits its
 * rows top to bottom in a fixed sequence, from printHeader to the final cutPaper call, so
 * reordering the calls reorders the printout.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.maskCardNo
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class CardReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    private val cardDetail: CardDetailResponse,
    partnerInfo: PartnerInfoEntity,
    usesStamps: Boolean
) : BaseReceipt(stream, response, partnerInfo, usesStamps) {

    override fun printBody() {
        printHeader()

        // When trxType or its receiptLabel is null, the literal "Transaction" is printed in mixed
        // case; only a present label is uppercased.
        val type = transaction.trxType?.receiptLabel?.uppercase(Locale.getDefault()) ?: "Transaction"
        printLeft(type, bold = true)

        val dateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault())

        printColumns("Date        : ", transaction.trxTime?.let { dateFormat.format(it) }.orEmpty())
        // A card whose program or programName is null prints "Subscription" in this row.
        printColumns("Card Name   : ", cardDetail.program?.programName ?: "Subscription")
        printColumns("Card Number : ", transaction.cardNo?.let { it.maskCardNo() }.orEmpty())

        feedLines(1)

        printColumns("Trx. ID     : ", transaction.trxNo.orEmpty())
        transaction.metaData?.billNumber?.firstOrNull()?.let { printColumns("Bill Number : ", it) }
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
