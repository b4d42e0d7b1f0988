/*
 * Holds the scan screen's input LiveData and turns each new card number, phone number or e-gift
 * code into a remote lookup through switchMap. One phone number starts two lookups: membership
 * rewards, which uses the current country code, and cards by phone, which uses the formatted
 * number and productType. topUpCards combines membershipList and cardList once both have values.
 * countryCode is seeded from shared preferences at construction, so lookups use the stored codes,
 * or 62 and ID, until it changes.
 */
package app.scan

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.view.BaseViewModel
import app.franchise.order.repo.PartnerInfoRepository
import app.preferences.PreferenceKey
import app.util.resultLiveData as asLiveData
import com.eldarel.partner.datasource.local.entities.CountryCode
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.request.CardDetailByPhoneRequest
import com.eldarel.partner.datasource.remote.request.CheckMembershipRequest
import com.eldarel.partner.datasource.remote.response.CardDetailByPhone
import com.eldarel.partner.datasource.remote.response.CheckMembershipResponse
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject

class ScanViewModel :
    BaseViewModel(),
    KoinComponent {

    private val service: TadaPartnerService by inject()

    internal val scanState = get<PartnerInfoRepository>()

    val state = scanState.partnerInfo

    /**
     * Read only when phoneNumber emits, so a change takes effect on the next phone lookup.
     */
    var productType = "topup"

    val cardNumber = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val egiftCode = MutableLiveData<String>()
    val countryCode = MutableLiveData<CountryCode>()
    val membershipList = MutableLiveData<List<CheckMembershipResponse>>()
    val cardList = MutableLiveData<List<CardDetailByPhone>>()

    val cardDetailByCardNumber = Transformations.switchMap(cardNumber) {
        asLiveData {
            service.getCardDetail(it)
        }
    }

    /**
     * Uses the country code "ID" when countryCode has no value.
     */
    val cardRewardsByPhone = Transformations.switchMap(phoneNumber) {
        asLiveData {
            service.checkMembershipReward(
                CheckMembershipRequest(
                    it,
                    countryCode.value?.code ?: "ID"
                )
            )
        }
    }

    val cardDetailByPhone = Transformations.switchMap(phoneNumber) {
        asLiveData {
            service.findCardsByPhone(
                CardDetailByPhoneRequest(
                    formatPhoneNumber(it),
                    productType
                ),
            )
        }
    }

    /**
     * Either source re-runs merge with the other list's latest value.
     */
    val topUpCards = MediatorLiveData<TopUpCard>().apply {
        addSource(membershipList) {
            merge(cardList.value, it)
        }
        addSource(cardList) {
            merge(it, membershipList.value)
        }
    }

    // No request is made while the merchant id is unknown
    val egiftDetail = Transformations.switchMap(egiftCode) {
        val merchantId = state.value?.merchant?.mId
        if (merchantId != null) {
            asLiveData {
                service.getEgiftDetail(merchantId, it)
            }
        } else {
            // Returning null gives switchMap no source for this code, so egiftDetail emits nothing
            // for it.
            null
        }
    }

    init {
        val dialCode = application.sharedPref.getString(PreferenceKey.DIAL_CODE.name, "62") ?: "62"
        val country = application.sharedPref.getString(PreferenceKey.COUNTRY_CODE.name, "ID") ?: "ID"
        countryCode.value = CountryCode(country, "", dialCode)
    }

    private fun merge(
        cards: List<CardDetailByPhone>?,
        memberships: List<CheckMembershipResponse>?
    ) {
        // Nothing is emitted until both lists are non-null. Memberships that already have a card
        // are dropped. For example, three memberships with one card attached give a TopUpCard with
        // two.
        if (cards != null && memberships != null) {
            val filter = memberships.filter { it.card == null }
            topUpCards.value = TopUpCard(cards, filter)
        }
    }

    /**
     * With dial code 62, "08123" becomes "+628123", "8123" becomes "+628123" and "+658123" is
     * kept. Inputs of three characters or fewer only get the prefix, so "012" becomes "+62012".
     */
    fun formatPhoneNumber(phoneNumber: String): String {
        val mDialCode = countryCode.value?.dial_code ?: "62"
        return if (phoneNumber.length > 3) {
            when (phoneNumber.first()) {
                '+' -> phoneNumber
                '0' -> "+$mDialCode${phoneNumber.substring(1, phoneNumber.length)}"
                else -> "+$mDialCode$phoneNumber"
            }
        } else {
            "+$mDialCode$phoneNumber"
        }
    }

    data class TopUpCard(
        val cards: List<CardDetailByPhone>,
        val memberships: List<CheckMembershipResponse>
    )


}
