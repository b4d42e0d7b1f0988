/*
 * Decoded outlet category list; rows stays null when the payload omits it.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OutletCategoryResponse(
    val rows: List<Category>? = null
)
