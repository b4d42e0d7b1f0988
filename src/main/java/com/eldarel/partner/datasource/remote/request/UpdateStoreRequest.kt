/*
 * Serializable store update with an optional active flag and operation hours, both null by
 * default.
 */
package com.eldarel.partner.datasource.remote.request

import com.eldarel.partner.datasource.remote.OperationHours
import kotlinx.serialization.Serializable

@Serializable
data class UpdateStoreRequest(
    val active: Boolean? = null,
    var operationHours: List<OperationHours>? = null
)
