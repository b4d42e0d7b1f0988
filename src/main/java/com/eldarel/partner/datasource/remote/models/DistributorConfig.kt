/*
 * Holds four optional distributor switches that kotlinx.serialization decodes and that are also
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * form a matched pair. Fields go in declaration order, each as a presence int followed by a 0/1
 * value int only when present, so both sides must change together.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DistributorConfig(
    val useCashierPin: Boolean? = false,
    val showOutletIconOnTada: Boolean? = false,
    val requireBillNumber: Boolean? = false,
    val uniqueBillNumber: Boolean? = false,
) : Parcelable {
    /**
     * Read-only alias that returns useCashierPin unchanged, including null.
     */
    val isCashierPin: Boolean?
        get() = useCashierPin

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DistributorConfig> {
            override fun newArray(size: Int): Array<DistributorConfig?> {
                return arrayOfNulls(size)
            }

            // Each nullable value is preceded by a presence flag (0 = null)
            override fun createFromParcel(parcel: Parcel): DistributorConfig {
                // Arguments are read positionally in the order writeToParcel writes them, and a
                // flag of 0 yields null without consuming a value int.
                return DistributorConfig(
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() != 0 },
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, useCashierPin = false writes 1 then 0, while null writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (useCashierPin != null) {
            dest.writeInt(1)
            dest.writeInt(if (useCashierPin) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (showOutletIconOnTada != null) {
            dest.writeInt(1)
            dest.writeInt(if (showOutletIconOnTada) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (requireBillNumber != null) {
            dest.writeInt(1)
            dest.writeInt(if (requireBillNumber) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (uniqueBillNumber != null) {
            dest.writeInt(1)
            dest.writeInt(if (uniqueBillNumber) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }
}
