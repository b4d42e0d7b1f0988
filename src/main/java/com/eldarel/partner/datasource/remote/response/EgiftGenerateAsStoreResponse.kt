/*
 * Describes an e-gift generation response that decodes to an optional success flag and a body with
 * terminal, destination, transaction and e-gift data. Every field defaults to null, so keys
 * missing from the payload decode without error.
 */
package com.eldarel.partner.datasource.remote.response

import app.datasource.remote.Serializers
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class EgiftGenerateAsStoreResponse(
    val success: Boolean? = null,
    val body: EgiftGenerateAsStoreResponseBody? = null
) {
    /**
     * Holds both a single egift and an egifts list; either, both or neither may be present.
     */
    @Serializable
    data class EgiftGenerateAsStoreResponseBody(
        val terminalId: String? = null,
        val egift: Egift? = null,
        val transaction: Transaction? = null,
        val destinationNo: String? = null,
        val egifts: List<Egift>? = null
    )

    @Serializable
    data class Egift(
        val name: String? = null,
        val codes: List<String>? = null
    )

    /**
     * The date uses Serializers.IsoDateSerializer because java.util.Date has no built-in kotlinx
     * serializer.
     */
    @Serializable
    data class Transaction(
        val no: String? = null,
        @Serializable(with = Serializers.IsoDateSerializer::class) val date: Date? = null,
        val amount: Double? = null
    )
}
