/*
 * Serializable order payment data: a total plus a nested method name and display name, each null
 * when absent.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderPayment(
    val totalPayment: Double? = null,
    val payment: Payment? = null
) {
    @Serializable
    data class Payment(
        val name: String? = null,
        val displayName: String? = null
    )
}
