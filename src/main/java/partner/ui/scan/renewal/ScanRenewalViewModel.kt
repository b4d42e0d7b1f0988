/*
 * Holds renewal screen state. A card number input and a phone number input each feed a switchMap
 * that runs the matching lookup. countryCode is seeded from saved preferences and changed by the
 * country dialog, and it supplies the dial code that is prefixed to phone numbers before the phone
 * lookup.
 */
package partner.ui.scan.renewal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.eldarel.partner.datasource.local.entities.CountryCode
import com.eldarel.partner.datasource.remote.request.CardDetailByPhoneRequest
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import org.koin.core.KoinComponent
import org.koin.core.inject
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult as Resource
import app.util.CoroutineUtils.resultLiveData
import app.preferences.PreferenceKey as Constant

class ScanRenewalViewModel : BaseViewModel(), KoinComponent {
    internal val service: PartnerApi by inject()

    val cardNumberInput = MutableLiveData<String>()

    val phoneNumberInput = MutableLiveData<String>()

    val countryCode = MutableLiveData<CountryCode>()

    init {
        // Missing preferences fall back to the same defaults. postValue sets countryCode only
        // later, on the main thread, so until then formatPhoneNumber falls back to 62.
        val dialCode = application.sharedPref.getString(Constant.DIAL_CODE.name, "62") ?: "62"
        val code = application.sharedPref.getString(Constant.COUNTRY_CODE.name, "ID") ?: "ID"

        countryCode.postValue(CountryCode(code, "", dialCode))
    }

    /**
     * Each phone input is normalised and sent with the literal "renewal"; a newer input replaces
     * the earlier lookup.
     */
    val cardDetailsByPhone: LiveData<Resource<List<CardDetailByPhone>>> =
        Transformations.switchMap(phoneNumberInput) { input ->

            val request = CardDetailByPhoneRequest(
                formatPhoneNumber(input),
                "renewal"
            )
            resultLiveData({ RenewalPhoneLookup(this, request).lookup() })
        }

    val cardDetail: LiveData<Resource<CardDetailResponse>> =
        Transformations.switchMap(cardNumberInput) { input ->

            resultLiveData({ RenewalCardNumberLookup(this, input).lookup() })
        }

    fun formatPhoneNumber(phoneNumber: String): String {
        val code = countryCode.value?.dial_code ?: "62"
        var result = phoneNumber
        // With dial code 62, 08123 becomes +628123, +6581 stays as it is, and 8123 becomes
        // +628123. Inputs of three or fewer characters are always prefixed, so 081 becomes +62081.
        if (phoneNumber.length > 3) {
            when (phoneNumber[0]) {
                '0' -> {
                    result = "+$code${phoneNumber.substring(1)}"
                }
                '+' -> {
                    result = phoneNumber
                }
                else -> {
                    result = "+$code$phoneNumber"
                }
            }
        } else {
            result = "+$code$phoneNumber"
        }
        return result
    }
}
