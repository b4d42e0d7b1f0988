package app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util.hideKeyboard as hideSoftKeyboard
import app.util.showMessage as showMessageDialog

fun Activity?.hideKeyboard() = hideSoftKeyboard()

/** Focuses the view and opens the soft keyboard on it; safe to call off the main thread. */
fun showKeyboard(context: Context?, view: View?) {
    if (context == null || view == null) return
    view.post {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Fragment.showMessage(message: String?) = showMessageDialog(message)

/** Puts the text on the clipboard and confirms with the given message. */
fun Fragment.copyToClipboard(text: String, message: String) {
    val context = context ?: return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
