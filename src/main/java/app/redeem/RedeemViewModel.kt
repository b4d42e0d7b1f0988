package app.redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.partnerInfoRepository
import app.preferences.PreferenceKey
import app.model.transaction.PartnerInfoEntity
import app.util.resultLiveData
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.models.walletbalance.Balance
import com.eldarel.partner.datasource.remote.models.walletbalance.Wallet
import com.eldarel.partner.datasource.remote.request.CheckPinRequest
import com.eldarel.partner.datasource.remote.request.OtpRequest
import com.eldarel.partner.datasource.remote.request.OtpValidateRequest
import com.eldarel.partner.datasource.remote.request.RedeemBalanceRequest
import com.eldarel.partner.datasource.remote.request.RedeemEgiftRequest
import com.eldarel.partner.datasource.remote.request.TransactionHistoryRequest
import com.eldarel.partner.datasource.remote.request.TransactionInfoRequest
import com.eldarel.partner.datasource.remote.request.VoidTransactionRequest
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.RedeemEgiftResponse
import com.eldarel.partner.datasource.remote.response.TopUpBalanceResponse
import com.eldarel.partner.datasource.remote.response.TransactionInfoResponse
import com.eldarel.partner.models.SkuItem
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared by every screen of RedeemActivity (scoped to the activity): the card or e-voucher being
 * redeemed, the chosen balance or wallet, the amount and bill, and the redeem, OTP and void calls.
 */
class RedeemViewModel : BaseViewModel(), KoinComponent {

    internal val service3: PartnerApi by inject()
    private val dataSource: PartnerInfoRepository = partnerInfoRepository(this)

    /** When this redeem session started; subscriptions that ended before it count as expired. */
    val timestamp = Date()

    val partnerInfo: LiveData<PartnerInfoEntity> = dataSource.partnerInfo
    val state: LiveData<PartnerInfoEntity> = partnerInfo

    val egiftDetail = MutableLiveData<DetailEgiftResponse>()
    /** The phone number the cards were looked up by. */
    val pendingCode = MutableLiveData<String>()
    val cardDetail = MutableLiveData<CardDetailResponse>()
    val cardsByPhone = MutableLiveData<List<CardDetailByPhone>>()

    /** The Balance or Wallet being redeemed from. */
    val selectedInstrument = MutableLiveData<Any>()

    /** The deduction in the instrument's own units (points or money). */
    val inputAmount = MutableLiveData<Double>()

    /** The typed transaction amount and the bill number sent with the redeem. */
    var amount = 0.0
    var outletCode = ""
    val skuItems = mutableListOf<SkuItem>()

    /** The card owner's phone, where the OTP is sent; kept in step with [cardDetail]. */
    val phoneNumber = MutableLiveData<String>()

    /**
     * Set when the customer has to confirm the redeem with an OTP first: for a card found by the
     * owner's phone number (not presented), the code goes to that phone.
     */
    val otpRequest = MutableLiveData<OtpRequest>()
    private val otpForCardByPhone = androidx.lifecycle.Observer<CardDetailResponse?> { card ->
        phoneNumber.value = card?.user?.phone.orEmpty()
        val phone = pendingCode.value
        val cardNo = card?.card?.cardNumber
        otpRequest.value = if (phone != null && cardNo != null) OtpRequest(phone, cardNo, 6) else null
    }

    init {
        cardDetail.observeForever(otpForCardByPhone)
    }

    override fun onCleared() {
        cardDetail.removeObserver(otpForCardByPhone)
        super.onCleared()
    }

    val topUpResult = MutableLiveData<TopUpBalanceResponse>()

    /** The receipt photo being taken on the success screen. */
    var imageFile: File? = null

    /** 0 active, 1 suspended, 2 inactive card, 3 inactive program, 4 unregistered, 5 expired. */
    val cardStatus: LiveData<Int> = Transformations.switchMap(cardDetail) { response ->
        liveData<Int> {
            if (response != null) cardStatus(this, response)
        }
    }

