/*
 * Lists the partner menu entries as an enum that can be both serialized and parceled; parceling
 * stores only the constant's name, and the creator looks the constant up again by that name.
 */
package com.eldarel.partner.ui.main

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class AccessMenuType : Parcelable {
    MENU_ADD,
    MENU_REDEEM,
    MENU_CARD_ACTIVATION,
    MENU_SEND_EGIFT,
    MENU_RENEWAL,
    MENU_SETTLEMENT,
    MENU_FRANCHISE,
    MENU_ORDER;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccessMenuType?> {
            // A missing or unknown name throws here, because both the non-null assertion and
            // valueOf fail rather than return null.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<AccessMenuType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
