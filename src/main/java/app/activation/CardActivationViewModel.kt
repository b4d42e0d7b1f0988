package app.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.view.BaseViewModel
import app.model.transaction.PartnerInfoEntity
import app.franchise.order.repo.PartnerInfoRepository
import app.datasource.remote.PartnerApi
import com.eldarel.partner.datasource.remote.request.CardActivationRequest
import com.eldarel.partner.datasource.remote.request.CheckPinRequest
import com.eldarel.partner.datasource.remote.response.CardActivationResponse
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import app.franchise.order.repo.partnerInfoRepository
import org.koin.core.KoinComponent
import org.koin.core.inject

class CardActivationViewModel : BaseViewModel(), KoinComponent {

    private val service: PartnerApi by inject()
    private val repository: PartnerInfoRepository = partnerInfoRepository(this)

    /**
     * This exposes the repository's LiveData itself, so observers see its updates directly.
     */
    val partnerInfo: LiveData<PartnerInfoEntity> = repository.partnerInfo
    /**
     * Stays null until a caller assigns it.
     */
    var activationResponse: CardActivationResponse? = null
    val cardDetail: MutableLiveData<CardDetailResponse> = MutableLiveData()

    /**
     * The amount is always sent as 0.0. The card goes by its distribution id (a card not yet
     * activated has no card number); null when cardDetail has no value yet or the value has no card.
     */
    suspend fun activateCard(code: String?) =
        service.activateCard(
            CardActivationRequest(
                0.0,
                cardDetail.value?.card?.distributionId,
                code
            )
        )

    suspend fun checkCashierPin(pin: String) = service.checkCashierPin(CheckPinRequest(pin))
}
