/*
 * Passes one variant's switch change to the adapter's listener, which is read at the moment of the
 * change, so a later assignment still applies.
 */
package franchise.menu.item

import android.widget.CompoundButton
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant

class VariantCheckedListener(
    val adapter: VariantMenuAdapter,
    val variant: FranchiseItemVariant,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        adapter.listener?.onVariantChecked(variant, isChecked)
    }
}
