/*
 * Holds the layout picker's load state in LiveData and fills it from a LayoutPickerLoader, which
 * must be assigned before either load method runs. Each load runs in viewModelScope and marks the
 * state as loading before it awaits the loader.
 */
package app.layoutpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.response.LayoutPickerResponse
import app.res.ViewEvent
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import kotlinx.coroutines.launch

class LayoutPickerViewModel : ViewModel() {
    lateinit var layoutPickerLoader: LayoutPickerLoader

    private val mutableState = MutableLiveData<UiState<LayoutPickerResponse>>()
    val state: LiveData<UiState<LayoutPickerResponse>> = mutableState

    private val mutableEvents = MutableLiveData<ViewEvent<*>>()
    val events: LiveData<ViewEvent<*>>
        get() = mutableEvents

    fun loadLayouts() = viewModelScope.launch {
        mutableState.setLoading()
        val result = layoutPickerLoader.loadLayouts()
        mutableState.setResult(result)
    }

    /**
     * On failure, the error state carries whatever content the current state holds, so earlier
     * pages can stay visible, and the error is also sent as a one-shot ViewEvent for an alert.
     */
    fun loadMore() = viewModelScope.launch {
        mutableState.setLoading()
        val result = layoutPickerLoader.loadMore()
        when (result) {
            is TypedResult.Success -> mutableState.value = UiState.Loaded(result.value)
            is TypedResult.Failure -> {
                mutableState.value = UiState.Error(result.error, mutableState.value?.content)
                mutableEvents.value = ViewEvent(result.error)
            }
        }
    }
}
