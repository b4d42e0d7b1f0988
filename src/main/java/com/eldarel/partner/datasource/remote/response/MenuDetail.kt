/*
 * Holds decoded details of a menu item; only categoryId is required, and the other fields fall
 * back to their defaults when absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys menuCategoryId and primaryImage are read into categoryId and image.
 */
@Serializable
data class MenuDetail(
    @SerialName("menuCategoryId") val categoryId: Int,
    val name: String? = null, // menu name
    @SerialName("primaryImage") val image: String? = null, // menu image
    val stock: Int = 0,
    val ignoreStock: Boolean = false,
)
