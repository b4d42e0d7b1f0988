package com.eldarel.partner.common.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util.amountText
import com.partner.android.utils.ext.isPackageInstalled
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.text.DecimalFormatSymbols
import com.partner.android.utils.ext.openWhatsApp as openWhatsAppChat

/** Runs [handler] as a coroutine on the main thread at each click. */
fun View.launchOnClick(handler: suspend CoroutineScope.(View?) -> Unit) = onClick(handler = handler)

/** Runs [handler] with the checked id as a coroutine on the main thread at each change. */
fun RadioGroup.launchOnCheckedChange(handler: suspend CoroutineScope.(Int) -> Unit) =
    onCheckedChange { _, checkedId -> handler(checkedId) }

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Puts [text] on the clipboard and confirms with [message]. */
fun copyToClipboard(fragment: Fragment, text: String, message: String) {
    val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    fragment.showToast(message)
}

fun Context.isInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

fun Activity.openWhatsApp(phone: String) = openWhatsAppChat(phone)

/** Places the call (the caller holds CALL_PHONE). */
fun Activity.callPhone(phone: String) {
    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
}

/** Rupiah amounts have no decimals; other currencies show up to two. */
fun Number?.formatPrice(isRupiah: Boolean, decimalFormatSymbols: DecimalFormatSymbols? = null): String =
    amountText(this, decimalFormatSymbols, if (isRupiah) 0 else 2)
