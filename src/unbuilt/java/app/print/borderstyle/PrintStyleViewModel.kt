package app.print.borderstyle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res.ViewEvent
import app.print.preview.PrintsRepository
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class PrintStyleViewModel(private val printsRepository: PrintsRepository) : ViewModel() {

    /**
     * Must be set before updateBorderStyle or loadStyle; reading it unset throws
     * IllegalStateException.
     */
    var printId: Int by Delegates.notNull()

    private val styleState = MutableStateFlow<UiState<String>>(UiState.Content(null))
    val style: StateFlow<UiState<String>> = styleState

    /**
     * Update failures go out as one-off events, separate from the style load state.
     */
    private val mutableLiveStyle = MutableLiveData<ViewEvent<Throwable>>()
    val liveStyle: LiveData<ViewEvent<Throwable>> = mutableLiveStyle

    fun updateBorderStyle(borderStyle: String) {
        viewModelScope.launch {
            printsRepository.updatePrintWithDefaults(printId, borderStyle = borderStyle).apply {
                // Success notifies the preview summary so it reflects the changed print.
                when (this) {
                    is TypedResult.Failure -> mutableLiveStyle.value = ViewEvent(error)
                    is TypedResult.Success -> printsRepository.printsPreviewSummary.onPrintUpdated(printId)
                }
            }
        }
    }

    fun loadStyle() {
        viewModelScope.launch {
            // Loading is derived from the current state so earlier content is kept while the
            // borders load.
            styleState.value = style.value.toLoading()
            styleState.value = style.value.withResult(printsRepository.loadAvailableBorders(printId))
        }
    }
}
