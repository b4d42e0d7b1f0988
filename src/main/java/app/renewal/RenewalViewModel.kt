/*
 * Holds the renewal flow's state: the customer from the partner-info repository, a card detail set
 * from outside, and a CardInfo that a MediatorLiveData derives from both. Card lookup and renewal
 * calls each return a new NetworkLiveData that runs on the IO dispatcher.
 */
package app.renewal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.view.BaseViewModel
import app.datasource.remote.NetworkLiveData
import app.franchise.order.repo.PartnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.request.RenewSubscriptionRequest
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinComponent
import org.koin.core.get
import java.util.Date

class RenewalViewModel : BaseViewModel(), KoinComponent {
    /**
     * Koin resolves this on the first network call rather than at construction.
     */
    private val network by lazy { get<TadaPartnerService>() }
    private val customerStore: PartnerInfoRepository = get()

    val customer: LiveData<PartnerInfoEntity> = customerStore.partnerInfo

    /**
     * RenewalCardDetailObserver writes this, and each new value makes cardInfo recompute.
     */
    var cardDetail = MutableLiveData<CardDetailResponse>()

    /**
     * Both sources share one combiner, and each observer reads the other source's current value,
     * so an emission from either side yields a CardInfo once both are non-null. As with any
     * MediatorLiveData, the sources are followed only while cardInfo is observed.
     */
    val cardInfo = MediatorLiveData<CardInfo>().apply {
        val combiner = CardInfoCombiner(cardInfo = this)
        addSource(customer, CardInfoObserver(combiner, this@RenewalViewModel))
        addSource(cardDetail, CardDetailObserver(combiner, this@RenewalViewModel))
    }

    data class CardInfo(val expired: Boolean, val notRegistered: Boolean, val requireCustomerData: Boolean)



    fun getCardDetail(cardNumber: String): NetworkLiveData<CardDetailResponse> {
        return NetworkLiveData(Dispatchers.IO) {
            network.getCardDetail(cardNumber)
        }
    }

    /**
     * The source and payment method are fixed strings, while packageId and voucherCode are passed
     * on as given, even when null.
     */
    fun processRenewal(subscriptionId: String, packageId: String?, voucherCode: String?) =
        NetworkLiveData(Dispatchers.IO) {
            network.renewSubscription(
                RenewSubscriptionRequest(
                    subscriptionId,
                    "tada_partner",
                    "cash",
                    packageId,
                    voucherCode
                )
            )
        }

    // Emits a new CardInfo only once both the customer and the card detail are known
    private class CardInfoCombiner(private val cardInfo: MediatorLiveData<CardInfo>) : (PartnerInfoEntity?, CardDetailResponse?) -> Unit {
        /**
         * Example: a subscription whose end date for the merchant's country is yesterday, a name
         * present and no program gives CardInfo(true, false, false). A null subscription or
         * program gives false for that field.
         */
        override fun invoke(customer: PartnerInfoEntity?, cardDetail: CardDetailResponse?) {
            customer?.let { customerInfo ->
                cardDetail?.let { detailCard ->
                    // Update the result
                    cardInfo.value = CardInfo(
                        detailCard.subscription?.endAtFor(customerInfo.merchant?.countryCode)?.before(Date()) ?: false,
                        detailCard.isCustomerNameMissing(),
                        detailCard.program?.isCustomerDataRequired ?: false
                    )
                }
            }
        }
    }

    private class CardInfoObserver(
        private val combiner: CardInfoCombiner,
        private val viewModel: RenewalViewModel
    ) : Observer<PartnerInfoEntity> {
        override fun onChanged(customerInfo: PartnerInfoEntity) {
            // cardDetail may still be null here, in which case the combiner emits nothing.
            combiner.invoke(customerInfo, viewModel.cardDetail.value)
        }
    }

    private class CardDetailObserver(
        private val combiner: CardInfoCombiner,
        private val viewModel: RenewalViewModel
    ) : Observer<CardDetailResponse> {
        override fun onChanged(detailCard: CardDetailResponse) {
            combiner.invoke(viewModel.customer.value, detailCard)
        }
    }
}
