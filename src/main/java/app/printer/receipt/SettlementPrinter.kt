/*
 * Renders a merchant's settlement and audit reports as receipt text through the printing helpers
 * inherited from ReceiptWriter. printSettlementReport prints a brand header, the batch date and
 * number, then one block per summary whose layout depends on the summary's type, and finally cuts
 * the paper. printAuditReport prints the same header, every distinct transaction from all
 * summaries newest first, then every order from the order summaries, then an end marker. It then
 * calls printSettlementReport, so both reports come out on one strip with a single cut at the end.
 */
package app.printer.receipt

import com.eldarel.partner.utils.maskCardNo as maskSensitiveValue
import android.content.Context
import app.order.getOrderTypeLabel
import app.settlement.summary.EVoucherRedeemSummary
import app.settlement.summary.EVoucherSentSummary
import app.settlement.summary.EVoucherSummary
import app.settlement.summary.OrderSummary
import app.settlement.summary.SettlementSummary2
import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.response.SettlementHistoryResponse
import com.github.anastaciocintra.escpos.Style.FontName.Font_A_Default
import com.github.anastaciocintra.escpos.Style.FontName.Font_B
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * context is used only to look up order type labels; currencyDisplay is the text put in front of
 * summary totals and card transaction amounts.
 */
class SettlementPrinter(
    private val context: Context,
    outputStream: OutputStream,
    private val currencyDisplay: String,
    keepPrinterOpenAfterClose: Boolean
) : ReceiptWriter(outputStream, keepPrinterOpenAfterClose) {
    
    fun printSettlementReport(
        settlement: SettlementHistoryResponse,
        summaries: List<SettlementSummary2>,
        info: PartnerInfoEntity,
    ) {
        // Null when the partner has no currency; the value is passed unchanged to every toIDNPrice
        // call in this method.
        val currencySymbol = info.currency?.createDecimalFormatSymbols()
        // Fixed placeholder texts are printed when the partner has no brand or store location.
        val brandName = info.merchant?.brand ?: "Brand Name"
        val merchantLocation = info.store?.location ?: "Merchant Location"

        feedLines(3)
        printCenter(brandName, Font_A_Default, true)
        printCenter(merchantLocation, Font_A_Default, true)
        feedLines(1)
        printLeft("SETTLEMENT", Font_A_Default, true)

        // A null settlement date still prints the label, with an empty value; the time is in
        // 12-hour form with an AM/PM marker.
        printCenter(
            "Date    : " + (settlement.date?.let {
                SimpleDateFormat(
                    "dd MMM yyyy - hh:mm aa", Locale.getDefault()
                ).format(it)
            } ?: ""),
            Font_B
        )
        printCenter("Batch   : #" + settlement.batchNumber, Font_B)
        feedLines(2)

        // Each summary prints a bold title, then its body, then two blank lines before the next
        // summary.
        summaries.onEach {
            printLeft(it.title, Font_A_Default, true)

            // The three voucher summary types print only counts, so their value column is always "
            // -".
            when (it) {
                is EVoucherSummary,
                is EVoucherSentSummary,
                is EVoucherRedeemSummary -> {
                    it.details.onEach { d ->
                        printColumns("${d.type} (${d.count})", "  -", Font_A_Default, false)
                    }
                    printColumns("Total (" + it.count + ")", "  -", Font_A_Default, bold = true)
                }

                is OrderSummary -> {
                    // When both orderCount and rank are zero, the block shrinks to one bold total
                    // line built from count and total, with no detail lines.
                    if (it.orderCount == 0 && it.rank == 0) {
                        printColumns("Total (" + it.count + ")", "$currencyDisplay ${
                            it.total.toIDNPrice(symbols = currencySymbol)
                        }", Font_A_Default, bold = true)
                    } else {
                        it.details.onEach { d ->
                            printColumns("${d.type} (${d.count})", if (d.isPercentageDiscount) {
                                // Percentage discounts print without a currency, using at most one
                                // decimal: 12.5 gives "12.5 %" and 10.0 gives "10 %".
                                DecimalFormat("0.#").format(d.total) + " %"
                            } else {
                                "$currencyDisplay ${d.total.toIDNPrice(symbols = currencySymbol)}"
                            }, Font_A_Default, false)
                        }
                        // The completed line pairs orderCount with amount, and the cancelled line
                        // pairs rank with fee.
                        printColumns("Total Completed (" + it.orderCount + ")",
                            "$currencyDisplay ${it.amount.toIDNPrice(symbols = currencySymbol)}",
                            Font_A_Default,
                            bold = true)
                        printColumns("Total Cancelled (" + it.rank + ")",
                            "$currencyDisplay ${it.fee.toIDNPrice(symbols = currencySymbol)}",
                            Font_A_Default,
                            bold = true)
                    }
                }

                else -> {
                    // Any other summary type prints its detail lines the same way as orders, then
                    // a single bold total from count and total.
                    it.details.onEach { d ->
                        printColumns("${d.type} (${d.count})", if (d.isPercentageDiscount) {
                            DecimalFormat("0.#").format(d.total) + " %"
                        } else {
                            "$currencyDisplay ${d.total.toIDNPrice(symbols = currencySymbol)}"
                        }, Font_A_Default, false)
                    }
                    printColumns("Total (" + it.count + ")",
                        "$currencyDisplay ${it.total.toIDNPrice(symbols = currencySymbol)}",
                        Font_A_Default,
                        bold = true)
                }
            }

            feedLines(2)
        }

        // The paper is cut only once, after all summaries; printAuditReport relies on this to end
        // its strip.
        cutPaper()
    }

    /*
    * Printing Audit Menu
    * */
    fun printAuditReport(
        auditData: SettlementHistoryResponse,
        summaries: List<SettlementSummary2>,
        info: PartnerInfoEntity,
    ) {
        // Builds the same header as the settlement report, with "AUDIT REPORT" in place of
        // "SETTLEMENT".
        val currencySymbol = info.currency?.createDecimalFormatSymbols()
        val brandName = info.merchant?.brand ?: "Brand Name"
        val merchantLocation = info.store?.location ?: "Merchant Location"

        feedLines(3)
        printCenter(brandName, Font_A_Default, true)
        printCenter(merchantLocation, Font_A_Default, true)
        feedLines(1)

        // BAGIAN HEADER
        printLeft("AUDIT REPORT", Font_A_Default, true)
        printCenter(
            "Date    : " + (auditData.date?.let {
                SimpleDateFormat(
                    "dd MMM yyyy - hh:mm aa", Locale.getDefault()
                ).format(it)
            } ?: ""),
            Font_B
        )
        printCenter("Batch   : #" + auditData.batchNumber, Font_B)
        feedLines(2)

        // Transactions from all summaries are pooled, so one transaction can appear more than once
        // here.
        val combinedSummaries = mutableListOf<Transaction>()
        summaries.onEach {
            combinedSummaries.addAll(it.transactions)
        }

        // Sorting comes before distinctBy, so for a repeated id the copy kept is the first one
        // after sorting; transactions with a null trxTime sort last.
        combinedSummaries.sortedByDescending { it.trxTime }
            .distinctBy { transaction -> transaction.id }
            .onEach {
            // A null trxType prints a blank heading, and its null ordinal falls to the else
            // branch, so only the heading and date are printed.
            printLeft(it.trxType?.label?.uppercase(Locale.getDefault()) ?: "", Font_B, true)
            printColumns("Date        : ", it.trxTime?.let { date ->
                SimpleDateFormat(
                    "dd MMM yyyy - HH:mm:ss", Locale.getDefault()
                ).format(date)
            } ?: "", Font_B)

            // The layout of the remaining lines depends on the transaction type's position
            when (it.trxType?.ordinal) {
                // Card transactions with wallet and bill number
                0, 3, 4, 5 -> {
                    printColumns("Card Name   : ", it.program?.name ?: "", Font_B)
                    // The card number goes through maskSensitiveValue before printing; a null card
                    // number prints empty.
                    printColumns("Card Number : ", it.cardNo?.maskSensitiveValue() ?: "", Font_B)
                    printColumns("Wallet      : ", it.program?.walletName ?: "", Font_B)
                    feedLines(1)
                    printColumns("Trx ID      : ", it.trxNo ?: "", Font_B)
                    // Only the first bill number from the parsed metadata is printed, with "-"
                    // when there is none.
                    printColumns("Bill Number : ", it.parseMetaData()?.billNumber?.firstOrNull() ?: "-", Font_B)
                    printColumns("Status      : ", it.trxStatus?.uppercase(Locale.getDefault()) ?: "", Font_B)
                    feedLines(1)
                    printColumns(
                        "Total Amount ",
                        "$currencyDisplay ${it.trxAmount.toIDNPrice(symbols = currencySymbol)}",
                        Font_B,
                        bold = true
                    )
                    feedLines(2)
                }

                // Voucher transactions with approval code
                1, 2 -> {
                    printColumns("Voucher Name: ", it.program?.name ?: "", Font_B)
                    // The code comes from the first parsed item, joined by joinNumbers; it prints
                    // empty when there are no items.
                    printColumns("Voucher Code: ", it.parseItems()?.firstOrNull()?.joinNumbers() ?: "", Font_B)
                    feedLines(1)
                    printColumns("Trx ID      : ", it.trxNo ?: "", Font_B)
                    printColumns("Approval Code: ", it.approvalCode ?: "", Font_B)
                    printColumns("Status      : ", it.trxStatus?.uppercase(Locale.getDefault()) ?: "", Font_B)
                    feedLines(2)
                }

                // Vouchers sent to a customer; the name falls back to the settlement previews
                7, 8 -> {
                    // A null or blank program name falls back to the egiftName of the first
                    // preview detail whose transactionIds contain this transaction's id, and to
                    // empty if no detail matches.
                    printColumns("Voucher Name: ", it.program?.name?.takeIf {
                        it.isNotBlank()
                    } ?: auditData.previews?.flatMap { it.details ?: emptyList() }?.filter { detail ->
                        detail.transactionIds?.contains(it.id) == true
                    }?.firstOrNull()?.egiftName ?: "", Font_B)
                    printColumns("Voucher Code: ", it.parseItems()?.firstOrNull()?.joinNumbers() ?: "", Font_B)
                    feedLines(1)
                    printColumns("Trx ID      : ", it.trxNo ?: "", Font_B)
                    // The customer line is printed only when the metadata has a destinationNo.
                    it.parseMetaData()?.destinationNo?.let { destinationNo ->
                        printColumns("Customer    : ", destinationNo, Font_B)
                    }
                    printColumns("Status      : ", it.trxStatus?.uppercase(Locale.getDefault()) ?: "", Font_B)
                    feedLines(2)
                }

                // Card transactions with bill number
                9, 10 -> {
                    printColumns("Card Name   : ", it.program?.name ?: "", Font_B)
                    printColumns("Card Number : ", it.cardNo?.maskSensitiveValue() ?: "", Font_B)
                    feedLines(1)
                    printColumns("Trx ID      : ", it.trxNo ?: "", Font_B)
                    printColumns("Bill Number : ", it.parseMetaData()?.billNumber?.firstOrNull() ?: "-", Font_B)
                    printColumns("Status      : ", it.trxStatus?.uppercase(Locale.getDefault()) ?: "", Font_B)
                    feedLines(1)
                    printColumns(
                        "Total Amount ",
                        "$currencyDisplay ${it.trxAmount.toIDNPrice(symbols = currencySymbol)}",
                        Font_B,
                        bold = true
                    )
                    feedLines(2)
                }

                // Card transactions without bill number
                11 -> {
                    printColumns("Card Name   : ", it.program?.name ?: "", Font_B)
                    printColumns("Card Number : ", it.cardNo?.maskSensitiveValue() ?: "", Font_B)
                    feedLines(1)
                    printColumns("Trx ID      : ", it.trxNo ?: "", Font_B)
                    printColumns("Status      : ", it.trxStatus?.uppercase(Locale.getDefault()) ?: "", Font_B)
                    feedLines(1)
                    printColumns(
                        "Total Amount ",
                        "$currencyDisplay ${it.trxAmount.toIDNPrice(symbols = currencySymbol)}",
                        Font_B
                    )
                    feedLines(2)
                }

                else -> Unit
            }
            feedLines(1)
        }

        // BAGIAN ORDER
        summaries.filterIsInstance<OrderSummary>().flatMap { it.orders ?: emptyList() }
            .sortedByDescending { it.extras?.order?.createdAt }.onEach {
                // Orders come only from OrderSummary entries, with null order lists skipped, and
                // print newest createdAt first; orders without a date go last.
                printLeft("ORDER", Font_B, true)

                printColumns("Order Date: ", it.extras?.order?.createdAt?.let { date ->
                    SimpleDateFormat(
                        "dd MMM yyyy - hh:mm aa", Locale.getDefault()
                    ).format(date)
                } ?: "", Font_B)
                printColumns("Trx. ID   : ", it.extras?.order?.invoiceNumber ?: "", Font_B)
                printColumns("Customer  : ", it.extras?.user?.name ?: "", Font_B)
                // This is the only use of context in the class.
                printColumns("Order Type: ", getOrderTypeLabel(context, it.extras?.order?.kind), Font_B)
                feedLines(1)

                printLeft("Item Details", Font_B, true)
                feedLines(1)

                // Item count and subtotal start again for each order.
                var toCount = 0
                var subTotal = 0.0
                it.extras?.items?.onEach { item ->
                    toCount += item.quantity ?: 1
                    // A missing quantity counts as 1 and a missing price as 0.0; for example,
                    // quantity 2 at price 15000.0 gives a line total of 30000.0 and adds 2 to
                    // toCount.
                    val total = (item.quantity ?: 1) * (item.price ?: 0.0)

                    printCenter(item.name ?: "", Font_B)
                    printColumns(
                        "${item.quantity ?: 1} x ${
                            (item.price ?: 0.0).toIDNPrice(symbols = currencySymbol)
                        }",
                        total.toIDNPrice(symbols = currencySymbol),
                        Font_B,
                    )
                    feedLines(1)

                    subTotal += total
                }

                // The subtotal is only the sum of item totals. Fees are listed after it, and the
                // final total is the order's own amount, not a recomputed sum.
                printColumns("Subtotal", subTotal.toIDNPrice(symbols = currencySymbol), Font_B)
                it.extras?.fees?.onEach { fee ->
                    printColumns(
                        fee.type?.capitalize() ?: "Fee",
                        fee.price.toIDNPrice(symbols = currencySymbol),
                        Font_B
                    )
                }

                // The singular form is used for 0 and 1: a count of 0 gives "(0 item)", while 3
                // gives "(3 items)".
                val totalString = when (toCount) {
                    0, 1 -> "(%d item)".format(toCount)
                    else -> "(%d items)".format(toCount)
                }
                printColumns("Total Amount $totalString".trim(), it.amount.toIDNPrice(symbols = currencySymbol), Font_B, true)

                feedLines(3)
            }

        // Marks the end of the audit section before the settlement report is printed on the same
        // strip.
        printCenter("----- end of print -----", Font_B, bold = false)
        feedLines(3)

        // Appends the full settlement report, whose cutPaper call ends the combined printout.
        printSettlementReport(auditData, summaries, info)
    }
}
