/*
 * Holds a notification deeplink. Two events are equal exactly when their deeplink Uris are equal,
 * and the hash follows the Uri.
 */
package app.order.detail.events

import android.net.Uri

class NotificationEvent(val deeplink: Uri) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationEvent) return false

        return deeplink == other.deeplink
    }

    override fun hashCode(): Int {
        return deeplink.hashCode()
    }

    override fun toString(): String = "NotificationEvent(deeplink=$deeplink)"
}
