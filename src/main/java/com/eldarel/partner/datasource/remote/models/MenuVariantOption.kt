/*
 * Serializable variant option with nullable fields; only isAvailable can change after
 * construction.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

@Serializable
data class MenuVariantOption(
    val id: Int?,
    val name: String?,
    var isAvailable: Boolean?
)
