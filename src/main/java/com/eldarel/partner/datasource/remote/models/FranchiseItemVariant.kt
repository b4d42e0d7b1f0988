/*
 * A franchise item variant decoded with kotlinx.serialization; every field is nullable and
 * defaults to null, so keys missing from the payload decode as null.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only itemId is renamed, to the "ItemId" key; the other keys match their property names.
 */
@Serializable
data class FranchiseItemVariant(
    val id: Int? = null,
    val sku: String? = null,
    @SerialName("ItemId") val itemId: Int? = null,
    val name: String? = null,
    val price: Double? = null,
    val active: Boolean? = null,
    val disabledStoreIds: List<String>? = null
)
