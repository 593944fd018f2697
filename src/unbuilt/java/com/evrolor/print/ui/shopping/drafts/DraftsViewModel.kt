/*
 * Loads the order shown on the drafts screen, creating one when none exists, and removes articles
 * from it by posting a zero quantity. One StateFlow of UiState carries the order, keeping the last
 * known order as the previous value while a request runs. Removal notices and errors go out on
 * separate SharedFlows. Each successful response also updates the shared current-order cache.
 */
package com.evrolor.print.ui.shopping.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.OrderResponse
import av.CurrentOrderCache
import com.evrolor.common.network.ApiError
import com.evrolor.common.ui.state.UiState
import cp.ApiResult
import dq.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rp.ErrorDisplayable
import tu.PrintApi
import xu.ArticleQuantityRequest
import xu.OrderRequest

class DraftsViewModel(
    private val iPrintAPI: PrintApi,
    private val currentOrderCacheProvider: CurrentOrderCache
) : ViewModel() {

    private val mutableOrderState: MutableStateFlow<UiState<OrderResponse>> =
        MutableStateFlow(UiState.UiStateEmpty(null))
    val orderState = mutableOrderState.asStateFlow()

    /**
     * With one extra buffer slot, a tryEmit from non-suspending code can hold one pending event
     * for a slow collector instead of failing.
     */
    private val mutableArticleRemovedEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val articleRemovedEvents: SharedFlow<Int>
        get() = mutableArticleRemovedEvents

    // emitted once per successful delete
    private val deletedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val errorEvents = MutableSharedFlow<ErrorDisplayable>(extraBufferCapacity = 1)

    fun emitArticleRemoved(orderArticleId: Int) {
        mutableArticleRemovedEvents.tryEmit(orderArticleId)
    }

    fun delete(orderArticleId: Int): Job = viewModelScope.launch {
        // A StateFlow's replayCache holds only its current value, so the order stays visible as
        // the previous value while the request runs.
        mutableOrderState.tryEmit(
            UiState.UiStateEmpty(mutableOrderState.replayCache.lastOrNull()?.value)
        )
        // delete by setting quantity to 0
        when (val orderResponseResult = iPrintAPI.postArticleQuantity(orderArticleId, ArticleQuantityRequest(quantity = 0))) {
            is ApiResult.ApiSuccess -> {
                deletedEvents.tryEmit(Unit)
                currentOrderCacheProvider.update(orderResponseResult.data)
                mutableOrderState.tryEmit(UiState.UiStateSuccess(orderResponseResult.data))
            }
            is ApiResult.ApiError -> {
                // On failure the state stays empty with the previous order, and only the error
                // event reports the failure.
                errorEvents.tryEmit(orderResponseResult.error)
            }
        }
    }

    val errorEventsFlow: SharedFlow<ErrorDisplayable>
        get() = errorEvents

    /**
     * A missing order leads to exactly one retry that creates an order, and the retry itself never
     * recurses. For example, a 404 from getOrder leads to postOrder, and if that also fails the
     * state becomes Loaded with the error.
     */
    private suspend fun loadOrCreateOrder(forceCreate: Boolean = false) {
        mutableOrderState.update {
            UiState.UiStateEmpty(previousValue = it.value)
        }
        val resultOrder = when (forceCreate) {
            false -> iPrintAPI.getOrder()
            true -> iPrintAPI.postOrder(OrderRequest(AppConfig.getInstance().getOrderParameter()))
        }
        when (resultOrder) {
            is ApiResult.ApiSuccess -> {
                when (resultOrder.data == null && !forceCreate) {
                    true -> {
                        loadOrCreateOrder(forceCreate = true)
                    }
                    false -> {
                        // When creation returns null data, the cache is left unchanged, yet the
                        // state still becomes a success holding null.
                        resultOrder.data?.let {
                            currentOrderCacheProvider.update(it)
                        }
                        mutableOrderState.update {
                            UiState.UiStateSuccess(resultOrder.data)
                        }
                    }
                }
            }
            is ApiResult.ApiError -> {
                val apiError = resultOrder.error
                when (apiError is ApiError.HttpError && apiError.code == 404 && !forceCreate) {
                    true -> {
                        loadOrCreateOrder(forceCreate = true)
                    }
                    false -> {
                        mutableOrderState.update {
                            UiState.Loaded(
                                error = resultOrder.error,
                                previousModel = it.value
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call launches a new coroutine, and earlier loads are not cancelled.
     */
    fun loadOrder() = viewModelScope.launch { loadOrCreateOrder() }
}
