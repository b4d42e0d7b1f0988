/*
 * Serializable model linking an outlet record to a menu, optionally with the nested menu details.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OutletMenu(
    val id: Int,
    val menuId: Int,
    val isActive: Boolean,
    val menu: MenuDetail? = null
)
