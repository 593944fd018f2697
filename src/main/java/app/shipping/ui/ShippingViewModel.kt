/*
 * Drives a shipping-option screen by fetching the order's shipping options from the checkout
 * repository, letting the user pick one and sending the choice back, with every step exposed
 * through one UiState flow. loadShippingOptions and updateShipping both mark the state loading,
 * call the repository, then either merge the result into an existing Loaded state or build a new
 * one. Failures are stored as the state's error until clearError. selectShippingType only changes
 * the held selection, so options must be loaded first, and updateShipping needs a selection.
 * Analytics properties come from the loaded order.
 */
package app.shipping.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import analytics.Trackable
import app.order.checkout.CheckoutRepository
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoading
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import print.model.ShippingType

@HiltViewModel
class ShippingViewModel @Inject constructor(
    private val checkoutRepository: CheckoutRepository,
    private val trackingHelper: EventTracker
) : ViewModel(), Trackable {
    private val _uiState = MutableStateFlow<UiState<ShippingUiState>>(UiState.Initial(null))
    val uiState: StateFlow<UiState<ShippingUiState>> = _uiState

    /**
     * Built once, on the first getProperties call; if no order is held at that moment, the empty
     * map is kept for the rest of this view model's life.
     */
    private val summaryParams by lazy {
        buildOrderParams()
    }

    override fun getEventName(): String = CommonConst.ANALYTICS_VALUE_SCREEN_SHIPPING

    override fun getTracker(): EventTracker = trackingHelper

    override fun getProperties(): Map<String, Any> = summaryParams

    private fun buildOrderParams(): Map<String, Any> {
        // Reads the order from whatever ShippingUiState the current state holds, so the map is
        // empty before options have loaded.
        val shippingInfo = uiState.value.value?.order
        return shippingInfo?.let {
            mapOf(
                "order_id" to it.orderId,
                "print_product_types" to it.articles.map { article -> article.productGroup },
                "article_ids" to it.articles.filter { article -> article.isReady }
                    .map { article -> article.orderArticleId },
                "price_EUR" to it.billedPriceTracking.value
            )
        }.orEmpty()
    }

    fun clearError() {
        _uiState.setError(null)
    }

    fun loadShippingOptions() = viewModelScope.launch {
        _uiState.setLoading()
        when (val result = checkoutRepository.updateOrderShipping()) {
            is TypedResult.Success -> {
                val shippingInfo = result.value
                // Merging keeps the current selection and isUpdatedShippingOption; copy does not
                // re-run the constructor default, so an earlier selection survives even when the
                // new options differ.
                if (_uiState.value.isLoaded()) {
                    _uiState.update { state ->
                        if (state is UiState.Loaded) {
                            val shippingUiState = state.value!!
                                .copy(data = shippingInfo, order = checkoutRepository.getOrderState.first())
                            UiState.Loaded<ShippingUiState>(shippingUiState)
                        } else {
                            state
                        }
                    }
                } else {
                    // On a first load the constructor default picks the option whose type equals
                    // the recommended type, or null if none does; the order is the first value the
                    // repository's order flow emits.
                    _uiState.update {
                        val shippingUiState = ShippingUiState(shippingInfo, checkoutRepository.getOrderState.first())
                        UiState.Loaded(shippingUiState)
                    }
                }
            }
            is TypedResult.Failure -> {
                _uiState.setError(result.error)
            }
        }
    }

    fun selectShippingType(shippingType: ShippingType) = viewModelScope.launch {
        _uiState.update { state ->
            if (state is UiState.Loaded) {
                val currentUiState = state.value
                // first throws if no option has this type, so callers may only pass a type taken
                // from the loaded options.
                val option = currentUiState.options.first { it.shippingType == shippingType }
                val shippingUiState = currentUiState
                    .copy(selectedShippingOption = option)
                UiState.Loaded<ShippingUiState>(shippingUiState)
            } else {
                state
            }
        }
    }

    fun updateShipping() = viewModelScope.launch {
        // Nothing is sent while no state or no selection is held; the state is read before
        // setLoading so the selected option and order are captured beforehand.
        val shippingState = currentState() ?: return@launch
        val option = shippingState.selectedShippingOption ?: return@launch
        _uiState.setLoading()
        when (val result = checkoutRepository.setOrderShipping(option.shippingType)) {
            is TypedResult.Success -> {
                val shippingInfo = result.value
                if (_uiState.value.isLoaded()) {
                    _uiState.update { state ->
                        if (state is UiState.Loaded) {
                            val shippingUiState = state.value
                                .copy(data = shippingInfo, isUpdatedShippingOption = true)
                            UiState.Loaded<ShippingUiState>(shippingUiState)
                        } else {
                            state
                        }
                    }
                } else {
                    _uiState.update {
                        val shippingUiState = ShippingUiState(
                            shippingInfo,
                            order = shippingState.order,
                            isUpdatedShippingOption = true
                        )
                        UiState.Loaded(shippingUiState)
                    }
                }
            }
            is TypedResult.Failure -> {
                _uiState.setError(result.error)
            }
        }
    }

    /**
     * Only a Loaded state is changed, and only the saved flag returns to false; the selected
     * option is left as it is.
     */
    fun clearSelectedOption() = _uiState.update { state ->
        if (state is UiState.Loaded) {
            val shippingUiState = state.value.copy(isUpdatedShippingOption = false)
            UiState.Loaded<ShippingUiState>(shippingUiState)
        } else {
            state
        }
    }

    private fun currentState(): ShippingUiState? {
        return _uiState.value.value
    }
}
