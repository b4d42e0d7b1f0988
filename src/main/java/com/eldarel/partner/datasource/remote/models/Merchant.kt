/*
 * Holds a merchant record, decoded from JSON by kotlinx.serialization and sent through Android
 * Parcels. writeToParcel and CREATOR must keep the same field order: id flag, four strings, active
 * flag, country name, then currency flag. Each nullable non-string field is preceded by a 1 or 0
 * presence int.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class Merchant(
  @SerialName("id")
  val id: Int? = null,
  @SerialName("mId")
  val mId: String? = null,
  @SerialName("brand")
  val brand: String? = null,
  @SerialName("company")
  val company: String? = null,
  @SerialName("CountryCode")
  val countryCode: String? = null,
  @SerialName("active")
  val active: Boolean? = null,
  @SerialName("CountryName")
  val countryName: String? = null,
  @SerialName("Currency")
  val currency: Currency? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // For example, id 7 writes 1 then 7, while a null id writes only 0.
    id?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)
    parcel.writeString(mId)
    parcel.writeString(brand)
    parcel.writeString(company)
    parcel.writeString(countryCode)
    active?.let {
      parcel.writeInt(1)
      // The Boolean is stored as an int after its flag, so active=false writes 1, 0 and a null
      // active writes 0.
      parcel.writeInt(if (it) 1 else 0)
    } ?: parcel.writeInt(0)
    parcel.writeString(countryName)
    currency?.let {
      parcel.writeInt(1)
      // Currency writes itself inline after the flag and is read back through
      // creatorOf<Currency>().
      it.writeToParcel(parcel, 0)
    } ?: parcel.writeInt(0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Merchant> = object : Parcelable.Creator<Merchant> {

      // Reads follow writeToParcel exactly, so changing the order on one side alone shifts every
      // later field.
      override fun createFromParcel(source: Parcel): Merchant {
        return Merchant(
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            source.readString(),
            if (source.readInt() != 0) creatorOf<Currency>().createFromParcel(source) as Currency else null
        )
      }

      override fun newArray(size: Int): Array<Merchant?> {
        return arrayOfNulls(size)
      }
    }
  }
}
