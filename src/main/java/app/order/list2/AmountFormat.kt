package app.order.list2

import app.util.amountText
import java.text.DecimalFormatSymbols

/** The amount with grouping; rupiah amounts ([isRupiah]) show no decimals. A null amount reads 0. */
internal fun Number?.formatAmount(isRupiah: Boolean = false, decimalFormatSymbols: DecimalFormatSymbols? = null): String =
    amountText(this, decimalFormatSymbols, if (isRupiah) 0 else 2)
