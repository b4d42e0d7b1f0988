/*
 * Serializable record of two integers and one string, keyed by property names.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

@Serializable
data class Buyback(
    val feePct: Int,
    val chargeRate: Int,
    val buybackAbsorbBy: String
)
