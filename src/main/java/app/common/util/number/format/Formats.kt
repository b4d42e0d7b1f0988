/*
 * Passes a nullable number and optional separator symbols to amountText.
 */
package app.common.util.number.format

import app.util.amountText
import java.text.DecimalFormatSymbols

fun Number?.formatAmount(symbols: DecimalFormatSymbols? = null): String = amountText(this, symbols)
