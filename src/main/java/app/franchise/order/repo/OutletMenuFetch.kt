/*
 * Loads one outlet's menu through the view model's API. outletMenuState gets Loading first, and
 * the menu goes to outletMenu only on success. The final result, success or failure, always ends
 * in outletMenuState.
 */
package app.franchise.order.repo

import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.FranchiseItemListResponse

class OutletMenuFetch(private val viewModel: FranchiseOrderViewModel, private val outletId: String) {

  suspend fun fetch() {
    viewModel.outletMenuState.postValue(RemoteResult.Loading)
    val state = CoroutineUtils.safeApiCall<FranchiseItemListResponse> {
      viewModel.service.listItems(outletId)
    }

    if (state is RemoteResult.Success) {
      val menu = state.value.data
      viewModel.outletMenu.postValue(menu)
    }

    viewModel.outletMenuState.postValue(state)
  }
}
