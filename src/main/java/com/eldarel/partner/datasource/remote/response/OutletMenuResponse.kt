/*
 * Wraps a list of outlet menus; a missing rows field decodes as null.
 */
package com.eldarel.partner.datasource.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class OutletMenuResponse(
    val rows: List<OutletMenu>? = null
)
