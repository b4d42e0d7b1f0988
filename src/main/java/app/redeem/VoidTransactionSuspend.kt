/*
 * Asks service3 to void the transaction with the given reference id.
 */
package app.redeem

import com.eldarel.partner.datasource.remote.request.VoidTransactionRequest

private suspend fun RedeemViewModel.voidTransactionSuspend(referenceId: String) = service3.voidTransaction(VoidTransactionRequest(referenceId))
