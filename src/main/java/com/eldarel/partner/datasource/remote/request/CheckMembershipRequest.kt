/*
 * Serializable body of phone and country, with phone encoded under the JSON key phone_number.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckMembershipRequest(
    @SerialName("phone_number")
    val phone: String,
    val country: String
)
