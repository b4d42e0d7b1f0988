/*
 * Fetches transaction detail for the given id from service3.
 */
package app.redeem

private suspend fun RedeemViewModel.transactionDetailSuspend(transactionId: Int) = service3.getTransactionDetail(transactionId)
