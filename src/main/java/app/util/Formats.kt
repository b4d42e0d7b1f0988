package app.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Number, card and phone formatting shared by the screens and receipts. Separators fall back to
 * ',' (decimal) and '.' (grouping), as PartnerInfoEntity.Currency does; a null amount reads as 0.
 */
internal fun amountText(value: Number?, symbols: DecimalFormatSymbols? = null, maxDecimals: Int = 2): String {
    val format = DecimalFormat("#,##0", symbols ?: defaultSymbols())
    format.maximumFractionDigits = maxDecimals
    return format.format(value ?: 0)
}

internal fun defaultSymbols(): DecimalFormatSymbols = DecimalFormatSymbols().apply {
    decimalSeparator = ','
    groupingSeparator = '.'
}

/** Groups the characters by four: "1234567812345678" reads "1234 5678 1234 5678". */
internal fun groupedText(text: String, size: Int = 4): String =
    text.replace(" ", "").chunked(size).joinToString(" ")

/** All but the last four characters become '*'. */
internal fun maskedText(text: String): String =
    if (text.length <= 4) text else "*".repeat(text.length - 4) + text.takeLast(4)

/** A local number (leading 0) is kept; a bare international number gets its '+'. */
internal fun phoneText(phone: String?): String {
    val value = phone?.trim().orEmpty()
    return if (value.isEmpty() || value.startsWith("+") || value.startsWith("0")) value else "+$value"
}

fun Number?.formatAmount(symbols: DecimalFormatSymbols? = null): String = amountText(this, symbols)

fun formatCardNumber(cardNumber: String): String = groupedText(cardNumber)

/** Points print as a whole number followed by their unit. */
fun Number?.formatCurrency(
    usingPoint: Boolean? = false,
    unitPoint: String? = null,
    symbols: DecimalFormatSymbols? = null,
    decimalFormatSymbol: DecimalFormatSymbols? = null
): String = if (usingPoint == true) {
    listOfNotNull(amountText(this, symbols ?: decimalFormatSymbol, 0), unitPoint).joinToString(" ")
} else {
    amountText(this, symbols ?: decimalFormatSymbol)
}

fun Number?.formatPrice(symbols: DecimalFormatSymbols? = null): String = amountText(this, symbols)
