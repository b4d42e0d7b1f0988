/*
 * Sends app events to Firebase Analytics through one shared manager, and turns transaction,
 * top-up, e-gift and push-notification data into parameter bundles for those events. Callers reach
 * the single lazily created instance under several companion names, then call logEvent directly or
 * call logView or logScreen, which wrap a view name into a show_view event. The FirebaseAnalytics
 * client is pulled from Koin on first use, so Koin must be started before any logging. setup
 * attaches a user ID and a store phone that Firebase applies to later events. BundleMapper builds
 * bundles keyed by AnalyticsKey names, which callers pass as event data.
 */
package app.shared

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.koin.core.KoinComponent
import org.koin.core.inject

class AnalyticManager : KoinComponent {

    companion object {
        /**
         * Created on first access; Kotlin's lazy is synchronized by default, so concurrent first
         * calls still share one instance.
         */
        val instance: AnalyticManager by lazy { AnalyticManager() }

        // The callers reach the same instance under these names as well. The JVM names of the two
        // property getters are changed so that they do not clash with the functions.
        @JvmName("sharedInstance")
        fun getInstance(): AnalyticManager = instance
        /**
         * get, getAnalytics and getAnalytics2 return that same instance; none of them creates a
         * new manager.
         */
        fun get(): AnalyticManager = instance
        fun getAnalytics(): AnalyticManager = instance
        fun getAnalytics2(): AnalyticManager = instance

        @get:JvmName("analyticsInstance")
        val analytics: AnalyticManager get() = instance

        @get:JvmName("analytics2Instance")
        val analytics2: AnalyticManager get() = instance
    }

    /**
     * Resolved from Koin on first read, not at construction, so a missing FirebaseAnalytics
     * binding only fails at the first log call.
     */
    val analytics: FirebaseAnalytics by inject()

    /**
     * Passes straight to Firebase; with null data the event carries no parameters.
     */
    fun logEvent(eventName: String, data: Bundle? = null) {
        analytics.logEvent(eventName, data)
    }

    /**
     * view_name is written before data is copied in, so a view_name inside data replaces viewName.
     * Example: viewName "Cart" with data {view_name="Pay", step=2} logs show_view with view_name
     * "Pay" and step 2.
     */
    fun logView(activity: Activity? = null, viewName: String?, data: Bundle? = null) {
        val bundle = Bundle().apply {
            putString(AnalyticsKey.VIEW_NAME, viewName)
            data?.also { 
                putAll(it)
            }
        }
        logEvent(AnalyticsEvent.SHOW_VIEW, bundle)
    }

    /** The same SHOW_VIEW event, logged without an activity. */
    fun logView(itemName: String?, items: Bundle? = null) = logView(null, itemName, items)

    /**
     * Another name for the activity-less logView: screenName becomes the view_name of a show_view
     * event.
     */
    fun logScreen(screenName: String?, data: Bundle? = null) = logView(null, screenName, data)

    /** Ties the following events to the signed-in outlet (its code) and its store's phone. */
    fun setup(username: String?, phone: String?) {
        analytics.setUserId(username)
        analytics.setUserProperty("store_phone", phone)
    }

    /**
     * Every mapper returns a new Bundle, empty when its input is null; null or blank strings are
     * left out, so such a key is absent rather than empty.
     */
    object BundleMapper {

        fun transactionBundle(transaction: Transaction?): Bundle {
            return Bundle().apply {
                transaction?.also {
                    if (!it.cardNo.isNullOrBlank()) putString(AnalyticsKey.CARD_NUMBER, it.cardNo)
                    if (!it.merchant.isNullOrBlank()) putString(AnalyticsKey.MERCHANT_NAME, it.merchant)
                    if (!it.trxNo.isNullOrBlank()) putString(AnalyticsKey.TRANS_NUMBER, it.trxNo)
                    val trxCode = it.trxType?.code
                    if (!trxCode.isNullOrBlank()) putString(AnalyticsKey.TRANS_TYPE, trxCode)
                    // For a non-null transaction the amount is always written, as 0.0 when
                    // missing, so a zero here may also mean no amount.
                    putDouble(AnalyticsKey.TRANS_AMOUNT, it.trxAmount ?: 0.0)
                    if (!it.trxAmountType.isNullOrBlank()) putString(AnalyticsKey.TRANS_AMOUNT_TYPE, it.trxAmountType)
                    if (!it.trxStatus.isNullOrBlank()) putString(AnalyticsKey.TRANS_STATUS, it.trxStatus)
                }
            }
        }

