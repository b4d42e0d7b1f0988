/*
 * Serializable menu variant model with all-nullable fields, grouping its selectable options in a
 * list.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

@Serializable
data class MenuVariant(
    val id: Int?,
    val name: String?,
    val description: String?,
    val variantOptions: List<MenuVariantOption>?
)
