package com.eldarel.partner.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AlertDialog
import id.tada.partner.R
import android.net.Uri
import kotlin.reflect.KClass
import kotlin.system.exitProcess

fun Activity.startActivity(activity: KClass<out Activity>) {
    startActivity(Intent(this, activity.java))
}

/** The generic error message with an OK button. */
@Suppress("UNUSED_PARAMETER")
fun Context.showErrorDialog(fragmentManager: FragmentManager) {
    AlertDialog.Builder(this)
        .setMessage(R.string.message_something_went_wrong)
        .setPositiveButton(R.string.ok, null)
        .show()
}

/** The app's page in the Play Store. */
fun Activity.openUpdatePage() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}

/** Closes every screen of the task and ends the process. */
fun Activity.exitApp(): Nothing {
    finishAffinity()
    exitProcess(0)
}
