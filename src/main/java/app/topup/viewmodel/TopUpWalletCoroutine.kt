package app.topup.viewmodel

import com.eldarel.partner.datasource.remote.request.TopUpWalletRequest
import com.eldarel.partner.models.SkuItem

/**
 * Returns a suspend lambda, so no request is built or sent until the caller invokes it.
 */
fun TopUpViewModel.topUpWallet(
    amount: Double,
    referenceNumber: String,
    note: String,
    balances: List<SkuItem>,
    paymentMethodName: String?
) = suspend {
    // Falls back to an empty card number when no card detail is loaded
    val cardNumber = cardDetail.value?.card?.cardNumber ?: ""
    val request = TopUpWalletRequest(
        cardNumber, amount, referenceNumber, note, balances, paymentMethodName
    )
    service.topUpWallet(request)
}
