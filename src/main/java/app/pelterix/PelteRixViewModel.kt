/*
 * Holds the state of the eGift screen. It tracks the selected country, which starts from shared
 * preferences. It keeps the full eGift list, which feeds a single view, a package view and a
 * search-filtered view. It also runs network calls that list generations or generate an eGift for
 * a store. The filtered list is a mediator fed by both the full list and the search query, so a
 * change to either reruns one shared filter on a background coroutine. Generation reads the
 * selected eGift and country when its request block runs, not when it is created.
 */
package app.pelterix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.base.view.BaseViewModel
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.partnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import app.preferences.PreferenceKey
import com.eldarel.partner.datasource.local.entities.CountryCode
import app.datasource.remote.NetworkLiveData
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.models.Egift
import com.eldarel.partner.datasource.remote.request.EgiftGenerateAsStoreRequest
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.Locale

class PelteRixViewModel : BaseViewModel(), KoinComponent {
    val selectedCountry = MutableLiveData<CountryCode>()
    val currentPage = MutableLiveData(1)
    private val service: TadaPartnerService by inject()
    private val pinViewModel: PartnerInfoRepository = partnerInfoRepository(this)

    val pinNumber: LiveData<PartnerInfoEntity> = pinViewModel.partnerInfo
    /**
     * Emits true only when the distributor config's useCashierPin is exactly true. Null partner
     * info, or a missing distributor or config, gives false.
     */
    var cashierPinEnabled: LiveData<Boolean> = Transformations.switchMap(pinNumber) { partnerInfo ->
        liveData {
            emit(partnerInfo?.distributor?.config?.useCashierPin == true)
        }
    }
    val egiftGenerateAsStoreResponse = MutableLiveData<EgiftGenerateAsStoreResponse>()

    val allEgifts = MutableLiveData<List<Egift>>()
    /**
     * isPackage is compared to false and true explicitly, so an eGift with a null isPackage
     * appears in neither the single list nor the package list.
     */
    val singleEgifts: LiveData<List<Egift>> = Transformations.map(allEgifts) { egifts ->
        egifts.filter { it.isPackage == false }
    }
    val packageEgifts: LiveData<List<Egift>> = Transformations.map(allEgifts) { egifts ->
        egifts.filter { it.isPackage == true }
    }
    val selectedEgift = MutableLiveData<Egift>()
    val quantity = MutableLiveData(1)

    val egiftGenerations = NetworkLiveData(viewModelScope.coroutineContext) {
        service.listEgiftGenerations()
    }

    val searchQuery = MutableLiveData<String>()
    val filteredEgifts = MediatorLiveData<List<Egift>>()
    private val searchFilter = SearchFilter(filteredEgifts, this)

    init {
        // postValue delivers the country asynchronously, so the value may still be null right
        // after construction. A missing or null preference falls back to "ID" and "62".
        selectedCountry.postValue(
            CountryCode(
                application.sharedPref.getString(PreferenceKey.COUNTRY_CODE.name, "ID") ?: "ID",
                "",
                application.sharedPref.getString(PreferenceKey.DIAL_CODE.name, "62") ?: "62"
            )
        )

        // Each source's observer pairs its new value with the current value of the other source,
        // so filteredEgifts always reflects the latest list and query together.
        filteredEgifts.addSource(allEgifts, ListObserver(searchFilter, this))
        filteredEgifts.addSource(searchQuery, SearchQueryObserver(searchFilter, this))
    }

    fun egiftGenerateAsStore(transactionCode: String, amount: Int, egifcCode: String?) =
        NetworkLiveData(viewModelScope.coroutineContext) {
            var programId: Int? = null
            var packageId: Int? = null
            // Falls back to "ID" when no country is set yet, for example if the posted value in
            // init has not landed.
            val countryCode = selectedCountry.value?.code ?: "ID"
            // A package eGift fills packageId, and any other selection fills programId, including
            // one whose isPackage is null. With nothing selected, both stay null.
            selectedEgift.value?.let {
                if (it.isPackage == true) packageId = it.id
                else programId = it.id
            }
            val data = EgiftGenerateAsStoreRequest(transactionCode, programId, packageId, countryCode, amount, egifcCode)
            service.generateEgiftAsStore(data)
        }

    private class ListObserver(
        private val searchFilter: SearchFilter,
        private val viewModel: PelteRixViewModel
    ) : Observer<List<Egift>> {
        override fun onChanged(value: List<Egift>?) {
            searchFilter.filterEgifts(viewModel.searchQuery.value, value)
        }
    }

    private class SearchQueryObserver(
        private val searchFilter: SearchFilter,
        private val viewModel: PelteRixViewModel
    ) : Observer<String> {
        override fun onChanged(value: String?) {
            searchFilter.filterEgifts(value, viewModel.allEgifts.value)
        }
    }

    private class SearchFilter(
        private val filteredEgifts: MediatorLiveData<List<Egift>>,
        private val viewModel: PelteRixViewModel
    ) {
        private var filterJob: Job? = null
        // Matches the query case-insensitively against code, master name or name, off the main thread.
        fun filterEgifts(query: String?, egifts: List<Egift>?) {
            // With no list loaded yet there is nothing to filter, and filteredEgifts keeps its
            // previous value.
            if (egifts == null) return

            // Cancelling the earlier run stops a result from an older query or list from
            // overwriting a newer one.
            filterJob?.cancel()
            filterJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                // A null or blank query passes the whole list through. Otherwise matching is a
                // substring test: query "Gold" becomes "gold" and matches a name of "GOLD
                // voucher".
                val filtered = if (query.isNullOrBlank()) egifts else {
                    val q = query.lowercase(Locale.getDefault())
                    egifts.filter { egift ->
                        egift.code?.lowercase(Locale.getDefault())?.contains(q) == true ||
                                egift.egiftMaster?.egiftName?.lowercase(Locale.getDefault())?.contains(q) == true ||
                                egift.name?.lowercase(Locale.getDefault())?.contains(q) == true
                    }
                }
                // Skips posting when this job was cancelled after filtering finished.
                if (isActive) filteredEgifts.postValue(filtered)
            }
        }
    }
}
