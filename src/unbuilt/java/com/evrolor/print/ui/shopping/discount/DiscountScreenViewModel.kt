/*
 * Backs the discount-code screen. It loads discounts at creation, applies or removes codes through
 * the checkout repository, and exposes the result as a UiState holding both applied and available
 * discounts. Each request first sets the state to loading, and onApplyResult then sets success or
 * error. One-shot apply and remove successes go out through separate event flows, while the typed
 * input is held apart in inputStateFlow.
 */
package com.evrolor.print.ui.shopping.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.network.ApiError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoading
import api.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import screen.DiscountScreenState
import uimodel.DiscountUiModel
import tracking.Trackable
import tracking.TrackingHelper
import model.DiscountResponse
import checkout.CheckoutRepository

class DiscountScreenViewModel(
    private val checkoutRepository: CheckoutRepository, override val trackingHelper: TrackingHelper
) : ViewModel(),
    Trackable {
    private val discountState: MutableStateFlow<UiState<DiscountUiModel>> =
        MutableStateFlow(UiState.UiStateEmpty(null))
    val discountStateFlow: StateFlow<UiState<DiscountUiModel>>
        get() = discountState.asStateFlow()

    /**
     * A one-slot buffer lets tryEmit pass one event to a subscriber that has not yet collected it,
     * without suspending. With no subscriber, the event is dropped because nothing is replayed.
     */
    private val applySuccessEvent: MutableSharedFlow<Boolean> =
        MutableSharedFlow(extraBufferCapacity = 1)
    val applySuccessFlow: SharedFlow<Boolean>
        get() = applySuccessEvent
    private val removeSuccessEvent: MutableSharedFlow<Boolean> =
        MutableSharedFlow(extraBufferCapacity = 1)
    val removeSuccessFlow: SharedFlow<Boolean>
        get() = removeSuccessEvent

    private val inputState = MutableStateFlow(DiscountScreenState())
    val inputStateFlow = inputState.asStateFlow()

    override val trackingName: String
        get() = "DiscountCode"
    override var extraParams: Map<String, Any?>? = null

    init {
        loadCodes()
    }

    /**
     * Sends false on the apply event flow so collectors can tell the success was acknowledged.
     * clearRemoveSuccess does the same for removals.
     */
    fun clearApplySuccess() {
        applySuccessEvent.tryEmit(false)
    }

    fun clearRemoveSuccess() {
        removeSuccessEvent.tryEmit(false)
    }

    fun clearError() {
        discountState.setError(null)
    }

    fun applyDiscount(code: String) = viewModelScope.launch {
        discountState.setLoading()
        onApplyResult(checkoutRepository.applyDiscount(code)) {
            applySuccessEvent.tryEmit(true)
        }
    }

    /**
     * Shared by loading, applying and removing. A success replaces the state with the applied and
     * available discounts before onSuccess runs, so event collectors already see the new list. A
     * failure stores its error, and any other result leaves the loading state in place. The result
     * is returned unchanged.
     */
    private fun onApplyResult(
        result: ApiResult<DiscountResponse, ApiError>,
        onSuccess: () -> Unit = { },
    ): ApiResult<DiscountResponse, ApiError> {
        if (result is ApiResult.ApiSuccess) {
            discountState.update {
                UiState.UiStateSuccess(
                    DiscountUiModel(
                        result.value.appliedDiscounts, result.value.discounts
                    )
                )
            }
            onSuccess()
        } else if (result is ApiResult.ApiFailure) {
            discountState.setError(result.value)
        }
        return result
    }

    private fun loadCodes() = viewModelScope.launch {
        discountState.setLoading()
        onApplyResult(checkoutRepository.loadDiscounts())
    }

    fun updateInput(input: DiscountScreenState) {
        inputState.update { input }
    }

    /**
     * refreshOrder runs only after the removal request has returned and its result has been
     * handled, on success and failure alike.
     */
    fun removeCode(code: String) = viewModelScope.launch {
        discountState.setLoading()
        onApplyResult(checkoutRepository.removeDiscount(code)) { removeSuccessEvent.tryEmit(true) }
        checkoutRepository.refreshOrder()
    }
}
