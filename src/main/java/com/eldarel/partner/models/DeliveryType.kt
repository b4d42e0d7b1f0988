/*
 * Two delivery timing options whose keys equal their constant names, serialized through the custom
 * serializer.
 */
package com.eldarel.partner.models

import app.datasource.remote.Serializers as ModelSerializers
import kotlinx.serialization.Serializable

@Serializable(with = ModelSerializers.DeliveryTypeSerializer::class)
enum class DeliveryType(val key: String) {

    LATER("LATER"),

    NOW("NOW")
}
