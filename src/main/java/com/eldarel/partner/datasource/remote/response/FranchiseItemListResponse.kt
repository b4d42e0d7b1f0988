/*
 * Serializable wrapper around a FranchiseItem list, where data becomes null when the JSON omits
 * it.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.datasource.remote.models.FranchiseItem
import kotlinx.serialization.Serializable

@Serializable
data class FranchiseItemListResponse(
    val data: List<FranchiseItem>? = null
)
