package e.a.a.a.c.franchisedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.view.BaseViewModel
import app.datasource.remote.NetworkLiveData
import app.datasource.remote.PartnerApi
import app.model.transaction.PartnerInfoEntity
import app.franchise.order.repo.PartnerInfoRepository
import app.common.util.ext.view.sharedViewModel
import com.eldarel.partner.models.FranchiseOrder
import kotlinx.coroutines.Dispatchers
import org.koin.core.inject

/**
 * Holds one order's detail screen state; order actions are extension functions that call network
 * directly.
 */
class FranchiseOrderDetailViewModel : BaseViewModel() {

  private val sharedViewModel: PartnerInfoRepository = sharedViewModel()
  internal val network: PartnerApi by inject()

  /**
   * Reads partner info from the shared repository, so every screen using it sees the same value.
   */
  val state: LiveData<PartnerInfoEntity> = sharedViewModel.partnerInfo

  val orderData = MutableLiveData<FranchiseOrder>()

  fun franchiseOrderDetailRequest(orderId: String): NetworkLiveData<FranchiseOrder> =
    NetworkLiveData(Dispatchers.IO) {
      network.getFranchiseOrder(orderId)
    }

}
