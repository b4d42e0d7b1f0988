/*
 * Models the egift detail payload for kotlinx.serialization, mapping each JSON key to a property,
 * and makes it Parcelable so Android components can pass it along. The expiredAt and status values
 * are decoded by their own serializers.
 */
package com.eldarel.partner.datasource.remote.response

import android.os.Parcelable
import app.datasource.remote.Serializers.IsoDateSerializer
import app.datasource.remote.Serializers.UndefinedKindSerializer
import app.model.CardStatus
import com.eldarel.partner.datasource.remote.models.EgiftMaster
import com.eldarel.partner.datasource.remote.models.Merchant
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every top-level field has a default, so keys missing from the payload still decode; id falls
 * back to 0 rather than null.
 */
@Serializable
@Parcelize
data class DetailEgiftResponse(
    @SerialName("id") val id: Int? = 0,
    @SerialName("mId") val mId: String? = null,
    @SerialName("expiredAt") @Serializable(IsoDateSerializer::class)
    val expiredAt: Date? = null,
    @SerialName("number") val number: String? = null,
    @SerialName("program") val program: DetailEgiftProgram? = null,
    @SerialName("status") @Serializable(UndefinedKindSerializer::class)
    val status: CardStatus? = null,
    @SerialName("egift_master") val egiftMaster: EgiftMaster? = null,
    @SerialName("merchant") val merchant: Merchant? = null
) : Parcelable {
    /**
     * Unlike active and enablePin, programName declares no default, so its value has to come from
     * the payload.
     */
    @Serializable
    @Parcelize
    data class DetailEgiftProgram(
        @SerialName("programName") val programName: String?,
        @SerialName("active") val active: Boolean = false,
        @SerialName("enablePin") val enablePin: Boolean? = false
    ) : Parcelable {
        /** Same as [programName]. */
        val name: String? get() = programName
    }
}
