/*
 * Serializable body for adding a membership; only programId and phoneNumber are required, and
 * phoneNumber is encoded under the key phone_number.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddMembershipRequest(
    val country: String? = null,
    val programId: String,
    @SerialName("phone_number")
    val phoneNumber: String,
    val cashierPin: String? = null,
)
