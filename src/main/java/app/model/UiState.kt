/*
 * Sealed set of three singleton screen states, so when-expressions over it can be exhaustive.
 */
package app.model

sealed class UiState {
    object ErrorState : UiState()
    object LoadingState : UiState()
    object SuccessState : UiState()
}
