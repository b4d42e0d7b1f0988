/*
 * Fetches transaction detail using the id carried by a redeem-egift response.
 */
package app.redeem

import com.eldarel.partner.datasource.remote.response.RedeemEgiftResponse

private suspend fun RedeemViewModel.detailTransactionSuspend(response: RedeemEgiftResponse) = service3.getTransactionDetail(response.id)
