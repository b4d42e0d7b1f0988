package app.common.util.text.format

import app.util.amountText
import app.util.groupedText
import app.util.phoneText
import java.text.DecimalFormatSymbols

fun Number?.formatAmount(decimalFormatSymbols: DecimalFormatSymbols? = null): String =
    amountText(this, decimalFormatSymbols)

fun Number?.formatCurrencyStr(decimalSeparatorSymbol: DecimalFormatSymbols? = null): String =
    amountText(this, decimalSeparatorSymbol)

fun String.formatVoucherCode(): String = groupedText(this)

fun String?.formattedPhone(): String = phoneText(this)

fun String.getSplitNumbers(): String = groupedText(this)

/** The text cut into pieces of the given length; the last may be shorter. */
fun String.splitEvery(size: Int): List<String> = chunked(size)
