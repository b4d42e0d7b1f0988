/*
 * Receives a menu row's expand and collapse events and the variant switch changes from its nested
 * list.
 */
package franchise.menu.item

import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant

interface MenuExpansionListener {
    fun onItemExpanded(item: FranchiseItem)
    fun onVariantChecked(variant: FranchiseItemVariant, isChecked: Boolean)
    fun onItemCollapsed(item: FranchiseItem)
}
