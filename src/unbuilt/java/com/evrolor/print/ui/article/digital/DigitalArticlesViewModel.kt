/*
 * Drives a digital-article screen by loading an article with the access token held in the
 * SavedStateHandle or, when there is no token, by adopting the first ordered article that has one.
 * Article, empty-state and refresh signals go out through StateFlows, and back, copy, share-link
 * and error events go out through LiveData. The share button label is derived from the loaded
 * article, and copy and share call the print API with the current token or order article id.
 * getLatestOrder stores an id and token and then calls getArticle again.
 */
package com.evrolor.print.ui.article.digital

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.clearLoading
import com.evrolor.common.ui.state.setLoading
import com.evrolor.print.beans.OrderArticle
import cp.ApiResult.ApiError
import cp.ApiResult.ApiSuccess
import cp.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import rp.ErrorDisplayable
import tu.PrintApi
import xt.ResourceIds
import xu.ArticleTokenMode
import xu.ArticleTokenRequest
import yp.TrackingHelper
import yu.DigitalArticle
import yu.OrderList

class DigitalArticlesViewModel(
    private val printApi: PrintApi,
    private val profileRepo: ProfileRepo<OwnUserProfile>,
    private val trackingHelper: TrackingHelper,
    private val baseInternalApiUrl: String,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts in Loading with no data, so the screen shows progress before getArticle has run.
     */
    private val _articleState: MutableStateFlow<UiState<DigitalArticle>> =
        MutableStateFlow(UiState.Loading(null))
    val articleState: StateFlow<UiState<DigitalArticle>>
        get() = _articleState

    // Set to true when there is no article that can be shown
    private val _loadingState = MutableStateFlow(Event(false))
    val loadingState: StateFlow<Event<Boolean>>
        get() = _loadingState

    private val _backEvent = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>>
        get() = _backEvent
    val hasOrderArticleId get() = orderArticleId != null
    /**
     * Emits only for articles with data, and hasOrderArticleId is read as each article arrives, so
     * setting the id later does not relabel an article already loaded. With an id, "book" gives
     * the photobook label, "calendar" the calendar label and anything else the photos label.
     * Without an id the generic share label is used. The photos label is also the initial value.
     */
    val shareButtonText: StateFlow<Int> = articleState
        .mapNotNull { it.data }
        .map {
            when {
                hasOrderArticleId -> when (it.productGroup) {
                    "book" -> ResourceIds.digital_article_button_share_product_photobook
                    "calendar" -> ResourceIds.digital_article_button_share_product_calendar
                    else -> ResourceIds.digital_article_button_share_product_photos
                }
                else -> ResourceIds.create_share_your_product
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResourceIds.digital_article_button_share_product_photos
        )

    private val _refreshEvent = MutableStateFlow(Event(Unit))
    val refreshEvent: StateFlow<Event<Unit>>
        get() = _refreshEvent
    private val _shareLinkEvent = MutableLiveData<Event<String>>()
    val shareLinkEvent: LiveData<Event<String>>
        get() = _shareLinkEvent
    /**
     * Compose state that defaults to true, so shareLink asks for a COPY token unless
     * setCopyMode(false) was called.
     */
    private val copyModeState: MutableState<Boolean> = mutableStateOf(true)
    val isCopyMode: Boolean
        get() = copyModeState.value
    private val _copiedEvent = MutableLiveData<Event<Unit>>()
    val copiedEvent: LiveData<Event<Unit>>
        get() = _copiedEvent
    private val _errorEvent = MutableLiveData<Event<ErrorDisplayable>>()
    val errorEvent: LiveData<Event<ErrorDisplayable>>
        get() = _errorEvent
    /**
     * Both values live in the SavedStateHandle under these keys, so they survive process
     * recreation, and getLatestOrder also writes them.
     */
    val orderArticleId
        get() = handle.get<Int>("extra_order_article_id")
    val token
        get() = handle.get<String>("TOKEN")

    fun emitBackEvent() {
        _backEvent.value = Event(Unit)
    }

    fun setOrderarticleId(value: Int?) {
        handle["extra_order_article_id"] = value
    }

    fun setCopyMode(copyMode: Boolean) {
        copyModeState.value = copyMode
    }

    fun setToken(value: String?) {
        handle["TOKEN"] = value
    }

    /**
     * is_author is true exactly when an order article id is set. On success only copiedEvent
     * fires, and an API error goes to errorEvent.
     */
    fun copy() {
        trackingHelper.trackEvent(
            "button", "copy_digital_article", mapOf("is_author" to hasOrderArticleId)
        )
        viewModelScope.launch {
            when (val result = printApi.copyDigitalArticle(token!!)) {
                is ApiSuccess -> {
                    _copiedEvent.value = Event(Unit)
                }

                is ApiError -> {
                    _errorEvent.value = Event(result.error)
                }
            }
        }
    }

    fun getArticle() {
        viewModelScope.launch {
            // Resets to Loading on every call, including the second call that getLatestOrder makes
            // after it stores a token.
            _articleState.value = UiState.Loading(null)
            when (
                val result = token?.let {
                    printApi.getDigitalArticle(it)
                }
            ) {
                // A missing token skips the request and hands over to getLatestOrder, which runs
                // in its own coroutine, so the state stays Loading until that finishes.
                null -> getLatestOrder()
                is ApiSuccess -> _articleState.value = UiState.Success(result.data)
                is ApiError -> _articleState.value = UiState.Error(result.error, null)
            }
        }
    }

    // Without a token, falls back to the first ordered article that has one
    private fun getLatestOrder() = viewModelScope.launch {
        // Without a current profile no orders are fetched, so only the empty signal is raised and
        // the article state stays Loading.
        if (profileRepo.currentProfile == null) {
            _loadingState.value = Event(true)
            return@launch
        }
        when (
            val result =
                printApi.getUserOrders()
        ) {
            is ApiSuccess -> {
                // Flattens each order's articles in order and picks the first one whose token is
                // not blank. For example, orders [[a(""), b("t1")], [c("t2")]] yield b.
                val lastOrder = result.data.orders.fold(initial = mutableListOf<OrderArticle>()) { all, item ->
                    all.also { it.addAll(item.articles) }
                }.firstOrNull { !it.token.isBlank() }
                if (lastOrder == null) {
                    _loadingState.value = Event(true)
                } else {
                    // The id is stored before getArticle runs so that shareButtonText sees
                    // hasOrderArticleId when the article arrives. getArticle then finds the token
                    // and does not come back here.
                    setOrderarticleId(lastOrder.orderArticleId)
                    setToken(lastOrder.token)
                    getArticle()
                    return@launch
                }
            }

            is ApiError -> _articleState.value = UiState.Error(result.error, null)
        }
    }

    fun shareLink() = viewModelScope.launch {
        _articleState.setLoading()

        val request =
            ArticleTokenRequest(if (isCopyMode) ArticleTokenMode.COPY else ArticleTokenMode.VIEW)
        // Sharing needs an order article id, so without one the loading flag is cleared and
        // nothing is requested.
        val orderArticleId = orderArticleId ?: return@launch _articleState.clearLoading()
        val tokenResult = printApi.generateDigitalArticleToken(orderArticleId, request)

        when (tokenResult) {
            is ApiSuccess -> {
                // The link is the base URL, then "/ul/preview/", then the returned access token.
                // For example, base B and token T give "B/ul/preview/T".
                val sharedLink = "$baseInternalApiUrl/ul/preview/${tokenResult.data.accessToken}"
                _shareLinkEvent.value = Event(sharedLink)
            }

            is ApiError -> {
                _errorEvent.value = Event(tokenResult.error)
            }

            else -> {}
        }
        // Runs after either API outcome, so the loading flag set at the start is undone.
        _articleState.clearLoading()
    }

    fun updateArticle() {
        viewModelScope.launch {
            // Unlike getArticle this does not switch to Loading, so the current article stays on
            // screen while it refreshes.
            val articleResult = token?.let { printApi.getDigitalArticle(it) }
            // refreshEvent fires whether or not the request succeeded, and a failure leaves the
            // previous article state as it was.
            _refreshEvent.value = Event(Unit)
            if (articleResult is ApiSuccess) {
                _articleState.value = UiState.Success(articleResult.data)
            }
        }
    }
}
