/*
 * Forwards the country picked in the country code dialog to the renewal view model, whose
 * formatPhoneNumber then uses its dial code.
 */
package partner.ui.scan.renewal

import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.ui.scan.renewal.ScanRenewalActivity
import app.ui.common.CountryCodeDialogFragment as CountryCodeDialog

internal class ScanRenewalCountryListener(
    private val activity: ScanRenewalActivity
) : CountryCodeDialog.OnCountrySelectedListener {
    override fun onCountrySelected(countryCode: CountryCode) {

        activity.vm.countryCode.postValue(countryCode)
    }
}
