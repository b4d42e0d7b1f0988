/*
 * Lists delivery states, each with a lowercase string key, some with spaces such as "order ready",
 * serialized through the named custom serializer.
 */
package com.eldarel.partner.models

import app.datasource.remote.Serializers as ModelSerializers
import kotlinx.serialization.Serializable

@Serializable(with = ModelSerializers.AwbStatusSerializer::class)
enum class AwbStatus(val key: String) {
    NEW("new"),

    ORDER_READY("order ready"),

    ON_COURIER("on courier"),

    COMPLETED("completed"),

    RETURNED("returned"),

    CANCELED("canceled"),

    FAILED("failed")
}
