/*
 * Lays out a bill-payment receipt: the header, the uppercased receipt label, the date and card
 * rows, the transaction ID, bill number and status, then the total and a paper cut. Its rows and
 * their order match CardPaymentReceipt. A missing value prints as an empty string and its row
 * stays, except Bill Number, which is left out.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import app.printer.FontStyle
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class BillPaymentReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    partnerInfo: PartnerInfoEntity,
    copy: Boolean
) : BaseReceipt(stream, response, partnerInfo, copy) {

    override fun printBody() {
        printHeader()
        printLeft(transaction.trxType?.receiptLabel?.toUpperCase(Locale.getDefault()) ?: "Transaction", FontStyle.Font_B, true)
        printColumns(
            "Date        : ",
            transaction.trxTime?.let {
                // A new formatter is built for each call and gives the day, the short month name
                // in the default locale, the year and a 24-hour time; a null trxTime prints empty.
                SimpleDateFormat(
                    "dd MMM yyyy - HH:mm:ss",
                    Locale.getDefault()
                ).format(it)
            } ?: "", FontStyle.Font_B
        )
        printColumns("Card Name   : ", transaction.rewards?.cardName ?: "", FontStyle.Font_B)
        printColumns(
            "Card Number : ",
            transaction.cardNo?.let { CoroutineUtils.maskCardNumber(it) } ?: "", FontStyle.Font_B
        )
        feedLines(1)
        printColumns("Trx. ID     : ", transaction.trxNo ?: "", FontStyle.Font_B)
        // Only the first bill number is shown, and the row is skipped when the list is null or
        // empty.
        transaction.metaData?.billNumber?.firstOrNull()?.let { data ->
            printColumns(
                "Bill Number : ", data, FontStyle.Font_B
            )
        }
        // capitalize uppercases only the first character, so "success" prints as "Success".
        printColumns(
            "Status      : ",
            transaction.trxStatus?.capitalize() ?: "",
            FontStyle.Font_B
        )
        feedLines(1)
        printColumns(
            "Total Amount  ",
            formatAmount(transaction.trxAmountType, transaction.trxAmount),
            FontStyle.Font_B, true
        )
        feedLines(2)
        cutPaper()
    }

}
