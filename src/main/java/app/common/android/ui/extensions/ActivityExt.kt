package app.common.android.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import kotlin.reflect.KClass

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun startActivity(context: Context, activity: KClass<out Activity>) {
    context.startActivity(Intent(context, activity.java))
}
