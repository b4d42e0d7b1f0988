/*
 * Passes the country picked in the country code dialog to the scan top-up screen by setting its
 * view model's countryCode.
 */
package app.scan.topup

import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.ui.scan.topup.ScanTopUpActivity
import app.ui.common.CountryCodeDialogFragment

class ScanTopUpCountryListener(private val activity: ScanTopUpActivity) :
    CountryCodeDialogFragment.OnCountrySelectedListener {
    override fun onCountrySelected(countryCode: CountryCode) {
        activity.vm.countryCode.setValue(countryCode)
    }
}
