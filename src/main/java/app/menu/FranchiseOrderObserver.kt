/*
 * On a successful remote result, sets the franchise main-menu entry's badge to the number of
 * listed orders; other results change nothing. The casts throw unless the value is a
 * FranchiseOrderListResponse and the menu's adapter is a MainMenuAdapter.
 */
package app.menu

import com.eldarel.partner.ui.main.MainActivity
import com.eldarel.partner.ui.main.AccessMenuType
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.datasource.remote.RemoteResult
import com.eldarel.partner.datasource.remote.response.FranchiseOrderListResponse

class FranchiseOrderObserver(private val activity: MainActivity) : Observer<RemoteResult<*>> {
    override fun onChanged(result: RemoteResult<*>?) {
        when (result) {
            is RemoteResult.Success -> {
                val data = result.value as FranchiseOrderListResponse
                // A null list counts as 0, which MainMenuAdapter shows as no badge.
                val badge = data.data?.size ?: 0
                val adapter = activity.findViewById<RecyclerView>(ViewIds.recyclerMainMenu).adapter as MainMenuAdapter
                adapter.updateBadge(AccessMenuType.MENU_FRANCHISE, badge)
            }
            else -> {}
        }
    }
}
