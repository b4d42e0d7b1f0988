/*
 * Backs the main menu screen. It seeds a country-code table from a bundled JSON asset and exposes
 * partner info from a Koin-scoped repository. Whenever that partner info changes, it derives the
 * matching country code. It also reads order data from the remote API, both as a franchise order
 * search and as a count for the menu badge.
 */
package app.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import app.base.view.BaseViewModel
import app.data.local.dao.CountryCodeDaoImpl
import app.datasource.remote.NetworkLiveData
import app.datasource.remote.PartnerApi
import app.franchise.order.repo.OrderRepo
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.PartnerRepository
import app.franchise.order.repo.OrderCountCoroutine
import app.franchise.order.repo.fetchPartnerInfo
import app.franchise.order.repo.setupPartnerInfo
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.models.PartnerInfo
import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.local.CacheDatabase
import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.datasource.remote.request.SearchFranchiseRequest
import com.eldarel.partner.datasource.remote.response.FranchiseOrderListResponse
import com.eldarel.partner.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.core.KoinComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class MainViewModel : BaseViewModel(), KoinComponent {

    private val cacheDb: CacheDatabase by lazy { getKoin().get<CacheDatabase>() }

    // Koin scope that provides the country code repository
    private val outletCode: Scope =
        getKoin().getOrCreateScope("outlet_code", TypeQualifier(MainActivity::class))

    /**
     * Lazy and internal so CountryCodeLookup can reach its database; it is resolved from the
     * shared outlet scope on first use.
     */
    internal val countryCodeRepo: PartnerRepository by lazy {
        outletCode.get<PartnerRepository>()
    }

    /**
     * Unlike the lazy repository above, this one is resolved from the scope while the view model
     * is being constructed.
     */
    private val viewModelRef: PartnerInfoRepository = outletCode.get()

    private val mapper = OrderRepo()

    private val service: PartnerApi by lazy {
        getKoin().get<PartnerApi>()
    }

    val selectedCountry: LiveData<PartnerInfoEntity> =
        viewModelRef.partnerInfo

    /**
     * Each new partner info value replaces the previous lookup, so observers only see the code for
     * the latest selection.
     */
    val countryCode: LiveData<CountryCode?> = Transformations.switchMap(selectedCountry) { country ->
        liveData(Dispatchers.IO) {
            emitSource(CountryCodeLookup(this@MainViewModel, country).lookup())
        }
    }

    init {
        // Runs on the IO dispatcher during construction; any failure reading, parsing or inserting
        // is printed and otherwise ignored, so construction never fails on it.
        scope.launch(Dispatchers.IO) {
            try {
                val inputStream = assetManager.open("country_code.json")
                val jsonString = inputStream.bufferedReader().use { it.readText() }

                val list = Json.decodeFromString(ListSerializer(CountryCode.serializer()), jsonString)

                (cacheDb.countryCodeDao() as CountryCodeDaoImpl)
                    .insert(
                        list
                    )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    val countryCodes: LiveData<List<CountryCode>> = (cacheDb.countryCodeDao() as CountryCodeDaoImpl)
        .getAllCountryCodes()

    val franchiseOrders: NetworkLiveData<FranchiseOrderListResponse> =
        NetworkLiveData(scope.coroutineContext) {
            service.searchOrders(
                SearchFranchiseRequest(
                    batch = "new"
                )
            )
        }

    /**
     * A getter rather than a stored field, so the init block can use it even though it is declared
     * later.
     */
    private val assetManager get() = application.assets

    /** New outlet/delivery orders, for the badge of the order menu. */
    fun getOrderCount(): LiveData<RemoteResult<*>> = liveData(Dispatchers.IO) {
        // The builder's scope is handed over, so this LiveData only gets values that
        // OrderCountCoroutine emits through it.
        OrderCountCoroutine(mapper).invoke(this)
    }

    /** The outlet's partner info fetched again; a success refreshes the cached copy. */
    fun fetchPartnerInfo(): LiveData<RemoteResult<PartnerInfo>> = liveData(Dispatchers.IO) {
        // Failures are emitted unchanged; only a success is passed to setupPartnerInfo, which
        // returns before the result reaches the observer.
        val result = CoroutineUtils.safeApiCall { viewModelRef.fetchPartnerInfo() }
        if (result is RemoteResult.Success) viewModelRef.setupPartnerInfo(result.value)
        emit(result)
    }
}
