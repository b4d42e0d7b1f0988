/*
 * On a successful remote result, sets the order main-menu entry's badge to the response's count;
 * other results change nothing. The casts throw unless the value is an OrderCountResponse and the
 * menu's adapter is a MainMenuAdapter.
 */
package app.menu

import com.eldarel.partner.ui.main.MainActivity
import com.eldarel.partner.ui.main.AccessMenuType
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.OrderCountResponse

class OrderCountObserver(private val activity: MainActivity) : Observer<RemoteResult<*>> {
    override fun onChanged(result: RemoteResult<*>?) {
        when (result) {
            is RemoteResult.Success -> {
                val data = result.value as OrderCountResponse
                // A count of 0 or less hides the badge.
                val count = data.count
                val adapter = activity.findViewById<RecyclerView>(ViewIds.recyclerMainMenu).adapter as MainMenuAdapter
                adapter.updateBadge(AccessMenuType.MENU_ORDER, count)
            }
            else -> {}
        }
    }
}
