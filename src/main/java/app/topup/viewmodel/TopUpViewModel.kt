/*
 * Holds the top-up screen's state as LiveData fields and builds its remote calls, each one a
 * PartnerApi call wrapped by CoroutineUtils.resultLiveData. cardDetail is the hub: each new value
 * starts a top-up info request and recomputes a numeric card status. Both top-up calls read the
 * card's distribution id from it, so it has to be set before a top-up is sent. calculatedBalance
 * adds topUpAmount to whatever balance holds.
 */
package app.topup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import app.base.view.BaseViewModel
import app.model.transaction.IdValuePair
import app.datasource.remote.RemoteResult
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.models.Card
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.datasource.remote.request.AddMembershipRequest
import com.eldarel.partner.datasource.remote.request.CheckPinRequest
import com.eldarel.partner.datasource.remote.request.TopUpBalanceRequest
import com.eldarel.partner.datasource.remote.request.TransactionHistoryRequest
import com.eldarel.partner.datasource.remote.request.TransactionInfoRequest
import com.eldarel.partner.datasource.remote.response.AddMembershipResponse
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionInfoResponse
import app.model.ProgramCardModel
import app.preferences.PreferenceKey
import com.eldarel.partner.models.SkuItem
import app.util.CoroutineUtils
import app.franchise.order.repo.PartnerInfoRepository
import com.eldarel.partner.ui.main.MainActivity
import org.koin.core.qualifier.TypeQualifier
import java.io.File
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.get
import com.eldarel.partner.datasource.local.CacheDatabase

class TopUpViewModel : BaseViewModel(), KoinComponent {

    // The outlet's repository of the outlet_code scope, whose partner info the main screen has loaded already.
    internal val stateHolder = getKoin().getOrCreateScope("outlet_code", TypeQualifier(MainActivity::class)).get<PartnerInfoRepository>()
    val state = stateHolder.partnerInfo

    val service: TadaPartnerService by inject()
    /**
     * Fixed when the view model is created; cardStatus compares subscription end dates against
     * this moment, not against the current time.
     */
    val createdAt = Date()

    /**
     * Set only inside registerMember's call block, along with isMembershipRequested.
     */
    var isRegistering: Boolean = false
    var isMembershipRequested: Boolean = false
    var navigationEvents: ProgramCardModel? = null

    var cardNumber = MutableLiveData<String>()
    var countryCode = MutableLiveData<String>()
    var cardDetail = MutableLiveData<CardDetailResponse>()
    var selectedCard = MutableLiveData<Card?>()
    /**
     * Typed Any because it may hold a Balance or a Wallet; calculatedBalance handles both and uses
     * the plain amount for anything else.
     */
    var balance = MutableLiveData<Any>()
    var topUpAmount = MutableLiveData<Double>()

    /**
     * Recomputed only when topUpAmount changes, reading balance at that moment; a later change to
     * balance alone does not update it. Example: an amount of 100 with a Balance of 50 points
     * gives 150, with a Wallet of 20 gives 120, and with no balance gives 100. A null point or
     * wallet balance gives null.
     */
    var calculatedBalance = Transformations.switchMap(topUpAmount) {
        var t = balance.value
        var result = if (t is Balance) {
            val pointBalance = t.pointBalance
            if (pointBalance != null) {
                it + pointBalance
            } else {
                null
            }
        } else {
            it
        }

        // Checked after the Balance branch and overrides its result; for a Wallet, that branch has
        // left the plain amount.
        if (t is Wallet) {
            val pointBalance = t.balance
            if (pointBalance != null) {
                result = it + pointBalance
            } else {
                result = null
            }
        }

        return@switchMap MutableLiveData<Double?>(result)
    }

    fun fetchCardDetail(cardNumber: String): LiveData<RemoteResult<CardDetailResponse>> =
        CoroutineUtils.resultLiveData({
            service.getCardDetail(cardNumber)
        })

    fun checkTerminalPin(pinCode: String) = CoroutineUtils.resultLiveData({
        service.checkTerminalPin(CheckPinRequest(pinCode))
    })

    /**
     * Today's date, formatted with the device locale, is sent as both ends of the range.
     */
    fun getTransactionHistory() = CoroutineUtils.resultLiveData({
        val date = Date()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        service.getTransactionHistory(
            TransactionHistoryRequest(
                format,
                format
            ), 1, 1
        )
    })

