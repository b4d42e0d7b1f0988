/*
 * Serializable request body carrying one PIN string for checking.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class CheckPinRequest(
    val pin: String
)
