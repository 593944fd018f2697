/*
 * Holds the order screen's state as LiveData that the UI reads through read-only getters. The
 * orders state is set to loading, then filled from the user-orders request. Reorder success,
 * preview requests and reorder failures are each pushed as one-time Event values. Work launches in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.evrolor.print.ui.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gk.ApiResult
import gk.Event
import gl.ThemesUiState
import gl.setLoading
import gl.setResult
import hp.PrintApi
import kotlinx.coroutines.launch
import mp.UserOrders
import uk.ErrorInfo

class OrderListViewModel(
    private val printAPI: PrintApi
) : ViewModel() {

    /**
     * Starts in the loading state so observers have a value before loadOrderList first runs.
     */
    private val orders = MutableLiveData<ThemesUiState<UserOrders>>().also { it.setLoading() }
    private val reorderResult = MutableLiveData<Event<Unit>>()
    private val previewInfoResult = MutableLiveData<Event<PreviewInfo>>()
    private val errorResult = MutableLiveData<Event<ErrorInfo>>()

    val getReorderResult: LiveData<Event<Unit>>
        get() = reorderResult

    val getPreviewInfoResult: LiveData<Event<PreviewInfo>>
        get() = previewInfoResult

    val getErrorResult: LiveData<Event<ErrorInfo>>
        get() = errorResult

    val getOrders: LiveData<ThemesUiState<UserOrders>>
        get() = orders

    fun loadOrderList() = viewModelScope.launch {
        orders.setLoading()
        orders.setResult(printAPI.getUserOrders().UserOrdersRequest())
    }

    /**
     * No network call is made; the three values are only forwarded to observers.
     */
    fun showPreview(articleId: Int, token: String, editToken: String) {
        previewInfoResult.value = Event(PreviewInfo(articleId, token, editToken))
    }

    fun reorderArticle(articleId: Int) = viewModelScope.launch {
        when (val result = printAPI.postArticleReOrder(articleId).ArticleReorderRequest()) {
            is ApiResult.Success -> reorderResult.value = Event(Unit)
            is ApiResult.Failure -> errorResult.value = Event(result.error)
        }
    }

    data class PreviewInfo(
        val articleId: Int,
        val token: String,
        val editToken: String
    )
}
