/*
 * Pairs a program name with its list of Rewards for serialization and for passing as a Parcelable.
 * writeToParcel writes the name, a list presence flag, the count and then each element.
 * createFromParcel reads them back in the same order.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Reward(
        val programName: String? = "",
        val rewards: List<Rewards>? = null,
) : Parcelable {
  /** The card the rewards were earned on, named after its program. */
  val cardName: String?
    get() = programName

  /** Same as [programName]. */
  val name: String?
    get() = programName

  override fun describeContents(): Int {
    return 0
  }

  // The list is written as a presence flag, its size and then each element.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // programName defaults to "" but can still be null, and writeString accepts null.
    parcel.writeString(programName)
    if (rewards != null) {
      parcel.writeInt(1)
      parcel.writeInt(rewards.size)
      for (reward in rewards) {
        reward.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Reward> = object : Parcelable.Creator<Reward> {
      override fun createFromParcel(`in`: Parcel): Reward {
        val programName = `in`.readString()
        var list: ArrayList<Rewards>? = null
        if (`in`.readInt() != 0) {
          // With flag 1 and count 2, two Rewards are read. Count 0 gives an empty list, while flag
          // 0 skips the count and leaves the list null, so null and empty both round-trip.
          var count = `in`.readInt()
          list = ArrayList(count)
          while (count != 0) {
            list.add(Rewards.CREATOR.createFromParcel(`in`) as Rewards)
            count--
          }
        }
        return Reward(programName, list)
      }

      override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
    }
  }
}
