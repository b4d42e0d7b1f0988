/*
 * Hands the country code chosen in the dialog to the fragment's view model, using postValue so
 * observers of countryCodes get it on the main thread.
 */
package app.registration.card

import app.ui.common.CountryCodeDialogFragment
import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.ui.register.RegistrationFormFragment

class CountryCodeSelectionListener(private val fragment: RegistrationFormFragment) : CountryCodeDialogFragment.OnCountrySelectedListener {
    override fun onCountrySelected(countryCode: CountryCode) {
        fragment.vm.countryCodes.postValue(countryCode)
    }
}
