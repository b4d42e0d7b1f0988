/*
 * Serializable transaction entry holding only an optional id, which is null when the payload omits
 * it.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class AddMemberTransaction(
    val id: Int? = null
)
