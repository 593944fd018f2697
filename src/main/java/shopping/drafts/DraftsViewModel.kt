/*
 * Keeps the draft order screen's state and loads it from PrintService. refresh and
 * postArticleQuantity each launch a coroutine in viewModelScope. That coroutine puts the order
 * state into Loading while keeping the last order, then calls the API. On success it hands the
 * returned order to AdyenSessionController before publishing it. Errors go to a separate flow that
 * clearError resets, and the selected index is tracked on its own, apart from the order.
 */
package shopping.drafts

import analytics.EventTracker
import analytics.Trackable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Campaign
import app.model.Quantity
import app.orders.AdyenSessionController
import app.print.api.PrintService
import app.ui.SessionState
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import print.model.OrderSummary
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

@HiltViewModel
public class DraftsViewModel @Inject constructor(
    private val iPrintAPI: PrintService,
    private val currentOrderCacheProvider: AdyenSessionController,
    private val trackingHelper: EventTracker
) : ViewModel(), Trackable {
    override fun getProperties(): Map<String, Any?>? = null

    override fun getEventName(): String = "Drafts"

    /**
     * Starts as Loading with no data, so observers see loading until the first result arrives;
     * each later Loading or Error state carries the previous data forward.
     */
    private val orderState: MutableStateFlow<UiState<OrderSummary?>> =
        MutableStateFlow(UiState.Loading(null))

    public val orderStateFlow: StateFlow<UiState<OrderSummary?>> = orderState.asStateFlow()

    /**
     * Null means nothing is selected; setSelectedIndex and clearSelectedIndex are its only
     * writers.
     */
    private val selectedIndex: MutableStateFlow<Int?> = MutableStateFlow(null)

    private val eventChannel: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)

    private val errorState: MutableStateFlow<TalretorError?> = MutableStateFlow(null)

    override fun getTracker(): EventTracker = trackingHelper

    public fun setSelectedIndex(index: Int): Unit {
        selectedIndex.value = index
    }

    public fun clearSelectedIndex(): Unit {
        selectedIndex.value = null
    }

    public fun postArticleQuantity(id: Int): Job = viewModelScope.launch {
        // A StateFlow's replay cache holds only its current value, so this carries the last known
        // order into the Loading state.
        orderState.tryEmit(UiState.Loading(orderState.replayCache.lastOrNull()?.data))
        when (val result = iPrintAPI.postArticleQuantity(id, Quantity(0))) {
            is TypedResult.Success -> {
                eventChannel.tryEmit(Unit)
                // The cache is updated before the new order is published to the screen.
                currentOrderCacheProvider.onPaymentResult(result.value)
                orderState.tryEmit(UiState.Success(result.value))
            }
            is TypedResult.Failure -> {
                // Only the error flow is written here; orderState keeps the Loading value emitted
                // above.
                errorState.tryEmit(result.error)
            }
        }
    }

    public fun clearError(): Unit {
        errorState.value = null
    }

    public fun getSelectedIndexState(): StateFlow<Int?> = selectedIndex.asStateFlow()

    public fun getErrorFlow(): StateFlow<TalretorError?> = errorState.asStateFlow()

    /**
     * Loads the current order; when there is none yet (empty result or 404), a new one is created.
     */
    private suspend fun loadOrderInternal(retry: Boolean = false): Unit {
        orderState.update { UiState.Loading(it.data) }
        // Example: getOrder succeeds with null, so the call repeats with retry true and posts a
        // Campaign built from the session token; the retry flag blocks further recursion, so at
        // most one extra request is made.
        val result = if (retry) {
            iPrintAPI.postOrder(Campaign(SessionState.getInstance().token))
        } else {
            iPrintAPI.getOrder()
        }
        when (result) {
            is TypedResult.Success -> {
                // On the retry pass a null result is still published as Success(null) instead of
                // being retried.
                if (result.value != null || retry) {
                    result.value?.let { currentOrderCacheProvider.onPaymentResult(it) }
                    orderState.update { UiState.Success(result.value) }
                } else {
                    loadOrderInternal(true)
                }
            }
            is TypedResult.Failure -> {
                val error = result.error
                // Only a 404 on the first pass leads to creation; any other error, or any error on
                // the retry, becomes an Error state that keeps the previous data.
                if (error is TalretorError.ServerError && error.code == HttpURLConnection.HTTP_NOT_FOUND && !retry) {
                    loadOrderInternal(true)
                } else {
                    orderState.update { UiState.Error(result.error, it.data) }
                }
            }
        }
    }

    /**
     * Each call starts a new coroutine and does not cancel earlier loads.
     */
    public fun refresh(): Job = viewModelScope.launch {
        loadOrderInternal()
    }
}
