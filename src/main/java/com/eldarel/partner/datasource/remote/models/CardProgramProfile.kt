/*
 * Describes how a card program is presented to its profilable owner, with visual attributes plus
 * image, icon and logo URLs; every field is required when decoding.
 */
package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

@Serializable
data class CardProgramProfile(
    val id: Int,
    val cardProgramId: Int,
    val visualAttributes: VisualAttributes,
    val imageUrl: String,
    val iconUrl: String,
    val logoUrl: String,
    val profilable: String,
    val profilableId: Int,
    val createdAt: String,
    val updatedAt: String,
)
