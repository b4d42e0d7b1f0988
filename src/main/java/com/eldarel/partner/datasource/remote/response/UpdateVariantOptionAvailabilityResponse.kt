/*
 * Carries the success flag and message returned after updating variant option availability.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class UpdateVariantOptionAvailabilityResponse(
    var success: Boolean?,
    var message: String?,
)
