/*
 * toString returns only value, so text rendering omits id and priority.
 */
package app.model.transaction

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IdValuePair(val id: String, val value: String, val priority: Int) : Parcelable {

    override fun toString(): String {
        return value
    }
}
