/*
 * Menu-update result; each field has no default, so the JSON must carry all three.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMenuResponse(
    val id: Int,
    val menuId: Int,
    val isActive: Boolean
)
