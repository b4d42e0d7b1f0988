/*
 * Serializable response with one success flag, which is null when the field is absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
class CancelFranchiseOrderResponse(
    val success: Boolean? = null,
)
