package com.eldarel.partner.models

import serializers.ModelSerializers
import kotlinx.serialization.Serializable

/**
 * Serialized through DeliveryTypeSerializer; each key here equals its constant name exactly.
 */
@Serializable(with = ModelSerializers.DeliveryTypeSerializer::class)
enum class DeliveryType(val key: String) {

    LATER("LATER"),

    NOW("NOW")
}
