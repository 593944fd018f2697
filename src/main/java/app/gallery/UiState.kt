/*
 * A two-state UI marker with singleton Idle and Active states.
 */
package app.gallery

sealed class UiState {

    object Idle : UiState()

    object Active : UiState()
}
