/*
 * Holds one transaction line item decoded from JSON by kotlinx.serialization and passed between
 * Android components as a Parcelable, plus a helper that turns its numbers into display text.
 */
package com.eldarel.partner.datasource.remote.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are nullable with null defaults, so missing JSON keys decode to null; only category
 * reads a capitalized key, "Category".
 */
@Serializable
@Parcelize
data class TransactionItem(
    val numbers: List<String>? = null,
    val programId: String? = null,
    val programName: String? = null,
    val quantity: Int? = null,
    var sku: String? = null,
    var itemName: String? = null,

    @SerialName("Category")
    val category: String? = null,
    val price: Double? = null

): Parcelable {
    // Joined numbers with the first letter capitalized, or an empty string when there are none.
    fun joinNumbers(): String {
        // For ["a1", "b2"], joinToString gives "a1, b2" and capitalize gives "A1, b2"; an empty
        // list becomes null at takeIf and falls through to "".
        return numbers
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString()
            ?.capitalize()
            ?: ""
    }
}