    fun registerMember(
        isMember: Boolean,
        memberName: String,
        memberPhone: String,
        memberEmail: String?
    ) = CoroutineUtils.resultLiveData({
        // Both flags are set when the call block runs, before the request is made and whatever its
        // outcome.
        isRegistering = true
        isMembershipRequested = isMember
        // Country falls back to ID when no country code has been set.
        service.registerMembershipReward(
            AddMembershipRequest(
                country = countryCode.value ?: "ID",
                programId = memberName,
                phoneNumber = memberPhone,
                cashierPin = memberEmail
            )
        )
    })

    fun topUpBalance(
        topUpAmount: Double,
        pinCode: String,
        paymentMethod: IdValuePair?,
        paymentRewards: List<IdValuePair>,
        splitPayment: String
    ) = CoroutineUtils.resultLiveData({
        // With no card detail loaded, the distribution id goes out empty, and without a payment
        // method the type falls back to balance. No SKU items are sent on this path.
        service.topUpBalance(
            TopUpBalanceRequest(
                distributionId = cardDetail.value?.card?.distributionId.orEmpty(),
                amount = topUpAmount,
                cashierPin = pinCode,
                paymentType = paymentMethod?.id ?: "balance",
                items = emptyList(),
                billNumber = splitPayment
            )
        )
    })

    /** Tops up the chosen balance; the reward, when one is picked, is sent as the payment type. */
    fun submitBalanceTopUp(
        amount: Double,
        billNumber: String,
        reward: IdValuePair?,
        items: List<SkuItem>,
        pin: String?
    ) = CoroutineUtils.resultLiveData({
        // Same request as topUpBalance, but with caller-supplied items and a nullable PIN.
        service.topUpBalance(
            TopUpBalanceRequest(
                distributionId = cardDetail.value?.card?.distributionId.orEmpty(),
                amount = amount,
                billNumber = billNumber,
                paymentType = reward?.id ?: "balance",
                items = items,
                cashierPin = pin
            )
        )
    })

    /** Tops up the named wallet of the card on screen. */
    fun submitWalletTopUp(amount: Double, billNumber: String, walletName: String, items: List<SkuItem>, pin: String?) =
        CoroutineUtils.resultLiveData(topUpWallet(amount, billNumber, walletName, items, pin))

    fun fetchTransactionDetail(id: Int) = CoroutineUtils.resultLiveData(transactionDetail(id))

    /** Runs one of the deferred calls of this view model and reports its result. */
    fun <T> asyncProcess(call: suspend () -> Response<T>) = CoroutineUtils.resultLiveData(call)

    var membershipResponse: AddMembershipResponse? = null

    var receiptFile: File? = null

    /**
     * A new request starts for each cardDetail value, pairing the outlet code from shared
     * preferences (empty when unset) with that card's distribution id.
     */
    val transactionInfo: LiveData<RemoteResult<TransactionInfoResponse>> =
        Transformations.switchMap(cardDetail) {
            CoroutineUtils.resultLiveData({
                val request = TransactionInfoRequest(
                    terminalId = application.sharedPref.getString(PreferenceKey.OUTLET_CODE.toString(), "")
                        .orEmpty(),
                    distributionId = it.card?.distributionId.orEmpty()
                )
                service.getTopUpInfo(request)
            })
        }

    /**
     * Taken from the local cache database's payment reward DAO when the view model is built.
     */
    val paymentRewards = get<CacheDatabase>().paymentRewardDao().all()

    /**
     * Maps each cardDetail to one status code: 5 when the subscription ended before createdAt, 1
     * when suspended, and 2 or 3 for a missing, deactivated or inactive status with an active or
     * inactive program. It gives 0 when activated and 4 when activated without a customer name.
     * Any other status emits nothing.
     */
    val cardStatus = Transformations.switchMap(cardDetail) {
        val card = it
        liveData<Int> {
            val subscription = card.subscription
            val endAt = subscription?.endAt
            // Checked first, so an ended subscription yields 5 whatever the card status is.
            if (endAt != null && endAt.before(createdAt)) {
                // subscription ended
                emit(5)
                return@liveData
            }
            val status = card.status
            when {
                status == null || status == "deactivated" || status == "inactive" -> {
                    val program = card.program
                    if (program?.active == true) {
                        // program active
                        emit(2)

                    } else {
                        // program inactive
                        emit(3)

                    }

                }
                status == "suspended" -> {
                    // suspended
                    emit(1)
                }

                status == "activated" -> {
                    if (card.isCustomerNameMissing()) {
                        // activated, customer name missing
                        emit(4)
                    } else {
                        // activated
                        emit(0)
                    }
                }
            }
        }
    }

    companion object
}
