/*
 * Dialog that lets the user pick a country code from a filterable list. Text typed into the filter
 * field goes through CountryCodeSearchWatcher into viewModel.query. The view model's
 * filteredCountries feed CountryCodeListObserver, which swaps the adapter's list. A row tap goes
 * through CountryCodeSelectHandler to listener, and then the dialog dismisses. The helper classes
 * reach back into this fragment for viewModel, listener and its view.
 */
package app.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.local.entities.CountryCode
import app.util.hideKeyboard
import id.tada.partner.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountryCodeDialogFragment(val listener: OnCountrySelectedListener? = null) :
    DialogFragment() {
    /**
     * Public so that CountryCodeSearchWatcher can write query.
     */
    val viewModel: CountryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        // A copy that the framework re-creates (rotation, process restore) has lost its listener,
        // so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_country_code, container, false)

    override fun onDestroy() {
        // Hides the keyboard through the host activity, if the dialog is still attached, as the
        // dialog is destroyed.
        activity?.hideKeyboard()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.rvCountryCode).layoutManager =
            LinearLayoutManager(context)
        view.findViewById<AppCompatImageView>(ViewIds.bClose).setOnClickListener(DialogCloseListener(this))
        val multiAdapter =
            CountryCodeAdapter(CountryCodeSelectHandler(this))

        view.findViewById<RecyclerView>(ViewIds.rvCountryCode).adapter = multiAdapter
        view.findViewById<AppCompatEditText>(ViewIds.etFilter)
            .addTextChangedListener(CountryCodeSearchWatcher(this))

        // Observed only after the adapter is set, because the observer casts the RecyclerView's
        // adapter to CountryCodeAdapter on every change.
        viewModel.filteredCountries.observe(viewLifecycleOwner, CountryCodeListObserver(this))
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(countryCode: CountryCode)
    }
}
