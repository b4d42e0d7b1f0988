/*
 * Holds a variant row's switch; the adapter looks up the text views on each bind.
 */
package franchise.menu.item

import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import id.tada.partner.R

class VariantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var switchView: Switch = view.findViewById(R.id.swMenuVariant)
}
