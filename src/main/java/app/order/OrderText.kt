/*
 * Turns raw order code strings (shipping method, order type, status) and a scheduled delivery time
 * into display text. Known codes map to string resources. Unknown codes fall back to the code
 * itself, lowercased, with underscores turned into spaces and the first letter capitalized.
 */
package app.order

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import id.tada.partner.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("DefaultLocale")
fun getShippingMethodLabel(context: Context, shippingMethod: String?): String? {
    return when (shippingMethod) {
        "GOSEND_INSTANT" -> context.getString(R.string.shipping_method_gosend_instant)
        "GRAB_INSTANT" -> context.getString(R.string.shipping_method_grab_instant)
        "GRAB_SAME_DAY" -> context.getString(R.string.shipping_method_grab_sameday)
        "GOSEND_SAME_DAY" -> context.getString(R.string.shipping_method_gosend_sameday)
        "LALAMOVE" -> context.getString(R.string.shipping_method_lalamove)
        "INTERNAL_COURIER" -> context.getString(R.string.label_delivery_method_internal)
        else -> shippingMethod?.toLowerCase()?.replace("_", " ")?.capitalize()
    }
}

/**
 * Unlike the shipping label, this never returns null: a null orderType yields "Unidentified", and
 * "PICK_UP" would yield "Pick up".
 */
fun getOrderTypeLabel(context: Context, orderType: String?): String {
    return when (orderType) {
        "DINE_IN" -> context.getString(R.string.label_dine_in)
        "TAKE_AWAY" -> context.getString(R.string.label_take_away)
        "DELIVERY" -> context.getString(R.string.label_delivery)
        else -> orderType?.toLowerCase()?.replace("_", " ")?.capitalize() ?: "Unidentified"
    }
}

@SuppressLint("DefaultLocale")
fun getOrderStatusLabel(context: Context, status: String?): String {
    return when (status) {
        "READY" -> context.getString(R.string.order_status_on_delivery)
        "ON_PROCESS" -> context.getString(R.string.order_status_process)
        "ON_DELIVERY" -> context.getString(R.string.order_status_on_delivery)
        "NEW" -> context.getString(R.string.order_status_new)
        "HAVE_ISSUE" -> context.getString(R.string.order_status_failed)
        "UNPAID" -> context.getString(R.string.label_order_unpaid)
        "COMPLETED" -> context.getString(R.string.order_status_complete)
        "DECLINED" -> context.getString(R.string.order_status_cancelled)
        else -> status?.toLowerCase()?.replace("_", " ")?.capitalize() ?: "Unidentified"
    }
}

/**
 * A null date yields an empty string. A date falling today uses the time-only pattern "hh:mm aa"
 * in the today template; any other date uses "dd MMM yyyy - hh:mm aa" in the other template, both
 * in the default locale.
 */
fun formatDeliveryLaterTime(context: Context, scheduleDelivery: Date?): String {
    return scheduleDelivery?.let {
        if (DateUtils.isToday(scheduleDelivery.time))
            String.format(
                context.getString(R.string.template_delivery_later_time_today),
                SimpleDateFormat(
                    "hh:mm aa", Locale.getDefault()
                ).format(scheduleDelivery)
            )
        else
            String.format(
                context.getString(R.string.template_delivery_later_time_not_today),
                SimpleDateFormat(
                    "dd MMM yyyy - hh:mm aa", Locale.getDefault()
                ).format(scheduleDelivery)
            )
    } ?: ""
}
