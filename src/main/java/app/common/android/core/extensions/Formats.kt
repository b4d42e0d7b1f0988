/*
 * Extension forms that hand amounts, card numbers and phone numbers to the app.util text helpers.
 */
package app.common.android.core.extensions

import app.util.amountText
import app.util.groupedText
import app.util.phoneText

fun Number?.formatAmount(): String = amountText(this)

fun String.formatCardNumber(): String = groupedText(this)

fun String?.formatPhoneNumber(): String = phoneText(this)
