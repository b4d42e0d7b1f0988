/*
 * After a PIN is verified, sends it to either the balance top-up or the wallet top-up, based on
 * the runtime type of the view model's current balance value. Any other value, including null,
 * does nothing.
 */
package app.topup.amount.listeners

import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.ui.topup.topupamount.TopUpAmountFragment

class PinVerifiedAction(private val amountFragment: TopUpAmountFragment) :
    (String) -> Unit {
    override fun invoke(pin: String) {
        when (amountFragment.vm.balance.value) {
            is Balance -> amountFragment.submitBalanceTopUp(pin)
            is Wallet -> amountFragment.submitWalletTopUp(pin)
            else -> {
            }
        }
    }
}
