package com.eldarel.partner.datasource.remote.models

import kotlinx.serialization.Serializable

/**
 * Store availability configuration for an item.
 */
@Serializable
data class ItemStoreAvailability(
    /**
     * Ids of stores which is disabled for this item
     */
    val disabledStoreIds: List<String>? = null,
    /**
     * Ids of stores which is assigned for this item
     */
    val assignedStoreIds: List<String>? = null,
    /**
     * Ids of stores which is enabled for this item
     */
    val enabledStoreIds: List<String>? = null
) {
    /**
     * True when enabledStoreIds holds "all" or the id as text; a null list gives false, and the
     * other lists are not consulted.
     */
    fun isStoreEnabled(selectedStoreId: Int) =
        enabledStoreIds?.contains("all") == true ||
                enabledStoreIds?.contains(selectedStoreId.toString()) == true
}
