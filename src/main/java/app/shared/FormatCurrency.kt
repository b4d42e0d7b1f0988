/*
 * Passes a nullable number and optional separator symbols to amountText.
 */
package app.shared

import app.util.amountText
import java.text.DecimalFormatSymbols

fun Number?.formatCurrency(symbols: DecimalFormatSymbols? = null): String = amountText(this, symbols)
