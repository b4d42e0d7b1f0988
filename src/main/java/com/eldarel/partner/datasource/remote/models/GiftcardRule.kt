/*
 * Gift card rule lists decoded with kotlinx.serialization; activate holds Activate entries, and
 * the other six hold strings.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the seven keys is missing.
 */
@Serializable
data class GiftcardRule(
    val activate: List<Activate>,
    val topup: List<String>,
    val redeem: List<String>,
    val checkBalance: List<String>,
    val pointRedemption: List<String>,
    val walletRedemption: List<String>,
    val walletTopup: List<String>
)
