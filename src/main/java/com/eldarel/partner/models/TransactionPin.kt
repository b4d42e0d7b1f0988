/*
 * Wraps an optional API user id, serialized under the key "ApiUserId" and carried through an
 * Android Parcel. The creator reads back exactly what writeToParcel writes.
 */
package com.eldarel.partner.models

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.partner.models.TransactionPin.TransactionPinCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionPin(
    @SerialName("ApiUserId")
    val apiUserId: Int? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A presence flag comes before the id, so null survives a Parcel round trip instead of
        // becoming a default int.
        if (apiUserId != null) {
            writeInt(1)
            writeInt(apiUserId)
        } else {
            writeInt(0)
        }
    }

    class TransactionPinCreator : Parcelable.Creator<TransactionPin> {
        /**
         * The flag is read first; for example, the flag 0 yields null without reading a second
         * int.
         */
        override fun createFromParcel(source: Parcel): TransactionPin = TransactionPin(
            apiUserId = if (source.readInt() != 0) source.readInt() else null
        )
        override fun newArray(size: Int): Array<TransactionPin?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionPin> = TransactionPinCreator()
    }
}
