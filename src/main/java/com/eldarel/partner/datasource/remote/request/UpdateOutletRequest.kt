/*
 * Serializable outlet update whose two fields both default to null, so callers may set either
 * alone.
 */
package com.eldarel.partner.datasource.remote.request

import com.eldarel.partner.datasource.remote.OperationHours
import kotlinx.serialization.Serializable

@Serializable
data class UpdateOutletRequest(
    val isOperatingNow: Boolean? = null,
    var operationHours: List<OperationHours>? = null,
)
