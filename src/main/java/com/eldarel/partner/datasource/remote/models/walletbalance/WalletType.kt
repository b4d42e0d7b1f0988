/*
 * Wallet kinds tagged with lowercase string keys, serialized through a custom serializer.
 */
package com.eldarel.partner.datasource.remote.models.walletbalance

import app.datasource.remote.Serializers as EnumSerializers

import kotlinx.serialization.Serializable

@Serializable(EnumSerializers.WalletTypeSerializer::class)
enum class WalletType(val key: String) {
    LAST("last"),
    LAYER("layer"),
    NONE("none");
}
