/*
 * Holds a customer record decoded by kotlinx.serialization from a registration reply; every field
 * is nullable, so JSON null values decode without error.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterCustomerResponse(
    @SerialName("id")
    val id: Int?,
    val name: String?,
    val email: String?,
    val phone: String?,
    val sex: String?,
    val birthday: String?,
    val createdAt: String?,
    val confirmedAt: String?,
    val active: Boolean?,
)
