/*
 * Holds the terminal's menu-visibility flags and parcels them by hand. writeToParcel writes the
 * seven nullable Booleans in declaration order, and the CREATOR reads them back in that same order
 * as the constructor's positional arguments. writeValue keeps null apart from false, so a missing
 * flag comes back as null, not false.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Which menu entries the terminal shows. A missing flag is null and counts as hidden.
 */
@Serializable
data class VisualAttribute(
    val showAdd: Boolean? = null,
    val showRedeem: Boolean? = null,
    val showCardActivation: Boolean? = null,
    val showAddMember: Boolean? = null,
    val showRenewal: Boolean? = null,
    val showVirtualFranchise: Boolean? = null,
    val showDeliveryOrder: Boolean? = null
) : Parcelable {

    /**
     * Each flag goes through writeValue, which tags its type, so null survives the round trip. If
     * these lines are reordered without reordering the reads in createFromParcel, the flags get
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(showAdd)
        parcel.writeValue(showRedeem)
        parcel.writeValue(showCardActivation)
        parcel.writeValue(showAddMember)
        parcel.writeValue(showRenewal)
        parcel.writeValue(showVirtualFranchise)
        parcel.writeValue(showDeliveryOrder)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisualAttribute> {
            override fun createFromParcel(parcel: Parcel): VisualAttribute {
                // The Boolean class loader is enough because every value read here is a boxed
                // Boolean or null.
                val loader = Boolean::class.java.classLoader
                return VisualAttribute(
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?
                )
            }

            override fun newArray(size: Int): Array<VisualAttribute?> = arrayOfNulls(size)
        }
    }
}
