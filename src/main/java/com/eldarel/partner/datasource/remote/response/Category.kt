/*
 * Serializable category record from a remote response, with a nullable name, an availability flag
 * and the ids of outlets where it is disabled.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    @SerialName("id")
    val id: Int,
    @SerialName("name")
    val name: String?,
    @SerialName("isAvailable")
    val isAvailable: Boolean,
    val disabledOutletIds: List<Int>?,
)
