/*
 * Egift kinds with camelCase keys such as "percentageDiscount", serialized through the custom
 * serializer named in the annotation, with UNDEFINED as its own constant.
 */
package com.eldarel.partner.models

import app.datasource.remote.Serializers as ModelSerializers
import kotlinx.serialization.Serializable

@Serializable(with = ModelSerializers.EgiftTypeSerializer::class)
enum class EgiftType(val key: String) {

    VALUE("value"),

    PERCENTAGE_DISCOUNT("percentageDiscount"),

    ITEM("item"),

    FREE_ITEM("freeItem"),

    UNDEFINED("undefined")
}
