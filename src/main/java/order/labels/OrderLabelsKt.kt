/*
 * Turns raw order codes (order status, payment method, shipping method and fee name) into display
 * text. Each function compares the code exactly, case included, against known values mapped to
 * string resources. Any other code falls back to a readable form of itself: lowercased with the
 * default locale, underscores turned into spaces, first letter capitalized. orderStatusLabel only
 * capitalizes. Null input gives null, except that orderStatusLabel returns "Unidentified" and
 * orderShippingLabel treats an order with no shipping record as the regular method.
 */
package order.labels

import android.annotation.SuppressLint
import android.content.Context
import com.eldarel.partner.models.FranchiseOrder
import id.tada.partner.R
import java.util.Locale

/**
 * When shipping exists the label comes from shippingMethodName, so a null method still gives null.
 */
fun orderShippingLabel(context: Context, orderDetail: FranchiseOrder): String? {
    val shipping = orderDetail.shipping
    return if (shipping == null) context.getString(R.string.shipping_method_regular) else shippingMethodName(
        context,
        shipping.method
    )
}

/**
 * Suppresses the lint warning about capitalize relying on the default locale.
 */
@SuppressLint("DefaultLocale")
fun orderStatusLabel(context: Context, status: String?): String {
    if (status != null) {
        when (status) {
            "on courier" ->
                return context.getString(R.string.order_status_on_delivery)
            "on process" ->
                return context.getString(R.string.order_status_process)
            "completed" ->
                return context.getString(R.string.order_status_complete)
            "failed" ->
                return context.getString(R.string.order_status_failed)
            "new", "payment success" ->
                return context.getString(R.string.order_status_new)
            "canceled" ->
                return context.getString(R.string.order_status_cancelled)
        }
    }
    // Unknown statuses are only capitalized, with no lowercasing or underscore replacement:
    // "returned" gives "Returned" and "on_hold" gives "On_hold".
    return status?.capitalize() ?: "Unidentified"
}

fun paymentMethodLabel(context: Context, paymentMethod: String?): String? {
    if (paymentMethod != null) {
        when (paymentMethod) {
            "balance" ->
                return context.getString(R.string.payment_method_balance)
            "bank_transfer" ->
                return context.getString(R.string.payment_method_bank_transfer)
            "credit_card" ->
                return context.getString(R.string.payment_method_credit_card)
            "gopay" ->
                return context.getString(R.string.payment_method_gopay)
            "manual_bank_transfer" ->
                return context.getString(R.string.payment_method_manual_bank_transfer)
            "manual_cod" ->
                return context.getString(R.string.payment_method_manual_cod)
            "ovo" ->
                return context.getString(R.string.payment_method_ovo)
        }
    }
    // For example "CASH_ON_DELIVERY" becomes "cash_on_delivery", then "cash on delivery", then
    // "Cash on delivery"; an upper-case "BALANCE" misses the match above but still comes out as
    // "Balance".
    return paymentMethod?.toLowerCase(Locale.getDefault())?.replace("_", " ")?.capitalize()
}

/**
 * Also used by orderShippingLabel; an unlisted code such as "same_day_local" falls through to
 * "Same day local".
 */
fun shippingMethodName(context: Context, shippingMethod: String?): String? {
    if (shippingMethod != null) {
        when (shippingMethod) {
            "gosend_instant" ->
                return context.getString(R.string.shipping_method_gosend_instant)
            "gosend_same_day" ->
                return context.getString(R.string.shipping_method_gosend_sameday)
            "ninja" ->
                return context.getString(R.string.shipping_method_ninja)
            "kerry" ->
                return context.getString(R.string.shipping_method_kerry)
            "tiki" ->
                return context.getString(R.string.shipping_method_tiki)
            "internal_courier" ->
                return context.getString(R.string.shipping_method_internal_courier)
            "grab_instant" ->
                return context.getString(R.string.shipping_method_grab_instant)
            "jnt" ->
                return context.getString(R.string.shipping_method_jnt)
            "si_cepat" ->
                return context.getString(R.string.shipping_method_sicepat)
            "gpl" ->
                return context.getString(R.string.shipping_method_gpl)
            "jne" ->
                return context.getString(R.string.shipping_method_jne)
            "grab_same_day" ->
                return context.getString(R.string.shipping_method_grab_sameday)
            "sap" ->
                return context.getString(R.string.shipping_method_sap)
        }
    }
    return shippingMethod?.toLowerCase(Locale.getDefault())?.replace("_", " ")?.capitalize()
}

/**
 * Fee codes are matched in upper case, unlike the lower-case codes in the other lookups here.
 */
fun feeNameLabel(context: Context, feeName: String?): String? {
    if (feeName != null) {
        when (feeName) {
            "SHIPPING_FEE" ->
                return context.getString(R.string.order_fee_name_shipping)
            "UNIQUE_CODE" ->
                return context.getString(R.string.order_fee_name_unique_code)
            "CONVENIENCE" ->
                return context.getString(R.string.order_fee_name_convenience)
        }
    }
    // An unlisted fee such as "SERVICE_FEE" becomes "Service fee".
    return feeName?.toLowerCase(Locale.getDefault())?.replace("_", " ")?.capitalize()
}
