/*
 * Prints transaction receipts to an output stream through the ReceiptWriter print methods. Each
 * instance holds one transaction detail and its partner info. It supplies amount formatting and
 * the header and wallet-reward sections, and each subclass lays out its own body in printBody. In
 * every subclass shown, printBody calls printHeader first and cutPaper last. The currency label,
 * decimal symbols and stamps flag are read once, when the object is built.
 */
package app.receipt.transaction

import app.model.transaction.PartnerInfoEntity
import app.printer.FontStyle
import app.printer.receipt.ReceiptWriter
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.io.OutputStream
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.koin.core.KoinComponent

abstract class BaseReceipt(
    val stream: OutputStream,
    val transaction: TransactionDetailResponse,
    val partnerInfo: PartnerInfoEntity,
    copy: Boolean
) : ReceiptWriter(stream, copy), KoinComponent {

    protected var currencyCode: String? = partnerInfo.currencyLabel
    protected var decimalSymbols: DecimalFormatSymbols? = partnerInfo.currency?.toDecimalFormatSymbols()
    /**
     * True only when walletName contains "stamps" in any case; a null walletName gives false.
     */
    private val usesStamps: Boolean = transaction.walletName?.contains("stamps", ignoreCase = true) == true


    /**
     * After formatting, the amount is tagged by type: a type containing "point" in any case gets "
     * Stamps" or " Pts", any other non-null type gets currencyCode in front, and a null type
     * leaves the bare amount. For example, type "Cash" with label "IDR" gives "IDR " plus the
     * amount.
     */
    protected fun formatAmount(trxAmountType: String?, trxAmount: Double?): String {
        var amount: String =
            CoroutineUtils.formatCurrency(trxAmount, decimalSymbols = partnerInfo.currency?.toDecimalFormatSymbols())
        amount = trxAmountType?.let {
            when {
                it.contains("point", true) -> if (usesStamps) {
                    "$amount Stamps"
                } else {
                    "$amount Pts"
                }

                else -> "$currencyCode $amount"
            }
        } ?: amount
        return amount
    }


    protected fun printHeader() {
        feedLines(3)
        printCenter(transaction.distributor?.name ?: "Brand Name", FontStyle.Font_A_Default, true)
        printCenter(transaction.store?.location ?: "Merchant Location", FontStyle.Font_A_Default, true)
        feedLines(1)
    }


    protected fun printWalletRewards() {
        // Nothing is printed when trxType is null, or when its lowercased label is
        // walletredemption or wallettopup.
        transaction.trxType?.let { trxType ->
            if (trxType.label.toLowerCase(Locale.getDefault()) != "walletredemption" && trxType.label.toLowerCase(Locale.getDefault()) != "wallettopup") {
                transaction.rewards?.rewards?.forEach {
                    // Only rewards whose type is exactly "wallet" are printed (case-sensitive),
                    // each formatted with decimalSymbols.
                    if (it.type == "wallet") {
                        printCenter(
                            "${it.name} : ${
                                CoroutineUtils.formatCurrency(
                                    it.amount,
                                    decimalSymbols = decimalSymbols
                                )
                            }", FontStyle.Font_B
                        )
                    }
                }
                // This blank line is fed even when no reward line was printed.
                feedLines(1)
            }
        }
    }

    abstract fun printBody()
}
