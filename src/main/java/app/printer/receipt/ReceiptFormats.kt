package app.printer.receipt

import app.util.formatPrice
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Prices on receipts: grouped thousands with the given separators, or '.' grouping and ','
 * decimals when none are given, e.g. 12500.0 prints "12.500".
 */
fun Double?.toIDNPrice(symbols: DecimalFormatSymbols? = null): String = formatPrice(symbols)

/**
 * The date in the given pattern and the device locale; a missing date prints as an empty string.
 */
fun Date?.formatString(pattern: String): String =
    this?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }.orEmpty()
