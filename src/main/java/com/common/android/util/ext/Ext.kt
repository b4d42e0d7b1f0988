package com.common.android.util.ext

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util.amountText
import app.util.groupedText
import app.util.phoneText
import java.text.DecimalFormatSymbols
import app.utils.copyToClipboard as copyText

/** Keeps the first and last four digits and masks the ones between. */
fun String.asCenteredCardNumber(): String =
    if (length <= 8) groupedText(this) else groupedText(take(4) + "*".repeat(length - 8) + takeLast(4))

fun String?.asPhoneNumber(): String = phoneText(this)

fun Fragment.copyToClipboard(text: String, message: String) = copyText(text, message)

fun Number?.formatAmount(decimalFormatSymbols: DecimalFormatSymbols? = null): String =
    amountText(this, decimalFormatSymbols)

/** A receipt photo is read upright: a landscape bitmap is turned a quarter to portrait. */
fun getRightOrientation(bitmap: Bitmap): Bitmap? {
    if (bitmap.width <= bitmap.height) return bitmap
    val matrix = Matrix().apply { postRotate(90f) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

fun Fragment.showToastMessage(message: String?) {
    Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
}
