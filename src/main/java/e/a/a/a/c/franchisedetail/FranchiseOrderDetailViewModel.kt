/*
 * View model for one franchise order's detail screen. It holds the displayed order in orderData
 * and exposes partner info from a shared repository. Each order action is turned into a LiveData
 * of RemoteResult. Action methods delegate to extension functions in this package, which build
 * request bodies and call the injected API. actionLiveData runs them on the IO dispatcher. Nothing
 * is sent until a returned LiveData is observed, and each call to an action method builds a new
 * LiveData with its own request.
 */
package e.a.a.a.c.franchisedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import app.base.view.BaseViewModel
import app.datasource.remote.NetworkLiveData
import app.datasource.remote.PartnerApi
import app.model.transaction.PartnerInfoEntity
import app.franchise.order.repo.PartnerInfoRepository
import com.eldarel.partner.models.FranchiseOrder
import kotlinx.coroutines.Dispatchers
import org.koin.core.inject
import e.a.a.a.c.franchisedetail.confirmOrder as confirmOrderCall
import e.a.a.a.c.franchisedetail.getShippingCompanies as getShippingCompaniesCall

class FranchiseOrderDetailViewModel : BaseViewModel() {

  /**
   * Repository looked up with this view model as its argument; state below exposes its partnerInfo
   * directly.
   */
  private val sharedViewModel: PartnerInfoRepository = PartnerInfoRepository.getInstance(this)
  /**
   * Resolved lazily by Koin on first use, and internal so the package's extension functions can
   * reach it.
   */
  internal val network: PartnerApi by inject()

  val state: LiveData<PartnerInfoEntity> = sharedViewModel.partnerInfo

  /**
   * Current order on screen, written by the detail state observer and the driver-found handler.
   */
  val orderData = MutableLiveData<FranchiseOrder>()

  /**
   * The detail fetch goes through NetworkLiveData on the IO dispatcher instead of actionLiveData.
   */
  fun franchiseOrderDetailRequest(orderId: String): NetworkLiveData<FranchiseOrder> =
    NetworkLiveData(Dispatchers.IO) {
      network.getFranchiseOrder(orderId)
    }

  // Each action emits Loading, then the result of its call, once the LiveData is observed.
  private fun <T> actionLiveData(call: suspend () -> retrofit2.Response<T>): LiveData<RemoteResult<T>> =
    liveData(Dispatchers.IO) {
      emit(RemoteResult.Loading)
      emit(CoroutineUtils.safeApiCall { call() })
    }

  fun requestFranchiseOrderDetailAsLiveData(orderId: String) = franchiseOrderDetailRequest(orderId)

  fun getShippingMethodListAsLiveData() = actionLiveData { getShippingCompaniesCall() }

  /**
   * confirmOrderCall is the aliased extension; a bare confirmOrder here would resolve to this
   * member, since members win over extensions.
   */
  fun confirmOrder(orderId: String) = actionLiveData { confirmOrderCall(orderId) }

  fun requestPickupFranchiseOrder(orderId: String) = actionLiveData { requestPickUp(orderId) }

  fun completeFranchiseOrder(orderId: String, courier: String) = actionLiveData { completeOrder(orderId, courier) }

  fun cancelFranchiseOrder(orderId: String, reason: String) = actionLiveData { cancelOrder(orderId, reason) }

  fun updateFranchiseOrderTrackingNumber(orderId: String, tracking: String, courierId: Int) =
    actionLiveData { updateTrackingNumber(orderId, tracking, courierId) }

}
