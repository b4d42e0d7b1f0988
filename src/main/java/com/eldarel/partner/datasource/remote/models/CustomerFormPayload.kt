/*
 * Holds one customer form entry as a string key and value, serializable with
 * kotlinx.serialization.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerFormPayload(
    val key: String,
    val value: String
)
