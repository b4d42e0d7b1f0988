/*
 * Serializable request body carrying only the integer ID of the menu to update.
 */
package com.eldarel.partner.datasource.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMenuRequest(
    val menuId: Int,
)
