/*
 * Describes one shipment tracking record decoded from JSON, with createdAt parsed by a custom date
 * serializer, and implements Parcelable by hand. writeToParcel and createFromParcel must keep the
 * same order of fields: status, vendor, createdAt, then an int presence flag and, only when the
 * flag is 1, the fields of the nested RawVendorData. Changing the order on one side only misreads
 * every later field.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import app.datasource.remote.Serializers as ModelSerializers
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class ShippingTracking(
    val status: String? = null,
    val vendor: String? = null,
    @Serializable(with = ModelSerializers.DateSerializer::class)
    val createdAt: Date? = null,
    val rawVendorData: RawVendorData? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(vendor)
        // Date is Java-Serializable, so it goes in as a serialized object, and a null date is
        // written and read back as null.
        out.writeSerializable(createdAt)
        // RawVendorData's own parcel format has no null marker, so a 0 or 1 flag tells the reader
        // whether its fields follow.
        if (rawVendorData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rawVendorData.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingTracking> = object : Parcelable.Creator<ShippingTracking> {
            override fun createFromParcel(parcel: Parcel): ShippingTracking {
                return ShippingTracking(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else RawVendorData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ShippingTracking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
