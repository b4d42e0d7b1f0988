/*
 * Prints a short test page of three bold, centred, localized strings, cuts the paper and then
 * calls close, unlike the order receipts here, which do not call close.
 */
package app.printer.receipt

import android.content.Context
import com.github.anastaciocintra.escpos.Style.FontName
import id.tada.partner.R
import java.io.OutputStream

class PrinterTestReceipt(
    outputStream: OutputStream,
    private val context: Context,
    autoCut: Boolean
) : ReceiptWriter(outputStream, autoCut) {

    fun printTestPage() {
        feedLines(1)

        printCenter(context.getString(R.string.title_printer_page), FontName.Font_A_Default, bold = true)
        printCenter(context.getString(R.string.message_printer_configured), FontName.Font_A_Default, bold = true)
        printCenter(context.getString(R.string.message_printer_ready), FontName.Font_A_Default, bold = true)

        cutPaper()

        close()
    }
}
