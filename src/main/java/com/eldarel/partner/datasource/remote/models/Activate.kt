/*
 * Serializable record of five values, encoded and decoded under keys matching its property names.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

@Serializable
data class Activate(
    val countryName: String,
    val currency: String,
    val id: Int,
    val brand: String,
    val address: String
)
