/*
 * Loads the border styles available for one print and applies a chosen style through the prints
 * repository. printId must be set before either call. loadStyle publishes a loading state and then
 * the result in the style flow. updateBorderStyle sends the edit, then either posts the error on
 * liveStyle or calls countBorderTried on the preview summary for this print.
 */
package app.print.borderstyle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res.ViewEvent
import app.print.preview.PrintsPreviewViewModel as PrintsRepository
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import com.evrolor.print.beans.PrintPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

@HiltViewModel
class PrintStyleViewModel @Inject constructor(private val printsRepository: PrintsRepository) : ViewModel() {

    /**
     * Delegates.notNull throws IllegalStateException if printId is read before it is assigned.
     */
    var printId: Int by Delegates.notNull()

    /**
     * The flow starts as content with a null list rather than as loading.
     */
    private val styleState = MutableStateFlow<UiState<List<PrintPage>>>(UiState.Content(null))
    val style: StateFlow<UiState<List<PrintPage>>> = styleState

    /**
     * Only failures from updateBorderStyle are posted here, each one wrapped in a ViewEvent.
     */
    private val mutableLiveStyle = MutableLiveData<ViewEvent<TalretorError>>()
    val liveStyle: LiveData<ViewEvent<TalretorError>> = mutableLiveStyle

    fun updateBorderStyle(borderStyle: String) {
        viewModelScope.launch {
            // apply makes the result the receiver, so when checks its type and error refers to the
            // Failure's own field.
            printsRepository.editPrint(printId, borderStyle = borderStyle).apply {
                when (this) {
                    is TypedResult.Failure -> mutableLiveStyle.value = ViewEvent(error)
                    is TypedResult.Success -> printsRepository.printsPreviewSummary.countBorderTried(printId)
                }
            }
        }
    }

    fun loadStyle() {
        viewModelScope.launch {
            // Loading is set before the suspending call, so observers see it until the result
            // replaces it.
            styleState.setLoading()
            styleState.setResult(printsRepository.loadAvailableBorders(printId))
        }
    }
}