        /**
         * Writes the same keys by the same rules as transactionBundle, so list and detail data
         * report alike; change both together.
         */
        fun transactionDetailBundle(transactionDetail: TransactionDetailResponse?): Bundle {
            return Bundle().apply {
                transactionDetail?.also {
                    if (!it.cardNo.isNullOrBlank()) putString(AnalyticsKey.CARD_NUMBER, it.cardNo)
                    if (!it.merchant.isNullOrBlank()) putString(AnalyticsKey.MERCHANT_NAME, it.merchant)
                    if (!it.trxNo.isNullOrBlank()) putString(AnalyticsKey.TRANS_NUMBER, it.trxNo)
                    val trxCode = it.trxType?.code
                    if (!trxCode.isNullOrBlank()) putString(AnalyticsKey.TRANS_TYPE, trxCode)
                    putDouble(AnalyticsKey.TRANS_AMOUNT, it.trxAmount ?: 0.0)
                    if (!it.trxAmountType.isNullOrBlank()) putString(AnalyticsKey.TRANS_AMOUNT_TYPE, it.trxAmountType)
                    if (!it.trxStatus.isNullOrBlank()) putString(AnalyticsKey.TRANS_STATUS, it.trxStatus)
                }
            }
        }

        /**
         * Top-up responses give no merchant or transaction type, so those keys never appear here;
         * the amount follows the same 0.0 default.
         */
        fun topUpBundle(response: TopUpBalanceResponse?): Bundle {
            return Bundle().apply {
                response?.also {
                    if (!it.cardNo.isNullOrBlank()) putString(AnalyticsKey.CARD_NUMBER, it.cardNo)
                    putDouble(AnalyticsKey.TRANS_AMOUNT, it.trxAmount ?: 0.0)
                    if (!it.trxAmountType.isNullOrBlank()) putString(AnalyticsKey.TRANS_AMOUNT_TYPE, it.trxAmountType)
                    if (!it.trxStatus.isNullOrBlank()) putString(AnalyticsKey.TRANS_STATUS, it.trxStatus)
                    if (!it.trxNo.isNullOrBlank()) putString(AnalyticsKey.TRANS_NUMBER, it.trxNo)
                }
            }
        }

        fun egiftBundle(response: EgiftGenerateAsStoreResponse?): Bundle {
            return Bundle().apply {
                response?.also {
                    val transactionNo = it.body?.transaction?.no
                    if (!transactionNo.isNullOrBlank()) putString(AnalyticsKey.TRANS_NUMBER, transactionNo)
                    val transactionAmount = it.body?.transaction?.amount ?: 0.0
                    // Unlike the other mappers, the amount is left out when missing or not
                    // positive: a null amount becomes 0.0 and so adds no key.
                    if (transactionAmount > 0) putDouble(AnalyticsKey.TRANS_AMOUNT, transactionAmount)
                    val egiftName = it.body?.egift?.name
                    if (!egiftName.isNullOrBlank()) putString(AnalyticsKey.E_VOUCHER_NAME, egiftName)
                }
            }
        }

        /**
         * Fields go in as notification ID (always, as an int), tag, the push message fields, then
         * button fields when actionInfo is given.
         */
        fun notificationBundle(notifInfo: NotificationInfo, actionInfo: NotificationActionButtonInfo?): Bundle {
            return Bundle().apply {
                putInt(AnalyticsKey.NOTIF_ID, notifInfo.notificationId)
                if (!notifInfo.notificationTag.isNullOrBlank()) putString(AnalyticsKey.NOTIF_TAG, notifInfo.notificationTag)
                putAll(pushMessageBundle(notifInfo.message))
                actionInfo?.also {
                    // Button fields are gathered in their own bundle and then merged; their keys
                    // differ from all others, so nothing is overwritten.
                    val actionBundle = Bundle().apply { 
                        val buttonId = it.buttonId
                        // buttonId is read as non-null here, while description may be null.
                        if (buttonId.isNotBlank()) putString(AnalyticsKey.NOTIF_ACTION_BUTTON_ID, it.buttonId)
                        val description = it.description
                        if (!description.isNullOrBlank()) putString(AnalyticsKey.NOTIF_ACTION_BUTTON_DESC, description)
                    }
                    putAll(actionBundle)
                }
            }
        }

