/*
 * Lays out an e-gift receipt. It combines the transaction detail with a separate e-gift detail
 * that supplies only the voucher name. After the header and label it prints the date, voucher name
 * and code, transaction ID, approval code and status, then an optional rewards percentage. Wallet
 * reward lines and a paper cut follow. This receipt has no amount row.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import app.printer.FontStyle
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class EgiftReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
    val egiftDetail: DetailEgiftResponse,
    partnerInfo: PartnerInfoEntity,
    copy: Boolean
) : BaseReceipt(stream, response, partnerInfo, copy) {

    override fun printBody() {
        printHeader()

        printLeft(
            transaction.trxType?.receiptLabel?.toUpperCase(Locale.getDefault()) ?: "Transaction",
            FontStyle.Font_B,
            true
        )
        printColumns(
            "Date         : ",
            transaction.trxTime?.let {
                SimpleDateFormat(
                    "dd MMM yyyy - HH:mm:ss",
                    Locale.getDefault()
                ).format(it)
            } ?: "", FontStyle.Font_B
        )
        printColumns(
            "Voucher Name : ",
            egiftDetail.program?.name ?: "", FontStyle.Font_B
        )
        printColumns(
            "Voucher Code : ", transaction.cardNo?.let {
                // The voucher code is taken from cardNo and passed through formatVoucherCode.
                CoroutineUtils.formatVoucherCode(it)
            }
                ?: "", FontStyle.Font_B
        )
        feedLines(1)
        printColumns("Trx. ID      : ", transaction.trxNo ?: "", FontStyle.Font_B)
        printColumns(
            "Approval Code: ",
            transaction.approvalCode ?: "",
            FontStyle.Font_B
        )
        printColumns(
            "Status       : ",
            transaction.trxStatus?.capitalize() ?: "",
            FontStyle.Font_B
        )
        // The rewards row appears only when the type of the first payment detail contains
        // "banking" in any case.
        if (transaction.paymentDetail?.firstOrNull()?.type?.contains("banking", true) == true) {
            // The type is lowercased, "banking" is removed and "%" is appended, so "BANKING5"
            // becomes "banking5" and prints as "5%".
            printColumns(
                "Rewards      : ",
                transaction.paymentDetail?.firstOrNull()?.type?.toLowerCase(Locale.getDefault())
                    ?.replace("banking", "") + "%",
                FontStyle.Font_B
            )
        }
        feedLines(1)
        // printWalletRewards adds its own blank line, so together with the next feed two blank
        // lines can come before the cut.
        printWalletRewards()
        feedLines(1)
        cutPaper()
    }
}
