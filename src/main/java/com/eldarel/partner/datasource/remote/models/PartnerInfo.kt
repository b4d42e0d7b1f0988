/*
 * Holds a partner terminal's profile, decoded from JSON through kotlinx.serialization and passed
 * between Android components as a Parcelable, with nested store, merchant, distributor, visual
 * profile and reward data.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import com.eldarel.partner.models.TransactionPin
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PartnerInfo(
    @SerialName("id")
    val id: Int? = null,
    val username: String,
    @SerialName("terminalType")
    val terminalType: String? = null,
    @SerialName("terminalPhone")
    val terminalPhone: String? = null,
    @SerialName("terminalEmail")
    val terminalEmail: String? = null,
    @SerialName("StoreId")
    val storeId: Int? = null,
    @SerialName("TransactionPin")
    val transactionPin: TransactionPin? = null,
    @SerialName("Store")
    val store: Store? = null,
    @SerialName("Merchant")
    val merchant: Merchant? = null,
    @SerialName("visualProfile")
    val visualProfile: VisualProfile? = null,
    @SerialName("paymentRewards")
    val paymentRewards: List<PaymentReward>? = null,
    @SerialName("Distributor")
    val distributor: Distributor? = null,
    @SerialName("qrString")
    val qrString: String? = null,
    @SerialName("egiftGeneration")
    val eGiftGeneration: Boolean? = null
) : Parcelable
