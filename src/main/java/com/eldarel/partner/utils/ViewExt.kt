/*
 * Keyboard, message, clipboard, localized string and bitmap helpers for activities and fragments,
 * most of them forwarding to app.util and app.utils functions imported under local names.
 * getLocalizedString reads one string through a separate context set to the given language, and
 * scaleDown shrinks a large bitmap while keeping its aspect ratio.
 */
package com.eldarel.partner.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import java.util.Locale
import app.util.hideKeyboard as hideSoftKeyboard
import app.util.showMessage as showMessageDialog
import app.util.showToast as showToastOf
import app.utils.copyToClipboard as copyText
import app.utils.showKeyboard as showSoftKeyboard

fun Activity?.hideKeyboard() = hideSoftKeyboard()

fun Activity.dismissKeyboard() = hideSoftKeyboard()

fun Activity.showKeyboard(view: View?) = showSoftKeyboard(this, view)

fun Activity.keyboardVisibilityEvent(listener: KeyboardVisibilityEventListener): Unregistrar =
    KeyboardVisibilityEvent.registerEventListener(this, listener)

fun Fragment.copyToClipboard(text: String, message: String) = copyText(text, message)

fun Fragment.showMessage(message: String?) = showMessageDialog(message)

fun Context.showToast(message: String?) = showToastOf(message)

fun Fragment.showToast(message: String?) {
    // Does nothing when the fragment is not attached, since context is then null.
    context?.showToast(message)
}

fun Fragment.toast(message: String?) = showToast(message)

fun Fragment.showSnackbar(@StringRes message: Int) {
    // Returns without a snackbar when the fragment has no view.
    Snackbar.make(view ?: return, message, Snackbar.LENGTH_SHORT).show()
}

/** The string in the given language ("in", "en"), whatever the app's current locale. */
fun Context.getLocalizedString(@StringRes id: Int, language: String): String {
    // A copy is changed, so the app's own resources keep their locale.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(language))
    return createConfigurationContext(configuration).resources.getString(id)
}

/** Scales the bitmap down so that its longer side is at most 1024 pixels. */
fun Bitmap.resize(): Bitmap? = scaleDown()

fun Bitmap.scaleDown(maxSide: Int = 1024): Bitmap? {
    val longer = maxOf(width, height)
    // Already small enough: the same bitmap object is returned.
    if (longer <= maxSide) return this
    // Example: a 2048×1536 bitmap gives ratio 0.5 and a 1024×768 result; the longer side becomes
    // maxSide and the other keeps the proportion, truncated by toInt.
    val ratio = maxSide.toFloat() / longer
    return Bitmap.createScaledBitmap(this, (width * ratio).toInt(), (height * ratio).toInt(), true)
}
