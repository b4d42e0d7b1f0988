/*
 * Formatting helpers for amounts, card numbers and phone numbers, each forwarding to amountText,
 * groupedText, maskedText or phoneText, so several names give the same output. The last two
 * functions match registration-form text and profile keys.
 */
package com.eldarel.partner.utils

import app.util.amountText
import app.util.groupedText
import app.util.maskedText
import app.util.phoneText
import java.text.DecimalFormatSymbols

/**
 * Gives the same output as Number?.formatAmount, for callers that want a call on an object.
 */
object NumericUtils {
    fun formatAmount(amount: Number?, decimals: DecimalFormatSymbols? = null): String = amountText(amount, decimals)
}

fun Number?.formatAmount(formatSymbols: DecimalFormatSymbols? = null): String = amountText(this, formatSymbols)

fun Number?.formatCurrency(): String = amountText(this)

fun Number?.formatNumber(currencySymbols: DecimalFormatSymbols? = null): String = amountText(this, currencySymbols)

fun Number?.toFormattedDecimal(decimalFormatSymbols: DecimalFormatSymbols? = null): String =
    amountText(this, decimalFormatSymbols)

fun String.formatCardNumber(): String = groupedText(this)

fun String.formatCode(): String = groupedText(this)

/**
 * Masks first and then groups the masked text; maskCardNo does exactly the same.
 */
fun String.maskCard(): String = groupedText(maskedText(this))

fun String.maskCardNo(): String = groupedText(maskedText(this))

fun String?.formatPhone(): String = phoneText(this)

fun String?.toFormattedMsisdn(): String = phoneText(this)

fun String?.toPhoneNumber(): String = phoneText(this)

/** The yes/no questions of the registration form in Indonesian ("Apakah anda pernah ..."). */
fun String.isIndonesianQuestion(): Boolean = contains("pernah", ignoreCase = true)

/** Keys of the customer's own profile, as the registration form maps them to its fields. */
fun String?.isProfileKey(): Boolean =
    listOf("name", "phone", "email", "birthday", "sex", "city").any { it.equals(this, ignoreCase = true) }
