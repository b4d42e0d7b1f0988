/*
 * Prints a rewards transaction receipt from the inherited transaction alone, with no card detail,
 * using the BaseReceipt printing helpers. Beyond the header, date, ID and status rows it can add a
 * reward percentage drawn from the first payment detail, and it closes with both the total and the
 * remaining balance in bold.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class RewardReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    partnerInfo: PartnerInfoEntity,
    usesStamps: Boolean
) : BaseReceipt(stream, response, partnerInfo, usesStamps) {

    override fun printBody() {
        printHeader()

        val type = transaction.trxType?.receiptLabel?.uppercase(Locale.getDefault()) ?: "Transaction"
        printLeft(type, bold = true)

        val dateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault())

        printColumns("Date        : ", transaction.trxTime?.let { dateFormat.format(it) }.orEmpty())

        // The Card Name row is printed only when a rewards name exists; no placeholder is shown
        // otherwise.
        transaction.rewards?.name?.let { printColumns("Card Name   : ", it) }
        printColumns("Wallet      : ", transaction.walletName.orEmpty())

        feedLines(1)

        printColumns("Trx. ID     : ", transaction.trxNo.orEmpty())
        transaction.metaData?.billNumber?.firstOrNull()?.let { printColumns("Bill Number : ", it) }
        printColumns("Status      : ", transaction.trxStatus?.capitalize().orEmpty())

        // Only the first payment detail is examined; a null or empty list prints nothing here.
        transaction.paymentDetail?.let {
            // Lowercasing comes first because replace is case-sensitive: a type of "10BANKING"
            // becomes "10banking", then "10", and prints as "10%".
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
