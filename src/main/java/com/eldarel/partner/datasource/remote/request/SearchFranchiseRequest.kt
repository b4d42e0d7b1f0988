/*
 * Serializable search filter for franchise orders; every field is optional and mutable, so callers
 * set only the criteria they need.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class SearchFranchiseRequest(
    var orderStatus: String? = null,
    var type: String? = null,
    var recipientName: String? = null,
    var orderNumber: String? = null,
    var periodStart: String? = null,
    var periodEnd: String? = null,
    var perPage: Int? = null,
    var batch: String? = null,
    var outletName: String? = null
)
