/*
 * Looks up the cards that match a phone-number request through the parent view model's service.
 */
package partner.ui.scan.renewal

import com.eldarel.partner.datasource.remote.request.CardDetailByPhoneRequest

class RenewalPhoneLookup(
    private val parent: ScanRenewalViewModel,
    private val request: CardDetailByPhoneRequest
) {
    suspend fun lookup() =
        parent.service.findCardsByPhone(request)
}
