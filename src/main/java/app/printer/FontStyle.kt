package app.printer

import com.github.anastaciocintra.escpos.Style

/**
 * The printer font names the receipts pass to ReceiptWriter (Font_A_Default, Font_B).
 */
typealias FontStyle = Style.FontName
