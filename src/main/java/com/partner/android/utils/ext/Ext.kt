package com.partner.android.utils.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import app.util.amountText
import app.util.showMessage as showMessageDialog
import app.utils.copyToClipboard as copyText

fun Fragment.copyToClipboard(text: String, message: String) = copyText(text, message)

fun Fragment.showMessage(message: String?) = showMessageDialog(message)

fun Number?.formatPrice(): String = amountText(this)

/** Opens the dialer with the number filled in; the user places the call. */
fun Activity.dial(phone: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

fun Context.isPackageInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** A chat with the number in WhatsApp (or its web page when the app is missing). */
fun Activity.openWhatsApp(phone: String) {
    val number = phone.filter { it.isDigit() }
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$number")))
}
