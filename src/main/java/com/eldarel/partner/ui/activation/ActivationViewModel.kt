package com.eldarel.partner.ui.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.activation.CardActivationViewModel
import app.datasource.remote.RemoteResult
import app.model.transaction.PartnerInfoEntity
import app.util.CoroutineUtils.resultLiveData
import com.eldarel.partner.datasource.remote.response.CardActivationResponse
import com.eldarel.partner.datasource.remote.response.CardDetailResponse

/**
 * The activation screens' view model, shared by ActivationActivity and its fragments. It runs the
 * calls of CardActivationViewModel, each as a LiveData of its result that the fragment observes.
 */
class ActivationViewModel : ViewModel() {

    private val activation = CardActivationViewModel()

    val cardDetail: MutableLiveData<CardDetailResponse> = activation.cardDetail

    /**
     * The outlet's partner info (currency, distributor config) from the local cache. The fragments
     * read its value when the cashier taps, so it is kept loaded while this view model lives.
     */
    val cardState: LiveData<PartnerInfoEntity> = activation.partnerInfo
    private val keepLoaded = Observer<PartnerInfoEntity> { }

    init {
        cardState.observeForever(keepLoaded)
    }

    override fun onCleared() {
        cardState.removeObserver(keepLoaded)
    }

    var activationResponse: CardActivationResponse?
        get() = activation.activationResponse
        set(value) {
            activation.activationResponse = value
        }

    /**
     * Each call starts a new check of the cashier PIN.
     */
    fun checkPin(pin: String): LiveData<RemoteResult<String>> = resultLiveData({
        activation.checkCashierPin(pin)
    })

    /**
     * Activates the card in cardDetail; pin is null when no cashier PIN was asked for.
     */
    fun activateCard(pin: String?): LiveData<RemoteResult<CardActivationResponse>> = resultLiveData({
        activation.activateCard(pin)
    })
}
