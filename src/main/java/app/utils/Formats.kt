package app.utils

import app.util.amountText
import app.util.maskedText
import app.util.phoneText

fun String?.asPhoneNumber(): String = phoneText(this)

/** Hides all but the last four digits. */
fun String.obfuscatePrefix(): String = maskedText(this)

/** Points are whole numbers, so they print without decimals. */
fun Number?.toCurrency(isPointProgram: Boolean? = false): String =
    amountText(this, null, if (isPointProgram == true) 0 else 2)
