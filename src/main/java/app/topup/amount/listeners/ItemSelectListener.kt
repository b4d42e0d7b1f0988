/*
 * Records the reward picked from an adapter-backed list as the top-up fragment's selected reward.
 */
package app.topup.amount.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.model.transaction.IdValuePair
import com.eldarel.partner.ui.topup.topupamount.TopUpAmountFragment

class ItemSelectListener<T>(private val adapter: ArrayAdapter<T>,
                            private val amountFragment: TopUpAmountFragment,
                            rewards: List<IdValuePair>) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?,
                             view: View?,
                             position: Int,
                             id: Long) {
        // The nullable cast lets a null item clear the selection. A non-null item of another type
        // throws ClassCastException.
        amountFragment.selectedReward = adapter.getItem(position) as IdValuePair?
    }
}
