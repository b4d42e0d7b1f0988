/*
 * Models an outlet, with its merchant and its order and payment methods, for
 * kotlinx.serialization.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any of these keys still decodes.
 */
@Serializable
data class OutletDetail(
    val id: Int? = null,
    val merchantId: Int? = null,
    val name: String? = null,
    val orderMethods: List<String>? = null,
    val paymentMethods: List<String>? = null,
    val address: String? = null,
    val phone: String? = null,
    val merchant: OutletMerchant? = null
)
