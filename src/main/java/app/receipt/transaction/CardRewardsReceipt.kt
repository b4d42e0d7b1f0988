/*
 * Prints a card rewards receipt with the inherited BaseReceipt helpers, adding wallet, reward
 * percentage and remaining balance rows to the card layout. The card detail may be null, so the
 * card name can fall back to data carried on the transaction itself.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.utils.maskCardNo
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class CardRewardsReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    private val cardDetail: CardDetailResponse?,
    partnerInfo: PartnerInfoEntity,
    usesStamps: Boolean
) : BaseReceipt(stream, response, partnerInfo, usesStamps) {

    override fun printBody() {
        printHeader()

        val type = transaction.trxType?.receiptLabel?.uppercase(Locale.getDefault()) ?: "Transaction"
        printLeft(type, bold = true)

        val dateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault())

        printColumns("Date        : ", transaction.trxTime?.let { dateFormat.format(it) }.orEmpty())
        // The program name wins; with a null cardDetail, program or programName the rewards name
        // is used, and if that is also null the row prints blank.
        printColumns("Card Name   : ", (cardDetail?.program?.programName ?: transaction.rewards?.name).orEmpty())
        printColumns("Card Number : ", transaction.cardNo?.let { it.maskCardNo() }.orEmpty())
        printColumns("Wallet      : ", transaction.walletName.orEmpty())

        feedLines(1)

        printColumns("Trx. ID     : ", transaction.trxNo.orEmpty())
        // Only the first bill number is printed, and the row is skipped entirely when the list is
        // null or empty or its first entry is null.
        transaction.metaData?.billNumber?.firstOrNull()?.let { printColumns("Bill Number : ", it) }
        printColumns("Status      : ", transaction.trxStatus?.capitalize().orEmpty())

        // Only the first payment detail is read; without one, or when its type lacks "banking" in
        // any letter case, no Rewards row appears.
        transaction.paymentDetail?.let {
            it.firstOrNull()?.let { paymentDetail ->
                paymentDetail.type?.takeIf { paymentType -> paymentType.contains("banking", ignoreCase = true) }?.let { paymentType ->
                    // The reward percentage is the payment type without its "banking" part
                    printColumns(
                        "Rewards     : ",
                        paymentType.lowercase(Locale.getDefault()).replace("banking", "") + "%"
                    )
                }
            }
        }

        feedLines(1)

        printColumns("Total Amount  ", formatAmount(
            transaction.trxAmountType,
            transaction.trxAmount
        ), bold = true)

        printColumns("Remaining Balance ", formatAmount(
            transaction.balanceType,
            transaction.balance
        ), bold = true)

        feedLines(1)
        printWalletRewards()
        feedLines(1)
        cutPaper()
    }
}
