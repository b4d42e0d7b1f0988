/*
 * Fragment shortcuts for currency amounts, message dialogs and short toasts.
 */
package app.shared.view.common.ext

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util.amountText
import java.text.DecimalFormatSymbols
import app.util.showMessage as showMessageDialog

fun Number?.formatCurrency(symbols: DecimalFormatSymbols? = null): String = amountText(this, symbols)

fun Fragment.showMessage(message: String?) = showMessageDialog(message)

fun Fragment.showToast(message: String?) {
    // A fragment with no context gets no toast, and the call returns quietly.
    Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
}
