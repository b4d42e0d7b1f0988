/*
 * Suspends while fetching settlement detail for targetIndex from the view model's repository.
 */
package app.settlement

class SettlementRetryCoroutine(
    private val targetIndex: Int,
    private val viewModel: SettlementViewModel
) {
    suspend fun run() = viewModel.repository.getSettlementDetail(targetIndex)
}
