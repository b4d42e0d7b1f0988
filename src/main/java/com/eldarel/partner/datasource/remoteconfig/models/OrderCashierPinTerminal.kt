/*
 * Serializable config model whose brandsIds property is read from the brandIds key.
 */
package com.eldarel.partner.datasource.remoteconfig.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderCashierPinTerminal(
    @SerialName("brandIds") val brandsIds: List<Int>
)
