/*
 * Click handler that ignores the clicked view and asks the fragment to show its change-courier
 * dialog.
 */
package app.order.detail.events

import android.view.View
import com.eldarel.partner.ui.order.detail.OrderDetailFragment

internal class FragmentClickListener(private val fragment: OrderDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showChangeCourierDialog()
    }
}
