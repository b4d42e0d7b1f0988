/*
 * Models a reply body whose only field is an optional integer id.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when the id field is absent.
 */
@Serializable
data class CardActivationResponse(
    val id: Int? = null
)
