/*
 * Voucher states with string keys, serialized through the custom serializer; ACTIVE's key is
 * "activated", not its lowercased name.
 */
package com.eldarel.partner.models

import app.datasource.remote.Serializers as ModelSerializers
import kotlinx.serialization.Serializable

@Serializable(with = ModelSerializers.VoucherStatusSerializer::class)
enum class VoucherStatus(val key: String) {
    ACTIVE("activated"),

    SUSPENDED("suspended"),

    EXPIRED("expired"),

    USED("used"),

    UNDEFINED("undefined")
}
