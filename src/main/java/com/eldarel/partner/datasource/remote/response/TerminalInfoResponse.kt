/*
 * Holds a terminal account as decoded from JSON by kotlinx.serialization: its identity, login and
 * lock state, permissions, contact details and timestamps, along with nested store, merchant,
 * distributor, visual profile, payment reward and transaction PIN objects.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.models.Distributor
import com.eldarel.partner.datasource.remote.models.Merchant
import com.eldarel.partner.datasource.remote.models.PaymentReward
import com.eldarel.partner.datasource.remote.models.Store
import com.eldarel.partner.datasource.remote.models.VisualProfile
import com.eldarel.partner.models.TransactionPin
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails when it is absent, while any other missing key falls
 * back to its default; an explicit JSON null still yields null for the nullable fields. StoreId,
 * Store, Merchant, Distributor and TransactionPin are read from capitalized keys, and storeId
 * becomes 0 when omitted.
 */
@Serializable
data class TerminalInfoResponse(
    val id: Int,
    val username: String? = "",
    val encryptedPassword: String? = "",
    val role: String? = "",
    val consecutiveFailedLoginAttempt: Int? = 0,
    val locked: Boolean? = false,
    val deletedAt: String? = "",
    val permissions: List<String>? = ArrayList(),
    val terminalType: String? = "",
    val terminalPhone: String? = "",
    val terminalEmail: String? = "",
    val createdAt: String? = "",
    val updatedAt: String? = "",
    @SerialName("StoreId") val storeId: Int = 0,
    @SerialName("Store") val store: Store? = null,
    @SerialName("Merchant") val merchant: Merchant? = null,
    val visualProfile: VisualProfile? = null,
    val paymentRewards: List<PaymentReward>? = null,
    @SerialName("Distributor") val distributor: Distributor? = null,
    val egiftGeneration: Boolean? = null,
    @SerialName("TransactionPin") val transactionPin: TransactionPin? = null
)
