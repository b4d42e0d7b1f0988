/*
 * Fetches card details for one card number through the view model's service.
 */
package partner.ui.scan.activation

class CardDetailFetcher(
    private val state: ScanActivationViewModel,
    private val cardNumber: String
) {
    suspend fun fetch() =
        state.service.getCardDetail(cardNumber)
}
