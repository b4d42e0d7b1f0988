package app.history.detail

import app.util.maskedText

/**
 * The phone number with all but its last four digits hidden, e.g. "********1234"; a missing
 * number shows as an empty string.
 */
fun String?.maskingPhoneNumber(): String = this?.let { maskedText(it) }.orEmpty()
