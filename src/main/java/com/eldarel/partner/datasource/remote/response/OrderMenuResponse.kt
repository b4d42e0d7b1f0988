/*
 * Describes one ordered menu item decoded from JSON by kotlinx.serialization, including nested
 * copies of its name, image and prices, where absent optional fields become null.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderMenuResponse(
    val id: Int,
    val qty: Int,
    val notes: String? = null,
    val copyMenu: CopyMenu? = null,
    val copyMenuPrice: CopyMenuPrice? = null
) {
    @Serializable
    data class CopyMenu(
        val name: String? = null,
        val primaryImage: String? = null
    )

    @Serializable
    data class CopyMenuPrice(
        val currency: String? = null,
        val price: Double? = null,
        val finalPrice: Double? = null
    )
}
