/*
 * Request body pairing an email with an action; neither field has a default, so both are required.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class CardListByEmailRequest(
    val email: String,
    val action: String,
)
