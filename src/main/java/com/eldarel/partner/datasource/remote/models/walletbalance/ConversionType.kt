/*
 * Conversion kinds for wallet balances, each carrying a lowercase string key.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

import app.datasource.remote.Serializers as EnumSerializers

import kotlinx.serialization.Serializable

/**
 * The named custom serializer takes the place of the default enum serializer.
 */
@Serializable(EnumSerializers.ConversionTypeSerializer::class)
enum class ConversionType(val key: String) {
    FIX("fix"),
    PERCENTAGE("percentage"),
    MULTIPLY("multiply"),
    DIVIDER("divider");
}
