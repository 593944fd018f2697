/*
 * Holds two state flows exposed through EditorComponent. callbacks starts as UiState.Content(null)
 * and becomes UiState.Loaded with every AspectRatio value when onDestroy runs. provider holds the
 * selected ratio, which onCreate clears to null and setAspectRatio replaces.
 */
package app.imageedit

import androidx.lifecycle.ViewModel
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PhotoEditViewModel: ViewModel(), EditorComponent {
    private val uiState = MutableStateFlow< UiState<List<AspectRatio>> >(
        UiState.Content(null)
    )
    private val selectedRatio = MutableStateFlow< AspectRatio? >(
        null
    )

    override fun onCreate() {
        selectedRatio.value = null
    }

    override fun onDestroy() {
        uiState.value = UiState.Loaded(AspectRatio.values().toList())
    }
    override fun setAspectRatio(ratio: AspectRatio) {
        selectedRatio.value = ratio
    }

    override val callbacks: StateFlow< UiState<List<AspectRatio>> >
        get() = uiState

    override val provider: StateFlow< AspectRatio? >
        get() = selectedRatio
}
