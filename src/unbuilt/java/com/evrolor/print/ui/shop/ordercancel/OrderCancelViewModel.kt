/*
 * Backs an order cancellation screen that loads cancel reasons for the order on creation and holds
 * the user's chosen reason and method in a single state flow. The selection setters rewrite that
 * state in place, and the button handler reads it back. It then either raises a hand-off event or
 * posts the cancellation. The outcome reaches the screen through one-shot LiveData events.
 */
package com.evrolor.print.ui.shop.ordercancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PrintApi
import cancel.CancelState
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.UiState.UiStateEmpty
import com.evrolor.common.ui.state.UiState.UiStateError
import com.evrolor.common.ui.state.UiState.UiStateSuccess
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setState
import errors.ErrorDisplayable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.OrderCancelRequest
import model.OrderCancelResult
import result.ApiResult.ApiError
import result.ApiResult.ApiSuccess
import result.Event

class OrderCancelViewModel(private val printAPI: PrintApi, private val handle: SavedStateHandle) : ViewModel() {

    /**
     * Starts empty with no data, so selections and button clicks do nothing until reasons have
     * loaded.
     */
    private val state = MutableStateFlow<UiState<CancelState>>(UiStateEmpty(null))
    private val success = MutableLiveData<Event<OrderCancelResult>>()
    private val submitted = MutableLiveData<Event<Unit>>()
    private val failure = MutableLiveData<Event<ErrorDisplayable>>()

    val successEvents: LiveData<Event<OrderCancelResult>> get() = success
    val submittedEvents: LiveData<Event<Unit>> get() = submitted
    val failureEvents: LiveData<Event<ErrorDisplayable>> get() = failure

    val uiState: StateFlow<UiState<CancelState>> get() = state

    init {
        getOrderCancelReasons()
    }

    /**
     * Also callable again as a retry; each load replaces the state, clearing any earlier reason
     * and method choice to null.
     */
    fun getOrderCancelReasons() = viewModelScope.launch {
        state.setLoading()
        val result = printAPI.getOrderCancelReasons(orderId())
        val newResult = when (result) {
            is ApiSuccess -> ApiSuccess(CancelState(result.value, null, null))
            is ApiError -> ApiError(result.error)
        }
        state.setState(newResult)
    }

    /**
     * Throws IllegalStateException when the saved state lacks "orderId", which surfaces inside the
     * launched load started from init.
     */
    fun orderId(): Int =
        handle["orderId"] ?: error("OrderCancelViewModel started without a orderId")

    fun onButtonClick() {
        // This local `state` shadows the flow field and is a snapshot; selections made while the
        // request runs do not change it.
        val state = uiState.value.data ?: return
        // Reasons that require support are handed off instead of being cancelled directly
        if (state.selectedReason().requireSupport) {
            submitted.value = Event(Unit)
        } else {
            viewModelScope.launch {
                val request = OrderCancelRequest(state.reasonId, state.methodId)
                when (val result = printAPI.postOrderCancel(orderId(), request)) {
                    is ApiSuccess -> success.postValue(Event(result.value))
                    is ApiError -> failure.postValue(Event(result.error))
                }
            }
        }
    }

    fun setReason(reasonId: Int?) {
        // Keeps the current variant; in Empty or Error with null data the choice is dropped, since
        // there is nothing to copy.
        state.value = when (val current = state.value) {
            is UiStateEmpty -> UiStateEmpty(current.value?.copy(reasonId = reasonId))
            is UiStateSuccess -> UiStateSuccess(current.value.copy(reasonId = reasonId))
            is UiStateError -> UiStateError(current.error, current.value?.copy(reasonId = reasonId))
        }
    }

    fun setMethod(methodId: Int?) {
        state.value = when (val current = state.value) {
            is UiStateEmpty -> UiStateEmpty(current.value?.copy(methodId = methodId))
            is UiStateSuccess -> UiStateSuccess(current.value.copy(methodId = methodId))
            is UiStateError -> UiStateError(current.error, current.value?.copy(methodId = methodId))
        }
    }
}
