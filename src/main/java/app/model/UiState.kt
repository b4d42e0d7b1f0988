package app.model

/**
 * Sealed, so a when over UiState can cover all three objects without an else branch.
 */
sealed class UiState {
    object EmptyState : UiState()
    object LoadingState : UiState()
    object ErrorState : UiState()
}
