/*
 * Shows a dialog that lets the user pick a city of one country from a list fetched over the
 * network, narrowed by a text filter. The fetched cities go into the view model's cities LiveData,
 * and the filter text goes into its query LiveData. A MediatorLiveData combines the two into one
 * DisplayCity value, which the RecyclerView adapter shows. A second observer on the network result
 * switches the loading spinner, the empty state and the list's visibility. The display observer
 * reads those visibilities before it decides whether to show the result label and the empty-search
 * view. Tapping a row hands the City to the listener and closes the dialog.
 */
package app.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.base.view.BaseViewModel
import app.datasource.remote.NetworkLiveData
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.res.ids.ViewIds
import app.shared.TextChangedListener
import app.shared.ViewModelProviderLazy
import app.ui.decoration.InsetDividerDecoration
import app.util.CoroutineUtils

import com.eldarel.partner.datasource.local.CacheDatabase
import com.eldarel.partner.models.City
import com.eldarel.partner.models.Country
import com.eldarel.partner.models.Province

import id.tada.partner.R

import kotlinx.coroutines.Dispatchers

import org.koin.core.inject

class CityPickDialog(countryName: String? = null,
                     private val listener: CityPickListener? = null): DialogFragment() {

    interface CityPickListener {
        fun onCitySelected(city: City)
    }

    /**
     * The name falls back to "Indonesia" when none is passed, and it is the only field the fetch
     * below reads; the id is set to -1.
     */
    private val country = Country(-1, countryName ?: "Indonesia", "", true)
    /**
     * The view model is created lazily through a factory lambda, so it is built with this dialog's
     * country the first time vm is read.
     */
    private val vm by lazy { ViewModelProviderLazy(this) { CityViewModel(country) }() as CityViewModel }

    /**
     * Pairs the list with the query that produced it, so the observer can tell an empty search
     * apart from an unfiltered list.
     */
    private data class DisplayCity(val query: String?, val cities: List<City>?)

    private class CityViewModel(val country: Country): BaseViewModel() {
        val network: PartnerApi by inject()
        val db: CacheDatabase by inject()
        val cities = MutableLiveData<List<City>>()
        val query = MutableLiveData<String>()

        // Keeps the shown list in step with both the loaded cities and the filter text (case-insensitive).
        val displayCities = MediatorLiveData<DisplayCity>().apply {
            // With a non-empty query and list, this keeps cities whose name contains the query,
            // ignoring case, and skips cities with a null name. For example, "ban" against Bandung
            // and Jakarta yields only Bandung. An empty or null query, or an empty list, passes
            // the list through unchanged.
            val filterCities = { query: String?, cities: List<City>? ->
                if (!query.isNullOrEmpty() && !cities.isNullOrEmpty()) {
                    val result = ArrayList<City>()
                    cities.forEach {
                        it.name?.run {
                            if (contains(query, true)) {
                                result.add(it)
                            }
                        }
                    }
                    value = DisplayCity(query, result)
                } else {
                    value = DisplayCity(query, cities)
                }
            }

            // Whichever source changes, the filter reruns with the other source's latest value, so
            // the loaded list and the filter text never go out of step.
            addSource(cities) {
                filterCities(query.value, it)
            }
            addSource(query) {
                filterCities(it, cities.value)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        // A copy that the framework re-creates (rotation, process restore) has lost its arguments,
        // so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_city, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoroutineUtils.release(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(ViewIds.bClose).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<EditText>(ViewIds.etFilter)
            .addTextChangedListener(TextChangedListener {
                // Every keystroke replaces the query, which reruns the filter through the
                // mediator.
                vm.query.value = it.toString()
            })

        requireView().findViewById<RecyclerView>(ViewIds.rvCity).run {
            layoutManager = LinearLayoutManager(this@CityPickDialog.context)
            // When no listener was given, a tap only closes the dialog.
            val adapter = CityAdapter {
                listener?.onCitySelected(it)
                dismiss()
            }

            ContextCompat.getDrawable(requireContext(), R.drawable.separator)?.run {
                // The separator is inset by 16 dp; if the drawable cannot be loaded, no divider is
                // added.
                val divider = InsetDividerDecoration(this, insetDp = 16)
                addItemDecoration(divider)
            }

            setAdapter(adapter)

            // Each new DisplayCity replaces the adapter's whole list and redraws it, and a null
            // list becomes an empty one.
            vm.displayCities.observe(viewLifecycleOwner) { display ->
                requireView().findViewById<RecyclerView>(ViewIds.rvCity).let {
                    (it.adapter as CityAdapter).run {
                        cities = display.cities ?: emptyList()
                        notifyDataSetChanged()
                    }
                }

                // The result label and the empty-search view are only shown while data is loaded,
                // meaning the empty state is hidden and the list is visible. The network observer
                // below sets both. For example, the query "xyz" with no matches shows both the
                // label and the empty-search view.
                if (requireView().findViewById<ConstraintLayout>(ViewIds.emptyState).visibility == View.GONE &&
                    requireView().findViewById<RecyclerView>(ViewIds.rvCity).visibility == View.VISIBLE) {
                    requireView().findViewById<AppCompatTextView>(ViewIds.lbResult).visibility =
                        if (!display.query.isNullOrEmpty()) View.VISIBLE else View.GONE

                    requireView().findViewById<ConstraintLayout>(ViewIds.emptySearch).visibility =
                        if (!display.query.isNullOrEmpty() && display.cities.isNullOrEmpty()) View.VISIBLE
                        else View.GONE
                } else {
                    // Otherwise, the loading or no-data views own the screen, so both search views
                    // are hidden.
                    requireView().findViewById<AppCompatTextView>(ViewIds.lbResult).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(ViewIds.emptySearch).visibility = View.GONE
                }
            }

            // The fetch runs on the IO dispatcher and asks for cities by the country name.
            val liveData = NetworkLiveData(Dispatchers.IO, fetcher = {
                vm.network.listCities(vm.country.name ?: "indonesia")
            })
            // Each response item is copied into a City, along with its Province and Country
            // models. postValue is used because LiveData allows it from any thread, unlike setting
            // value directly.
            liveData.onSuccess = { cities ->
                val result = arrayListOf<City>()
                cities.forEach { city ->
                    val country = Country(city.province.country.id,
                        city.province.country.name,
                        city.province.country.code,
                        city.province.country.active)
                    val province = Province(city.province.id, city.province.name, country)
                    val model = City(city.id, city.name, city.price, city.pointProgram,
                        city.estDeliveryDays, province)
                    result.add(model)
                }
                vm.cities.postValue(result)
            }

            liveData.observe(viewLifecycleOwner) { result ->
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).apply {
                    // The pull-to-refresh spinner is shown only while the result is Loading.
                    isRefreshing = result is RemoteResult.Loading

                    if (isRefreshing) {
                        // While loading, all the empty and search views are hidden.
                        requireView().findViewById<ConstraintLayout>(ViewIds.emptyState).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(ViewIds.emptySearch).visibility = View.GONE
                        requireView().findViewById<AppCompatTextView>(ViewIds.lbResult).visibility = View.GONE
                    }
                    else if (result is RemoteResult.Success) {
                        // An empty or null success shows the empty state and hides the list; a
                        // non-empty success does the reverse.
                        requireView().findViewById<ConstraintLayout>(ViewIds.emptyState).visibility =
                            if (result.value.isNullOrEmpty()) View.VISIBLE else View.GONE

                        requireView().findViewById<RecyclerView>(ViewIds.rvCity).visibility =
                            if (!result.value.isNullOrEmpty()) View.VISIBLE else View.GONE
                    } else {
                        // Any result that is neither Loading nor Success shows the empty state and
                        // hides the search views.
                        requireView().findViewById<ConstraintLayout>(ViewIds.emptyState).visibility = View.VISIBLE
                        requireView().findViewById<ConstraintLayout>(ViewIds.emptySearch).visibility = View.GONE
                        requireView().findViewById<AppCompatTextView>(ViewIds.lbResult).visibility = View.GONE
                    }
                }
            }

            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
                // Pulling down refreshes the same LiveData instead of creating a new one.
                liveData.retry()
            }
        }
    }

    /**
     * Holds the current list, set by the display observer, and reports the tapped City through
     * itemClick.
     */
    class CityAdapter(val itemClick: (City) -> Unit): RecyclerView.Adapter<CityAdapter.CityViewHolder>() {
        inner class CityViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
        var cities = emptyList<City>()

        override fun getItemCount(): Int {
            return cities.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
            return CityViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_country_code, parent, false))
        }

        override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
            val itemView = holder.itemView
            itemView.findViewById<AppCompatTextView>(ViewIds.tvName).text = cities[position].name
            // The click uses the position from bind time to look up the city in the current list.
            itemView.setOnClickListener { itemClick(cities[position]) }
        }

    }
}
