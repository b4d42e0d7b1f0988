/*
 * Serializable body with one required boolean availability flag.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateVariantOptionAvailabilityRequest(
    val isAvailable: Boolean
)
