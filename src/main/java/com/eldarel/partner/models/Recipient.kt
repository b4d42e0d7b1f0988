/*
 * A parcelable, serializable recipient whose computed properties build display text from nullable
 * fields and split the address from trailing notes.
 */
package com.eldarel.partner.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Recipient(
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val address: String? = null,
    @SerialName("City")
    val city: City? = null
) : Parcelable {

    /**
     * Missing names become empty strings and trim drops the leftover space, so two nulls give "".
     */
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim()

    val fullLocation: String
        get() {
            val sb = StringBuilder()

            // Separators are appended even when a part is missing, so a null city yields ", , ".
            sb.append(city?.name ?: "").append(", ")
            sb.append(city?.province?.name ?: "").append(", ")
            sb.append(city?.province?.country?.name ?: "")

            return sb.toString()
        }

    // The address may carry appended notes after a "[Notes" marker
    val addressWithoutNotes
        get() = address?.split("[Notes")?.first()?.trim()

    /**
     * Re-adds the marker to the text after it, e.g. "Main St [Notes: gate" gives "[Notes: gate";
     * no marker gives null.
     */
    val notes: String?
        get() = address?.split("[Notes")?.takeIf { it.isNotEmpty() && it.size > 1 }
            ?.let { "[Notes${it[1]}" }
}