        /**
         * Only non-blank message fields are written, but both date keys always are, so the result
         * is never empty.
         */
        fun pushMessageBundle(message: PushMessage): Bundle {
            return Bundle().apply {
                val title = message.title
                if (!title.isNullOrBlank()) putString(AnalyticsKey.NOTIF_TITLE, message.title)
                val alert = message.alert
                if (!alert.isNullOrBlank()) putString(AnalyticsKey.NOTIF_ALERT, message.alert)
                val summary = message.summary
                if (!summary.isNullOrBlank()) putString(AnalyticsKey.NOTIF_SUMMARY, message.summary)
                val channel = message.getExtra("com.urbanairship.notification_channel")
                if (!channel.isNullOrBlank()) putString(AnalyticsKey.NOTIF_CHANNEL, message.getExtra("com.urbanairship.notification_channel"))
                val canonicalPushId = message.canonicalPushId
                if (!canonicalPushId.isNullOrBlank()) putString(AnalyticsKey.NOTIF_CANONICAL_PUSH_ID, message.canonicalPushId)
                val sendId = message.sendId
                if (!sendId.isNullOrBlank()) putString(AnalyticsKey.NOTIF_SEND_ID, message.sendId)
                // order_number comes from the raw push payload and is kept for any non-null value,
                // even an empty one, in its string form.
                val orderNumber = message.pushBundle["order_number"]
                if (orderNumber != null) putString(AnalyticsKey.NOTIF_ORDER_NUMBER, orderNumber.toString())
                // The deeplink is the value of the message's "^d" action, turned into a string.
                val deeplink = message.actions["^d"]
                if (deeplink != null) putString(AnalyticsKey.NOTIF_DEEPLINK, deeplink.toString())
                // Both dates record when this bundle is built, not when the push was sent; this
                // one uses the device's time zone and locale month names.
                val date = Date()
                val localFormatter = SimpleDateFormat("dd MMM yyyy - HH:mm:ss", Locale.getDefault())
                val localDate = localFormatter.format(date)
                putString(AnalyticsKey.NOTIF_DATE, localDate)
                val serverDate = Date()
                val serverFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                // Without the UTC zone the formatter would print local time followed by the
                // literal Z suffix.
                serverFormatter.timeZone = TimeZone.getTimeZone("UTC")
                val serverDateStr = serverFormatter.format(serverDate)
                putString(AnalyticsKey.NOTIF_DATE_SERVER, serverDateStr)
            }
        }
    }

    /**
     * Event names passed to Firebase; events logged under an old name stay apart from those under
     * a new one.
     */
    object AnalyticsEvent {
        const val SHOW_VIEW = "show_view"
    }

    /**
     * Parameter names shared by the mappers and logView, so changing one alters every event that
     * carries that key.
     */
    object AnalyticsKey {
        const val VIEW_NAME = "view_name"

        const val CARD_NUMBER = "card_number"

        const val E_VOUCHER_NAME = "e_voucher_name"

        const val MERCHANT_NAME = "merchant_name"
        
        const val TRANS_NUMBER = "transaction_number"

        const val TRANS_TYPE = "transaction_type"
        const val TRANS_AMOUNT = "transaction_amount"
        const val TRANS_AMOUNT_TYPE = "transaction_amount_type"
        const val TRANS_STATUS = "transaction_status"

        /**
         * Notification keys use short generic names such as title and date, and share one bundle
         * with the ID, tag and button keys.
         */
        const val NOTIF_ALERT = "alert"
        const val NOTIF_CHANNEL = "channel"
        const val NOTIF_CANONICAL_PUSH_ID = "canonical_push_id"
        const val NOTIF_DATE = "date"
        const val NOTIF_DATE_SERVER = "date_server"
        const val NOTIF_DEEPLINK = "deeplink"
        const val NOTIF_ID = "notif_id"
        const val NOTIF_ORDER_NUMBER = "order_number"
        const val NOTIF_SEND_ID = "send_id"
        const val NOTIF_SUMMARY = "summary"
        const val NOTIF_TAG = "notif_tag"
        const val NOTIF_TITLE = "title"
        const val NOTIF_ACTION_BUTTON_ID = "notif_action_button_id"
        const val NOTIF_ACTION_BUTTON_DESC = "notif_action_button_desc"
    }
}
