/*
 * Suspends while the view model's repository posts settlement history, and returns its result.
 */
package app.settlement

class CreateSettlementCoroutine(private val viewModel: SettlementViewModel) {
    suspend fun run() = viewModel.repository.postSettlementHistory()
}
