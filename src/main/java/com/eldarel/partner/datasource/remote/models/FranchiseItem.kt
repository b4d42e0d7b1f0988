/*
 * Decodes a franchise item from remote JSON with kotlinx.serialization. Every property is nullable
 * and defaults to null, so keys missing from the payload decode as null instead of failing.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the capitalized keys CategoryId, Category, ItemStoreAvailability and Variants,
 * and maps isDigital onto productDigital. The other properties use their own names as JSON keys.
 */
@Serializable
data class FranchiseItem(
    val id: Int? = null,
    val mId: String? = null,
    @SerialName(value = "CategoryId") val categoryId: Int? = null,
    @SerialName(value = "isDigital") val productDigital: Boolean? = null,
    val itemType: String? = null,
    val swapRedeem: String? = null,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val referenceId: String? = null,
    val enableStoreAvailability: Boolean? = null,
    val storeIds: List<Int>? = null,
    @SerialName(value = "Category") val category: Category? = null,
    @SerialName(value = "ItemStoreAvailability") val itemStoreAvailability: ItemStoreAvailability? = null,
    @SerialName(value = "Variants") val variants: List<FranchiseItemVariant>? = null
) {
    /**
     * Shape of the nested "Category" object, whose id and name may both be absent.
     */
    @Serializable
    data class Category(
        val id: Int? = null,
        val name: String? = null,
    )
}
