/*
 * Lays out a voucher receipt from the transaction detail alone: the header, label and date, the
 * voucher name and code, the transaction ID, the customer phone and the status. Wallet reward
 * lines and a paper cut follow. Voucher data is read only from the first item, and any further
 * items are not printed.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import app.printer.FontStyle
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class VoucherReceipt(
    stream: OutputStream,
    response: TransactionDetailResponse,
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
            transaction.items?.firstOrNull()?.programName ?: "", FontStyle.Font_B
        )

        // The code is the first number of the first item; no item or an empty number list prints
        // an empty code.
        val code = transaction.items?.firstOrNull()?.numbers?.firstOrNull()
            ?.let { CoroutineUtils.formatVoucherCode(it) }
            ?: ""

        printColumns("Voucher Code : ", code, FontStyle.Font_B)
        feedLines(1)
        printColumns("Trx. ID      : ", transaction.trxNo ?: "", FontStyle.Font_B)
        // transaction.phone is passed on even when null, so formatPhoneNumber decides what a
        // missing phone prints.
        printColumns(
            "Customer     : ", CoroutineUtils.formatPhoneNumber(transaction.phone),
            FontStyle.Font_B
        )
        printColumns(
            "Status       : ",
            transaction.trxStatus?.capitalize() ?: "",
            FontStyle.Font_B
        )
        feedLines(1)
        // Reward lines are skipped for wallet redemption and top-up types, as printWalletRewards
        // decides.
        printWalletRewards()
        feedLines(1)
        cutPaper()
    }
}
