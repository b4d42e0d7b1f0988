/*
 * Passes the entered pin, together with the voucher code and amount fixed at construction, to the
 * fragment's three-argument pelteRix.
 */
package app.pelterix.detail

import com.eldarel.partner.ui.pelterix.detail.PelteRixDetailFragment

class PinConfirmAction(
    private val fragment: PelteRixDetailFragment,
    private val voucherCode: String,
    private val amount: Int
) : (String) -> Unit {

    override fun invoke(pin: String) {
        fragment.pelteRix(voucherCode, amount, pin)
    }
}
