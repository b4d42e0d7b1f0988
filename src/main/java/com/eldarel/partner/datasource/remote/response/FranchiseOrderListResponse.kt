/*
 * Serializable page of FranchiseOrder results in which missing paging counters decode as 0 but
 * missing data decodes as null.
 */
package com.eldarel.partner.datasource.remote.response

import com.eldarel.partner.models.FranchiseOrder
import kotlinx.serialization.Serializable

@Serializable
data class FranchiseOrderListResponse(
    val currentPage: Int? = 0,
    val perPage: Int? = 0,
    val data: List<FranchiseOrder>? = null,
    val totalPage: Int? = 0,
    val totalItems: Int? = 0,
    val totalItemPerPage: Int? = 0,
)
