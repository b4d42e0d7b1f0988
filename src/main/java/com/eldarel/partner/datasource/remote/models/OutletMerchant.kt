/*
 * Serializable model carrying an outlet merchant's optional list of delivery method strings.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when the field is absent.
 */
@Serializable
data class OutletMerchant(
    val deliveryMethods: List<String>? = null
)
