/*
 * Forwards each entered PIN, unchanged, to the subscription fragment's observeErrorMessage as a
 * (String) -> Unit callback.
 */
package app.history.detail.subscription

import com.eldarel.partner.ui.history.detail.subscription.DetailSubscriptionFragment

internal class SubscriptionPinHandler(private val fragment: DetailSubscriptionFragment) : (String) -> Unit {

    override fun invoke(pin: String) {
        fragment.observeErrorMessage(pin)
    }
}
