/*
 * Holds state for registering a card. It holds the form entries, the selected country code, image
 * upload state and card detail state. Listeners update entries through updateEntry. getCardDetail
 * fills cardDetail and reports progress in cardDetailState, and registerCustomerCard sends the
 * filled form for a customer.
 */
package app.registration.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.form.CustomerForm
import app.franchise.order.repo.ImageUploader
import app.preferences.PreferenceKey
import app.util.CoroutineUtils.safeApiCall
import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.datasource.remote.models.CustomerFormPayload
import com.eldarel.partner.datasource.remote.request.RegisterCustomerRequest
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import kotlinx.coroutines.launch
import java.io.File

class RegistrationCardViewModel(
    cardNumber: String
) : BaseViewModel() {
    val cardNumber: String
    val entries: MutableLiveData<List<CustomerForm>>
    val repository: ImageUploader
    val repositoryState: MutableLiveData<ImageUploader.UploadState>
    /**
     * Fetched from Koin only on first use.
     */
    private val network: PartnerApi by lazy { getKoin().get() }
    val cardDetailState: MutableLiveData<RemoteResult<CardDetailResponse>> = MutableLiveData()
    val cardDetail: MutableLiveData<CardDetailResponse> = MutableLiveData()

    /**
     * Declared before the first init block, which posts to it; moving it below would leave it null
     * at that point.
     */
    val countryCodes: MutableLiveData<CountryCode> = MutableLiveData()

    /**
     * Stored dial and country codes, with "62" and "ID" when a key is missing; the country name is
     * left empty.
     */
    init {
        val dialCode =
            application.sharedPref.getString(PreferenceKey.DIAL_CODE.name, "62")
                ?: "62"
        val countryCode =
            application.sharedPref.getString(PreferenceKey.COUNTRY_CODE.name, "ID")
                ?: "ID"
        countryCodes.postValue(
            CountryCode(countryCode, "", dialCode))
    }

    init {
        this.cardNumber = cardNumber
        this.entries = MutableLiveData()
        this.repository = ImageUploader()
        // Shares the uploader's LiveData, so upload progress needs no copying.
        this.repositoryState = repository.uploadState
    }

    var selectedItem: CustomerForm? = null
    var selectedValue: String? = null
    var photoFile: File? = null

    /**
     * Entries that are null or not a mutable list, or a key matching no entry (index -1), leave
     * everything unchanged.
     */
    fun updateEntry(
        key: String, display: String, value: String, isError: Boolean = false,
        customErrorMessage: String? = null
    ) {
        // Only a mutable list of entries can be updated in place
        val currentEntries = this.entries.value as? MutableList<CustomerForm>
        var selectedEntry: CustomerForm? = null
        val position = currentEntries?.indexOfFirst { item -> item.key == key } ?: -1
        currentEntries?.getOrNull(position)?.apply {
            this.answerDisplay = display
            this.answerValue = value
            this.isError = isError
            this.customErrorMessage = customErrorMessage
            selectedEntry = this
        }

        selectedEntry?.run {
            currentEntries?.set(position, selectedEntry!!)
            // The entry was changed in place, so the list is assigned again to notify observers;
            // setValue must run on the main thread.
            this@RegistrationCardViewModel.entries.value = currentEntries
        }
    }

    fun getCardDetail() {
        viewModelScope.launch {
            cardDetailState.postValue(RemoteResult.Loading)
            val result = safeApiCall { network.getCardDetail(cardNumber) }
            // Detail is posted before the state, so observers seeing Success can read it.
            if (result is RemoteResult.Success) cardDetail.postValue(result.value)
            cardDetailState.postValue(result)
        }
    }

    /**
     * Suspends and returns the RemoteResult; callers need a coroutine.
     */
    suspend fun registerCustomerCard(customerId: String, card: List<CustomerFormPayload>) =
        safeApiCall { network.registerCardCustomer(RegisterCustomerRequest(customerId, card)) }
}
