/*
 * Drives the orders screen. It fetches the user's orders into a request state flow and lets the
 * user reorder one article. Both actions run through ordersState.launchRequest and wrap their API
 * call in startLoading and stopLoading on that same state, so a reorder also shows as loading on
 * the orders list. A successful reorder publishes the article on reorderArticleFlow until
 * clearReorderArticle sets it back to null.
 */
package com.evrolor.print.ui.order.list

import androidx.lifecycle.ViewModel

import api.PrintApi

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setEmpty
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.print.beans.OrderArticle

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import orders.OrderListState

import request.RequestStateFlow

import tracking.Trackable
import tracking.TrackingHelper

class OrderListScreenViewModel(
    override val trackingHelper: TrackingHelper,
    private val printAPI: PrintApi
) : ViewModel(), Trackable {

    override val screenName: String = "Orders"

    override val trackingProperties: Map<String, Any>? = null

    private val ordersState =
        RequestStateFlow<OrderListState>(
            UiState.UiStateEmpty(null)
        )

    private val reorderArticleState = MutableStateFlow<OrderArticle?>(null)
    val reorderArticleFlow = reorderArticleState.asStateFlow()

    val ordersStateFlow = ordersState.asStateFlow()

    /**
     * Loading starts at construction, so a collector may first see the empty state, the loading
     * state or the result.
     */
    init {
        loadOrders()
    }

    fun clearOrdersState() {
        setEmpty(ordersState, null)
    }

    fun loadOrders(): Job = ordersState.launchRequest(this) {
        startLoading(ordersState)

        val userOrdersResponse = printAPI.getUserOrders()

        val userOrders = userOrdersResponse.unwrap()
        // This replaces the whole state with a new success that holds only the returned order
        // list.
        ordersState.update {
            UiState.UiStateSuccess(OrderListState(userOrders.orders))
        }

        // This runs only when unwrap returns, since nothing in this block catches a failure.
        stopLoading(ordersState)
    }

    fun reorderArticle(orderArticle: OrderArticle) = ordersState.launchRequest(this) {
        // The event is tracked before the request, so it is recorded even when the reorder fails.
        trackingHelper.trackEvent(eventName = "button", eventKey = "article_reorder")
        startLoading(ordersState)

        val reorderResponse = printAPI.postArticleReOrder(orderArticle.orderArticleId)
        // The returned value is discarded; only reaching the next line matters.
        reorderResponse.unwrap()
        // A reorder does not reload the orders list; only this flow changes.
        reorderArticleState.update { orderArticle }
        stopLoading(ordersState)
    }

    fun clearReorderArticle() {
        reorderArticleState.update { null }
    }
}
