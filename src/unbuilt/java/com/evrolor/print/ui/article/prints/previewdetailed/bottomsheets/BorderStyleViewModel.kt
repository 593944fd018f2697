/*
 * Lets a bottom sheet load the border styles for one print and apply a chosen style. Both actions
 * launch in viewModelScope and read printId, so printId must be set first. Loading publishes
 * through the borderStyles StateFlow: first a loading state, then the repository result. A style
 * change sends API errors to the events LiveData. On success it notifies the repository's
 * print-change channel for that print id.
 */
package com.evrolor.print.ui.article.prints.previewdetailed.bottomsheets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintPageDetails

import core.ApiResult
import core.Event

import errors.ErrorDisplayable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import repository.PrintsRepository

import kotlin.properties.Delegates

internal class BorderStyleViewModel(
    private val printsRepository: PrintsRepository
) : ViewModel() {
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned.
     */
    var printId: Int by Delegates.notNull()

    private val borderStylesState: MutableStateFlow<UiState<List<PrintPageDetails>>> = MutableStateFlow(UiState.UiStateEmpty(null))
    val borderStyles: StateFlow<UiState<List<PrintPageDetails>>> = borderStylesState

    private val mutableEvents: MutableLiveData<Event<ErrorDisplayable>> = MutableLiveData()
    val events: LiveData<Event<ErrorDisplayable>>
        get() = mutableEvents

    fun changeBorderStyle(borderStyle: String) {
        viewModelScope.launch {
            val res = printsRepository.updatePrint(printId = printId, borderStyle = borderStyle)
            when (res) {
                is ApiResult.ApiError -> {
                    // viewModelScope runs on the main dispatcher, so assigning value directly
                    // instead of calling postValue is allowed here.
                    mutableEvents.value = Event(res.error)
                }
                is ApiResult.ApiSuccess -> {
                    // The change is broadcast only after the update succeeds, never on an error.
                    printsRepository.printChanges().notifyChanged(printId)
                }
            }
        }
    }

    fun loadBorderStyles() {
        viewModelScope.launch {
            // Both steps build on the current value. The loading state is published before the
            // suspending repository call, and the result replaces it afterward.
            borderStylesState.value = borderStyles.value.toLoading()
            borderStylesState.value = borderStyles.value.withResult(
                printsRepository.getBorderStyles(printId)
            )
        }
    }
}
