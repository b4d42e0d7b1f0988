/*
 * Fetches renewal card details for one card number through the parent view model's service.
 */
package partner.ui.scan.renewal

class RenewalCardNumberLookup(
    private val parent: ScanRenewalViewModel,
    private val cardNumber: String
) {
    suspend fun lookup() =
        parent.service.getCardDetail(cardNumber)
}
