package app.franchise.order.menu

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
internal fun Int.dp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
