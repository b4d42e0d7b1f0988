/*
 * Passes each entered PIN, unchanged, to the top-up fragment's observeErrorMessage as a (String)
 * -> Unit callback.
 */
package app.history.detail.topup

import com.eldarel.partner.ui.history.detail.topup.DetailTopUpPointFragment

internal class TopUpPinHandler(private val fragment: DetailTopUpPointFragment) : (String) -> Unit {

    override fun invoke(pin: String) {
        fragment.observeErrorMessage(pin)
    }
}
