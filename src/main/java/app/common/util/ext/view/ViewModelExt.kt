package app.common.util.ext.view

import androidx.fragment.app.Fragment
import org.koin.core.KoinComponent
import app.util.showMessage as showMessageDialog

/** The instance shared through the signed-in outlet's scope ("outlet_code", see MainActivity). */
inline fun <reified T : Any> KoinComponent.sharedViewModel(): T =
    getKoin().getScope("outlet_code").get()

fun Fragment.showMessage(message: String?) = showMessageDialog(message)
