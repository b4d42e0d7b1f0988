/*
 * Returns a suspend lambda that, once invoked, asks the service to void the transaction with this
 * reference number.
 */
package app.topup.viewmodel

import com.eldarel.partner.datasource.remote.request.VoidTransactionRequest

fun TopUpViewModel.voidTransaction(
    referenceNumber: String
) = suspend {
    service.voidTransaction(
        VoidTransactionRequest(referenceNumber)
    )
}
