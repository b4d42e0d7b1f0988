/*
 * Writes the country picked in the dialog into the fragment view model's selectedCountry. Being a
 * LiveData value assignment, it must run on the main thread.
 */
package app.pelterix.detail

import app.ui.common.CountryCodeDialogFragment
import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.ui.pelterix.detail.PelteRixDetailFragment

class CountryCodeSelectionListener(private val fragment: PelteRixDetailFragment) :
    CountryCodeDialogFragment.OnCountrySelectedListener {

    override fun onCountrySelected(countryCode: CountryCode) {
        fragment.viewModel.selectedCountry.value = countryCode
    }

}
