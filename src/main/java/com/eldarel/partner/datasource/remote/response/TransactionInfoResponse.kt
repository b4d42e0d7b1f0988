/*
 * JSON listing the balances and wallets allowed for a transaction.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionInfoResponse(
    @SerialName("allowed_balance") val allowedBalance: List<Balance>? = emptyList(),
    @SerialName("allowed_wallet") val allowedWallet: List<Wallet>? = emptyList(),
)
