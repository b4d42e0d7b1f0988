/*
 * Reports the chosen country to the dialog's listener, if there is one, and then dismisses the
 * dialog.
 */
package app.ui.common

import com.eldarel.partner.datasource.local.entities.CountryCode

class CountryCodeSelectHandler(private val fragment: CountryCodeDialogFragment) :
    (CountryCode) -> Unit {
    override fun invoke(country: CountryCode) {
        fragment.listener?.onCountrySelected(country)
        fragment.dismiss()
    }

}
