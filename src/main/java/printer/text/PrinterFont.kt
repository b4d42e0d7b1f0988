package printer.text

import com.github.anastaciocintra.escpos.Style

/**
 * The printer font names EgiftVoucherPrinter passes to ReceiptWriter (Font_A_Default, Font_B).
 */
typealias PrinterFont = Style.FontName
