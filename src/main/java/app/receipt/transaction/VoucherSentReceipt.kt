/*
 * Lays out a receipt for a sent voucher package. It prints a fixed title and voucher name, then
 * the item count, transaction ID, recipient number and status. Wallet reward lines and a paper cut
 * close the receipt.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import app.printer.FontStyle
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class VoucherSentReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    partnerInfo: PartnerInfoEntity,
    copy: Boolean
) : BaseReceipt(stream, response, partnerInfo, copy) {

    override fun printBody() {
        printHeader()
        printLeft("VOUCHER SENT", FontStyle.Font_B, true)
        printColumns(
            "Date         : ",
            transaction.trxTime?.let {
                SimpleDateFormat(
                    "dd MMM yyyy - HH:mm:ss",
                    Locale.getDefault()
                ).format(it)
            } ?: "", FontStyle.Font_B
        )
        printColumns("Voucher Name : ", "Voucher Package", FontStyle.Font_B)
        // The row shows how many entries items has and reads no field of any item.
        printColumns(
            "Total Voucher: ", "${transaction.items?.size}",
            FontStyle.Font_B
        )
        feedLines(1)
        printColumns("Trx. ID      : ", transaction.trxNo ?: "", FontStyle.Font_B)
        // The customer shown is the destination number in metaData, not transaction.phone as in
        // VoucherReceipt.
        printColumns(
            "Customer     : ",
            CoroutineUtils.formatPhoneNumber(transaction.metaData?.destinationNo),
            FontStyle.Font_B
        )
        printColumns(
            "Status       : ",
            transaction.trxStatus?.capitalize() ?: "",
            FontStyle.Font_B
        )
        feedLines(1)
        // Reward lines appear only for types other than wallet redemption and top-up.
        printWalletRewards()
        feedLines(1)
        cutPaper()
    }
}
