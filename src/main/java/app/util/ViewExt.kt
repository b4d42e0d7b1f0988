package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import id.tada.partner.R

/** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
fun Activity?.hideKeyboard() {
    val activity = this ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val token = (activity.currentFocus ?: activity.window.decorView).windowToken
    imm.hideSoftInputFromWindow(token, 0)
}

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** A message dialog with an OK button; nothing shows once the fragment is detached. */
fun Fragment.showMessage(message: String?) {
    val context = context ?: return
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .show()
}
