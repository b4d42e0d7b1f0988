/*
 * Expiry kinds for an Egift, each with a lowercase key, serialized through the annotated custom
 * serializer.
 */
package com.eldarel.partner.models

import app.datasource.remote.Serializers as ModelSerializers
import kotlinx.serialization.Serializable

@Serializable(with = ModelSerializers.EgiftExpTypeSerializer::class)
enum class EgiftExpType(val key: String) {

    NONE("none"),

    DATE("date"),

    NUMBER("number")
}