    /** What is left on the selected instrument after the deduction. */
    val remainingAmount: LiveData<Double> = MediatorLiveData<Double>().apply {
        val update = {
            val balance = when (val instrument = selectedInstrument.value) {
                is Balance -> instrument.pointBalance ?: 0.0
                is Wallet -> instrument.balance ?: 0.0
                else -> 0.0
            }
            value = balance - (inputAmount.value ?: 0.0)
        }
        addSource(inputAmount) { update() }
        addSource(selectedInstrument) { update() }
    }

    // E-voucher with extra sales
    var minTransactionAmount = 0.0
    var maxDiscount = 0.0
    val numberInput = MutableLiveData<String>()
    val transactionAmount = MutableLiveData<Double>()
    val redeemResult = MutableLiveData<Any>()

    /**
     * The bill number must be filled when the partner asks for it, and the amount must reach the
     * voucher's minimum transaction.
     */
    val canRedeem: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = {
            val billFilled = state.value?.isShowAdd() != true || !numberInput.value.isNullOrBlank()
            value = billFilled && (transactionAmount.value ?: 0.0) >= minTransactionAmount
        }
        addSource(numberInput) { update() }
        addSource(transactionAmount) { update() }
        addSource(state) { update() }
    }

    /** The balances and wallets this terminal may redeem from, for the card on screen. */
    val redeemInfo: LiveData<RemoteResult<TransactionInfoResponse>> = Transformations.switchMap(cardDetail) {
        resultLiveData({
            service3.getRedeemInfo(
                TransactionInfoRequest(
                    application.sharedPref.getString(PreferenceKey.OUTLET_CODE.name, "").orEmpty(),
                    it?.card?.distributionId.orEmpty()
                )
            )
        })
    }

    fun fetchCardDetail(cardNo: String): LiveData<RemoteResult<CardDetailResponse>> = resultLiveData({
        service3.getCardDetail(cardNo)
    })

    private fun redeemRequest(pin: String?, walletName: String?) = RedeemBalanceRequest(
        distributionId = cardDetail.value?.card?.distributionId.orEmpty(),
        amount = amount,
        pin = pin,
        billNumber = outletCode,
        walletName = walletName,
        items = skuItems.toList()
    )

    fun redeemBalance(pin: String?): LiveData<RemoteResult<TopUpBalanceResponse>> = resultLiveData({
        service3.redeemBalance(redeemRequest(pin, null))
    })

    fun redeemWallet(pin: String?): LiveData<RemoteResult<TopUpBalanceResponse>> = resultLiveData({
        service3.redeemWalletBalance(redeemRequest(pin, (selectedInstrument.value as? Wallet)?.wallet))
    })

    fun requestOtpLiveData(phoneNumber: String, cardNumber: String) = resultLiveData({
        service3.requestOtp(OtpRequest(phoneNumber, cardNumber, 6))
    })

    fun validateOtpLiveData(otp: String, cardNumber: String) = resultLiveData({
        service3.validateOtp(OtpValidateRequest(otp, cardNumber, 6))
    })

    /** The latest transaction of today, to tell whether a failed redeem went through anyway. */
    fun getLatestTransaction(): LiveData<RemoteResult<Transaction>> =
        Transformations.map(resultLiveData({
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            service3.getTransactionHistory(TransactionHistoryRequest(today, today), 1, 1)
        })) { result ->
            if (result is RemoteResult.Success) {
                result.value.firstOrNull()?.let { RemoteResult.Success(it) } ?: RemoteResult.Failure.EmptyFailure
            } else {
                @Suppress("UNCHECKED_CAST")
                result as RemoteResult<Transaction>
            }
        }

    fun getTransactionDetail(transactionId: Int) = resultLiveData({
        service3.getTransactionDetail(transactionId)
    })

    fun checkTerminalPin(pin: String) = resultLiveData({
        service3.checkTerminalPin(CheckPinRequest(pin))
    })

    fun voidRedeem(transactionNumber: String) = resultLiveData({
        service3.voidTransaction(VoidTransactionRequest(transactionNumber))
    })

    fun redeemVoucher(voucherCode: String, billNumber: String, billAmount: String?) = resultLiveData({
        service3.redeemEgift(RedeemEgiftRequest(voucherCode, billNumber, billAmount))
    })
}
