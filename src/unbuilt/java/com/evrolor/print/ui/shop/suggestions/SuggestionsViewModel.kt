/*
 * Merges sync progress from ImageSyncHelper and the stored Book suggestions from
 * SmartSuggestionsDao into one UiState stream, and passes on a loading flag. listenSuggestions
 * starts three collectors. Two of them cache their latest value in fields and then call onChanged,
 * which rebuilds the state. onResume emits a freshly loaded state directly and may restart
 * syncing, while onPause pauses it.
 */
package com.evrolor.print.ui.shop.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SmartSuggestionsDao
import com.evrolor.image.beans.SuggestionType
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import syncstate.CurrentState
import syncstate.UiState

class SuggestionsViewModel(
    private val imageSyncHelper: ImageSyncHelper,
    private val smartSuggestionsDao: SmartSuggestionsDao
) : ViewModel() {
    private var currentState: CurrentState? = null
    private var suggestions: List<SmartSuggestionModel>? = null

    /**
     * With replay of one and DROP_OLDEST, tryEmit never fails for lack of buffer space, and a new
     * collector receives the latest state at once.
     */
    private val mutableUiState = MutableSharedFlow<UiState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val uiState: MutableSharedFlow<UiState> = mutableUiState

    private val mutableLoading = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val loading: MutableSharedFlow<Boolean> = mutableLoading

    /**
     * Each call launches its own three child collectors, which run until viewModelScope is
     * cancelled.
     */
    fun listenSuggestions() = viewModelScope.launch {
        launch {
            imageSyncHelper.observeState().collect {
                currentState = it
                onChanged()
            }
        }
        launch {
            val type = SuggestionType.Book
            smartSuggestionsDao.flowSuggestions(type).collect {
                suggestions = it
                onChanged()
            }
        }
        launch {
            imageSyncHelper.observeLoading().collect { mutableLoading.tryEmit(it) }
        }
    }

    private fun onChanged() {
        publishState()
    }

    // Emits only once both the sync state and the suggestions are known.
    private fun publishState() {
        val currentState = currentState ?: return
        val currentSuggestions = suggestions ?: return
        // The count field is filled from the sync state's index.
        val uiState = UiState(
            offset = currentState.offset,
            suggestions = currentSuggestions,
            count = currentState.index,
        )
        mutableUiState.tryEmit(uiState)
    }

    fun onPause() = viewModelScope.launch {
        imageSyncHelper.pauseSync()
    }

    fun onResume(skipResume: Boolean) = viewModelScope.launch {
        val uiState = imageSyncHelper.loadCurrentState()
        // This emission skips publishState, so it goes out even before either cached value has
        // arrived.
        mutableUiState.tryEmit(uiState)
        if (skipResume) return@launch
        imageSyncHelper.resumeSync(viewModelScope)
    }
}
