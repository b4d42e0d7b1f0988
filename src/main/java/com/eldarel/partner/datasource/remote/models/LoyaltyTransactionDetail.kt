/*
 * Holds one loyalty transaction detail, decoded from JSON by kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the fields in
 * the same order.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class LoyaltyTransactionDetail(
  @SerialName("distributionId")
  val distributionId: String? = "",
  @SerialName("point")
  val point: Double? = 0.0
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(distributionId)
    // A 1 or 0 flag goes before the double so a null point survives the round trip, because
    // createFromParcel reads the flag first.
    point?.let {
      parcel.writeInt(1)
      parcel.writeDouble(it)
    } ?: parcel.writeInt(0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoyaltyTransactionDetail> = object :
        Parcelable.Creator<LoyaltyTransactionDetail> {

      // Fields are read in write order, and a missing point comes back as null rather than the 0.0
      // default.
      override fun createFromParcel(source: Parcel): LoyaltyTransactionDetail {
        return LoyaltyTransactionDetail(
            source.readString(),
            if (source.readInt() != 0) source.readDouble() else null
        )
      }

      override fun newArray(size: Int): Array<LoyaltyTransactionDetail?> {
        return arrayOfNulls(size)
      }
    }
  }
}
