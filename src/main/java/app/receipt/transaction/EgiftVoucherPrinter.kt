/*
 * Prints a receipt confirming that e-gift vouchers were sent, using the inherited ReceiptWriter
 * feed, column, alignment and cut calls on the given stream. The constructor copies the partner's
 * brand and store location for the header, plus currency settings. A response with exactly one
 * egift prints that voucher's name and codes; any other count prints a package summary. Missing
 * response values print as empty text.
 */
package app.receipt.transaction

import com.eldarel.partner.utils.formatCode
import app.model.transaction.PartnerInfoEntity
import app.printer.receipt.ReceiptWriter
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.KoinComponent
import org.koin.core.inject
import printer.text.PrinterFont

class EgiftVoucherPrinter(
    os: OutputStream,
    private val egiftGenerationResponse: EgiftGenerateAsStoreResponse,
    partnerInfo: PartnerInfoEntity,
    keepOpen: Boolean
) : ReceiptWriter(os, keepOpen), KoinComponent {

    private val application: TadaPartnerApp by inject()

    private var currencyCode: String? = null
    private var decimalSeparator: String? = null
    private var thousandSeparator: String? = null

    private var storeName: String = ""
    private var footerText: String = ""

    /**
     * Missing merchant brand or store location become empty strings, so the header lines get empty
     * text rather than null.
     */
    init {
        currencyCode = partnerInfo.currency?.code
        decimalSeparator = partnerInfo.currency?.decimalSeparator
        thousandSeparator = partnerInfo.currency?.thousandSeparator

        storeName = partnerInfo.merchant?.brand ?: ""
        footerText = partnerInfo.store?.location.orEmpty()
    }

    /**
     * Each call prints one complete receipt and ends with a paper cut.
     */
    fun printVoucher() {
        feedLines(2)
        printCenter(storeName, PrinterFont.Font_A_Default, true)
        printCenter(footerText, PrinterFont.Font_A_Default, true)
        feedLines(1)
        printLeft("VOUCHER SENT", PrinterFont.Font_B, true)

        // Formats as day, short month name, year, then 24-hour time in the device locale; a
        // missing date prints an empty value.
        val date = egiftGenerationResponse.body?.transaction?.date?.let { date ->
            SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault()).format(date)
        } ?: ""
        printColumns("Date         : ", date, PrinterFont.Font_B)

        // A null egift list fails this test and goes to the package branch, where the total then
        // prints empty.
        if (egiftGenerationResponse.body?.egifts?.size == 1) {
            // Name and codes come from the singular egift field, not from the egifts list.
            val voucherName = egiftGenerationResponse.body?.egift?.name ?: ""
            printColumns("Voucher Name : ", voucherName, PrinterFont.Font_B)
            // The first code goes beside the label, the rest on their own lines
            egiftGenerationResponse.body?.egift?.codes?.takeIf { it.isNotEmpty() }?.toMutableList()?.also {
                // Copying to a mutable list lets removeAt take the first code without changing the
                // response; with codes A, B, C, A goes beside the label and B and C follow
                // right-aligned.
                printColumns("Voucher Code : ", it.removeAt(0).formatCode(), PrinterFont.Font_B)
                it.forEach { code ->
                    printRight(code.formatCode(), PrinterFont.Font_B, false)
                }
            }

        } else {
            printColumns("Voucher Name : ", "Voucher Package", PrinterFont.Font_B)
            printColumns("Total Voucher: ", egiftGenerationResponse.body?.egifts?.size?.toString().orEmpty(), PrinterFont.Font_B)
        }
        feedLines(1)
        printColumns("Trx. ID      : ", egiftGenerationResponse.body?.transaction?.no.orEmpty(), PrinterFont.Font_B)
        printColumns("Customer     : ", egiftGenerationResponse.body?.destinationNo.nullIfEmpty().orEmpty(), PrinterFont.Font_B)
        printColumns("Status       : ", "Accepted", PrinterFont.Font_B)
        feedLines(1)
        cutPaper()

    }
}
