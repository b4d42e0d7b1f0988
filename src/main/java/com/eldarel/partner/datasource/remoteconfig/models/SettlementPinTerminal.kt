/*
 * Holds brand names from remote config, read from the JSON key "brands".
 */
package com.eldarel.partner.datasource.remoteconfig.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettlementPinTerminal(
    @SerialName("brands")
    val brandsName: List<String>
)
