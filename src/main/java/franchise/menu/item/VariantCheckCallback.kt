/*
 * Receives a variant's switch change from the nested variant list.
 */
package franchise.menu.item

import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant

interface VariantCheckCallback {
    fun onVariantChecked(variant: FranchiseItemVariant, isChecked: Boolean)
}
