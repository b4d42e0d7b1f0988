/*
 * Lays out a card-payment receipt from the transaction detail: the header, the uppercased receipt
 * label, the date, the card name and masked number, the transaction ID, an optional first bill
 * number, the status and the formatted total, then a paper cut. A null field prints as an empty
 * value, except the bill number, whose row is dropped.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import app.printer.FontStyle
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class CardPaymentReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    partnerInfo: PartnerInfoEntity,
    copy: Boolean
) : BaseReceipt(stream, response, partnerInfo, copy) {

    override fun printBody() {
        printHeader()
        printLeft(transaction.trxType?.receiptLabel?.toUpperCase(Locale.getDefault()) ?: "Transaction", FontStyle.Font_B, true)
        printColumns("Date        : ", transaction.trxTime?.let { SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault()).format(it) } ?: "", FontStyle.Font_B)
        printColumns("Card Name   : ", transaction.rewards?.cardName ?: "", FontStyle.Font_B)
        // The raw card number goes through maskCardNumber before printing; a null number prints
        // empty.
        printColumns("Card Number : ", transaction.cardNo?.let { CoroutineUtils.maskCardNumber(it) } ?: "", FontStyle.Font_B)
        feedLines(1)

        printColumns("Trx. ID     : ", transaction.trxNo ?: "", FontStyle.Font_B)
        transaction.metaData?.billNumber?.firstOrNull()?.let { billNumber ->
            printColumns("Bill Number : ", billNumber, FontStyle.Font_B)
        }
        printColumns("Status      : ", transaction.trxStatus?.capitalize() ?: "", FontStyle.Font_B)
        feedLines(1)
        // formatAmount chooses a points or stamps suffix, or the currency prefix, from
        // trxAmountType.
        printColumns("Total Amount  ", formatAmount(transaction.trxAmountType, transaction.trxAmount), FontStyle.Font_B, true)
        feedLines(2)
        cutPaper()
    }

}
