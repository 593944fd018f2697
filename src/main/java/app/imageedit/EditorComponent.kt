/*
 * Lifecycle-bound source of the offered aspect ratios, as UI state, and of the chosen one.
 */
package app.imageedit

import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.StateFlow

interface EditorComponent {
    val callbacks: StateFlow<UiState<List<AspectRatio>>>

    fun onCreate()

    fun setAspectRatio(aspectRatio: AspectRatio)

    val provider: StateFlow<AspectRatio?>

    fun onDestroy()
}
