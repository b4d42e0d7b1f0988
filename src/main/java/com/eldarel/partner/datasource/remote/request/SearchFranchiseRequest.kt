package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

/**
 * Every filter defaults to null, so callers set only the criteria they need.
 */
@Serializable
data class SearchFranchiseRequest(
    val orderStatus: String? = null,
    val type: String? = null,
    val recipientName: String? = null,
    val orderNumber: String? = null,
    val periodStart: String? = null,
    val periodEnd: String? = null,
    val perPage: Int? = null
)
