package app.helper.common.view.ext

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.amountText
import app.util.groupedText
import app.util.phoneText
import app.utils.copyToClipboard
import java.text.DecimalFormatSymbols

/** Copies the text shown in the view. */
fun Fragment.copyText(textView: TextView, message: String) = copyToClipboard(textView.text.toString(), message)

/** Points are whole numbers, so they print without decimals. */
fun formatAmount(amount: Number?, symbols: DecimalFormatSymbols?, isPointProgram: Boolean?): String =
    amountText(amount, symbols, if (isPointProgram == true) 0 else 2)

fun formatCardNumber(cardNumber: String): String = groupedText(cardNumber)

fun formatPhoneNumber(phone: String?): String = phoneText(phone)
