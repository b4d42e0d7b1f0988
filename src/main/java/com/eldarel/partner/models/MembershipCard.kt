/*
 * Carries a membership card's numeric id, distribution id, phone and card number, with the card
 * number serialized under the key "no", and lets Android pass it in a Parcel. writeToParcel and
 * MembershipCardCreator must agree on field order and on the marker int that encodes a nullable
 * id.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MembershipCard(
    val id: Int? = 0,
    val distributionId: String? = null,
    val phone: String? = null,
    @SerialName(value = "no") val cardNo: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembershipCard> = MembershipCardCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present id is written as the marker 1 followed by the value; a missing one as a single 0.
        parcel.writeInt((id ?: 0).also {
            // The also block runs before the outer writeInt, so the marker lands ahead of the
            // value: id 7 writes 1 then 7, while a null id writes only 0.
            if (id != null) parcel.writeInt(1)
        })
        parcel.writeString(distributionId)
        parcel.writeString(phone)
        parcel.writeString(cardNo)
    }

    class MembershipCardCreator : Parcelable.Creator<MembershipCard> {
        override fun createFromParcel(parcel: Parcel): MembershipCard {
            return MembershipCard(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MembershipCard?> {
            return arrayOfNulls(size)
        }

    }
}
