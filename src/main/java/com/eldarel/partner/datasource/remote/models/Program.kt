/*
 * Holds one program record that kotlinx.serialization can decode and Android can pass between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, because the parcel stores only values and no field names. Nullable
 * primitives and nested objects are written as a presence flag followed by the value. The nested
 * Profile is rebuilt through creatorOf<Profile>() and Subscription through its own CREATOR.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Program(
        val id: Int? = null,
        val programId: String? = null,
        val programName: String? = null,
        val balanceName: String? = null,
        val balanceExpiry: Int? = null,
        val productType: String? = null,
        val isConvertReward: Boolean? = null,
        val paymentType: String? = null,
        val profile: Profile? = null,
        val subscription: Subscription? = null,
) : Parcelable {
  /**
   * Returns programName unchanged.
   */
  val name: String?
    get() = programName

  /** The program's wallet, named by its balance. */
  val walletName: String?
    get() = balanceName

  /**
   * No special contents such as file descriptors are flagged, so this is 0.
   */
  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are preceded by a flag: 1 when present, 0 when null.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (id != null) {
      parcel.writeInt(1)
      parcel.writeInt(id)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(programId)
    parcel.writeString(programName)
    parcel.writeString(balanceName)
    if (balanceExpiry != null) {
      parcel.writeInt(1)
      parcel.writeInt(balanceExpiry)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(productType)
    if (isConvertReward != null) {
      parcel.writeInt(1)
      // The Boolean is stored as an int, 1 for true and 0 for false, after its presence flag.
      parcel.writeInt(if (isConvertReward) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(paymentType)
    if (profile != null) {
      parcel.writeInt(1)
      // The profile is written inline right after its flag, so Profile's reader must consume
      // exactly what Profile writes.
      profile.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    if (subscription != null) {
      parcel.writeInt(1)
      subscription.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
      // Kotlin evaluates these arguments left to right, matching the write order. For example, a
      // present id reads flag 1 and then the int, while a null id reads only flag 0.
      override fun createFromParcel(`in`: Parcel): Program = Program(
              if (`in`.readInt() != 0) `in`.readInt() else null,
              `in`.readString(),
              `in`.readString(),
              `in`.readString(),
              if (`in`.readInt() != 0) `in`.readInt() else null,
              `in`.readString(),
              if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
              `in`.readString(),
              if (`in`.readInt() != 0) creatorOf<Profile>().createFromParcel(`in`) as Profile else null,
              if (`in`.readInt() != 0) Subscription.CREATOR.createFromParcel(`in`) as Subscription else null,
      )

      override fun newArray(size: Int): Array<Program?> = arrayOfNulls(size)
    }
  }
}
