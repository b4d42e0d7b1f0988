/*
 * Balance expiry kinds, each paired with the string key it carries.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

import app.datasource.remote.Serializers as EnumSerializers

import kotlinx.serialization.Serializable

/**
 * Keys here are capitalized, unlike the lowercase keys of the other wallet enums.
 */
@Serializable(EnumSerializers.BalanceExpiryTypeSerializer::class)
enum class BalanceExpiryType(val key: String) {
    NONE("None"),

    MULTIPLE("Multiple"),

    NORMAL("Normal");
}
