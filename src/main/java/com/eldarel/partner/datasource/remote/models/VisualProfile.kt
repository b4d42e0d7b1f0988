/*
 * Holds an optional integer id and optional VisualAttribute, and can be serialized or passed
 * through an Android Parcel. writeToParcel puts a presence flag before each field, and CREATOR
 * reads the fields back in the same order, so the two must change together. equals and hashCode
 * compare both fields.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class VisualProfile(
    val id: Int? = null,
    val visualAttributes: VisualAttribute? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        if (visualAttributes != null) {
            parcel.writeInt(1)
            // The nested attributes are written inline into the same parcel, so CREATOR reads them
            // straight after their flag.
            visualAttributes.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisualProfile) return false

        if (id != other.id) return false
        if (visualAttributes != other.visualAttributes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id counts as 0; for example, id 5 with null attributes gives 31*5+0 = 155.
        var result = id ?: 0
        result = 31 * result + (visualAttributes?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisualProfile> {
            override fun createFromParcel(parcel: Parcel): VisualProfile {
                // Each flag is read first, and the value is read only when the flag is nonzero.
                return VisualProfile(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) VisualAttribute.CREATOR.createFromParcel(parcel) as VisualAttribute else null
                )
            }

            override fun newArray(size: Int): Array<VisualProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
