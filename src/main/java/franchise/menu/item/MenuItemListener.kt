/*
 * Receives the user's availability switch changes for a whole menu item or for one variant.
 */
package franchise.menu.item

import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant

interface MenuItemListener {
    fun onItemChecked(item: FranchiseItem, isChecked: Boolean)
    fun onVariantChecked(variant: FranchiseItemVariant, isChecked: Boolean)
}
