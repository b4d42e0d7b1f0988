/*
 * Models a paid membership payload; every field defaults to null, so missing keys still decode,
 * and expiredAt is parsed by Serializers.DateSerializer.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable
import app.datasource.remote.Serializers
import java.util.Date

@Serializable
data class PaidMembership(
    val status: Boolean? = null,
    @Serializable(with = Serializers.DateSerializer::class) val expiredAt: Date? = null,
    val name: String? = null,
)
