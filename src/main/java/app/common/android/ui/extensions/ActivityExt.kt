/*
 * Context shortcuts that show a toast through the app.util helper and start an activity given by
 * its Kotlin class.
 */
package app.common.android.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass
import app.util.showToast as showToastOf

fun Context.showToast(message: String?) = showToastOf(message)

fun startActivity(context: Context, activity: KClass<out Activity>) {
    context.startActivity(Intent(context, activity.java))
}
