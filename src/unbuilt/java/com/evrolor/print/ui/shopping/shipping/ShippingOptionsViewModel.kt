package com.evrolor.print.ui.shopping.shipping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.UiState.UiStateEmpty
import com.evrolor.common.ui.state.UiState.UiStateSuccess
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoading
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.ShippingType
import repository.CheckoutRepository
import state.ShippingOptionsState
import tracking.Trackable
import tracking.TrackingHelper

/**
 * ViewModel for the ShippingOptions UI screen
 *
 * @property checkoutRepository Repository for loading the current order; used to load shipping options
 *   and to update the shipping type of the order
 */
internal class ShippingOptionsViewModel(
    private val checkoutRepository: CheckoutRepository,
    override val trackingHelper: TrackingHelper,
) : ViewModel(), Trackable {

    override val screenName: String
        get() = "Shipping"

    /**
     * Evaluated once, on first read. If the state holds no order at that moment, this stays an
     * empty map for the life of the ViewModel.
     */
    override val trackingProperties: Map<String, Any> by lazy {
        uiState.value.data?.summary?.order?.let { order ->
            mapOf(
                "order_id" to order.orderId,
                "print_product_types" to order.articles.map { it.productGroup },
                "article_ids" to order.articles.filter { it.isReady }.map { it.orderArticleId },
                "price_EUR" to order.billedPriceTracking.value,
            )
        } ?: emptyMap()
    }

    private val mutableState = MutableStateFlow<UiState<ShippingOptionsState>>(UiStateEmpty(null))

    /**
     * Current UI state
     */
    val uiState: StateFlow<UiState<ShippingOptionsState>> = mutableState

    /**
     * Current UI state data for easy access
     */
    val currentState: ShippingOptionsState?
        get() = mutableState.value.data

    /**
     * Clears the current error, if any
     */
    fun clearError() {
        mutableState.setError(null)
    }

    /**
     * Continues to the order review screen
     */
    fun continueToReview() = viewModelScope.launch {
        // Nothing to continue with without a state or a selected option
        val currentState = currentState ?: return@launch
        // The shipping type sent to the repository comes from the selected option, so nothing is
        // sent without one.
        val selectedOption = currentState.selectedOption ?: return@launch

        // Set before the request so the screen shows loading while it is in flight.
        mutableState.setLoading()

        when (val result = checkoutRepository.updateShippingType(selectedOption.shippingType)) {
            is ApiResult.ApiSuccess ->
                if (mutableState.value.hasData) {
                    // Only a success state is rebuilt with the returned summary. Any other state
                    // is kept as it is. The isLoading flag stays true until resetState clears it.
                    mutableState.update { state ->
                        (state as? UiStateSuccess)?.let { UiStateSuccess(it.data!!.copy(summary = result.value, isLoading = true)) }
                            ?: state
                    }
                } else {
                    // Without earlier data, a fresh state is built from the returned summary
                    // alone, so no option is selected in it.
                    mutableState.update { UiStateSuccess(ShippingOptionsState(summary = result.value, isLoading = true)) }
                }

            is ApiResult.ApiError ->
                mutableState.setError(result.value)
        }
    }

    /**
     * Reloads the current order; mainly to load the shipping options
     */
    fun reload() = viewModelScope.launch {
        mutableState.setLoading()

        when (val result = checkoutRepository.loadCheckout()) {
            is ApiResult.ApiSuccess ->
                if (mutableState.value.hasData) {
                    // Keeps the current selection and flags and only swaps in the reloaded
                    // summary. Non-success states are left untouched.
                    mutableState.update { state ->
                        (state as? UiStateSuccess)?.let { UiStateSuccess(it.data!!.copy(summary = result.value)) }
                            ?: state
                    }
                } else {
                    mutableState.update { UiStateSuccess(ShippingOptionsState(summary = result.value)) }
                }

            is ApiResult.ApiError ->
                mutableState.setError(result.value)
        }
    }

    /**
     * Selects a shipping option to be used for the order
     */
    fun selectShippingOption(shippingType: ShippingType) = viewModelScope.launch {
        // Ignored unless the state is a success state, such as while loading or after an error.
        mutableState.update { state ->
            (state as? UiStateSuccess)?.let { oldState ->
                val data = oldState.data!!
                // Throws NoSuchElementException if the given type is not among the loaded options.
                val option = data.shippingOptions.first { option -> option.shippingType == shippingType }
                UiState.UiStateSuccess(data.copy(selectedOption = option))
            } ?: state
        }
    }

    /**
     * Resets the loading flag of the current state
     */
    fun resetState() {
        // Only a success state has its flag cleared. Other states pass through unchanged.
        mutableState.update { state ->
            (state as? UiStateSuccess)?.let { UiStateSuccess(it.data!!.copy(isLoading = false)) } ?: state
        }
    }
}
