/*
 * Copies a country code list from a bundled JSON asset into the cache database when created,
 * exposes the stored list, and offers a query-filtered, sorted view of it. The mediator recomputes
 * the filtered list whenever the stored list or the query changes, and always uses the latest
 * value of the other source. Each recompute runs on the IO dispatcher and cancels the one before
 * it. Errors while reading, parsing or inserting the asset are only printed.
 */
package app.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.view.BaseViewModel
import com.eldarel.partner.datasource.local.CacheDatabase
import com.eldarel.partner.datasource.local.entities.CountryCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer
import org.koin.core.inject

class CountryViewModel : BaseViewModel() {

    private val cacheDb: CacheDatabase by inject()

    val countries: LiveData<List<CountryCode>> = cacheDb.countryCodeDao().getAllCountryCodes()

    val query = MutableLiveData<String?>()

    val filteredCountries = MediatorLiveData<List<CountryCode>>().apply {
        // Until the query is first set, query.value is null, so this posts the full sorted list.
        addSource(countries) { list -> filterCountries(query.value, list) }
        addSource(query) { q -> filterCountries(q, countries.value) }
    }

    init {
        scope.launch(Dispatchers.IO) {
            try {
                val data = application.readAssetsFile("country_code.json")

                val listString = Json.decodeFromString(
                    ListSerializer(CountryCode.serializer()),
                    data
                )

                // This runs on every creation of the view model; the DAO's insert decides how rows
                // that are already stored are handled.
                cacheDb.countryCodeDao().insert(listString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var filterJob: Job? = null

    private fun filterCountries(query: String?, list: List<CountryCode>?) {
        // Does nothing while the database has not yet emitted a list.
        list?.let { listCountries ->

            // A newer filter cancels the older one, so a slower older run can't post after it.
            filterJob?.cancel()
            filterJob = scope.launch(Dispatchers.IO) {
                // A null or whitespace-only query keeps every country.
                val filtered = if (query.isNullOrBlank()) {
                    listCountries
                } else {
                    // Matches a substring of name, code or dial code, ignoring case; for example,
                    // the query "+62" keeps any entry whose dial code contains "+62".
                    listCountries.filter { code ->
                        code.name.toLowerCase().contains(query.toLowerCase()) ||
                                code.code.toLowerCase().contains(query.toLowerCase()) ||
                                code.dial_code.toLowerCase().contains(query.toLowerCase())
                    }
                }

                // The sort puts lower countryPriority values first and orders ties by name.
                if (isActive) filteredCountries.postValue(filtered.sortedWith(
                    compareBy({ it.countryPriority }, { it.name })
                ))
            }
        }
    }
}
