/*
 * Serializable request body carrying a phone number and an action string.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class CardDetailByPhoneRequest(
    val phone: String,
    val action: String,
)
