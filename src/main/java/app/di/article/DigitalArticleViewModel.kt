/*
 * Drives a screen that shows a digital article. It loads the article by its token, or, when no
 * token is stored, searches the user's orders for an article that has one and then loads that
 * article. The token and the order article id live in the SavedStateHandle, so every action reads
 * the same values. Article results go to previewState. One-shot outcomes such as copy results,
 * preview links and dismissal are wrapped in ViewEvent, and shareLabel derives the button text
 * from previewState.
 */
package app.di.article

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.article.response.DigitalArticleResponse
import app.gallery.UserProfileRepository
import app.model.GenerateDigitalArticleTokenRequest
import app.model.ViewMode
import app.print.api.PrintService
import app.res.ViewEvent
import app.resources6.StringIds
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.showLoading
import com.evrolor.print.beans.ProductGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DigitalArticleViewModel @Inject constructor(
    private val printApi: PrintService,
    private val profileRepo: UserProfileRepository,
    private val trackingHelper: EventTracker,
    private val baseInternalApiUrl: String,
    private val handle: SavedStateHandle,
) : ViewModel() {
    /**
     * Set to ViewEvent(true) when no order article can be found, either because there is no own
     * profile or because no ordered article has a non-blank token.
     */
    private val _articleLookupState = MutableStateFlow(ViewEvent(false))
    val articleLookupState: StateFlow<ViewEvent<Boolean>> = _articleLookupState

    /**
     * loadDigitalArticle resets this to Content(null) before every load.
     */
    private val _previewState = MutableStateFlow<UiState<DigitalArticleResponse?>>(UiState.Content(null))
    val previewState: StateFlow<UiState<DigitalArticleResponse?>> = _previewState

    /**
     * Emitted after every refreshArticle fetch, even when it fails or no token exists.
     */
    private val _refreshSignal = MutableStateFlow(ViewEvent(Unit))
    val refreshSignalFlow: StateFlow<ViewEvent<Unit>> = _refreshSignal

    private val _dismissEvent = MutableLiveData<ViewEvent<Unit>>()
    val dismissEvent: LiveData<ViewEvent<Unit>> = _dismissEvent

    private val _previewUrl = MutableLiveData<ViewEvent<String>>()
    val previewUrl: LiveData<ViewEvent<String>> = _previewUrl
    /**
     * Backs isCopyMode; generatePreviewUrl maps true to ViewMode.COPY and false to ViewMode.VIEW.
     */
    private val _mode = mutableStateOf(true)
    var isCopyMode: Boolean get() = _mode.value
               set(isCopy) { _mode.value = isCopy }


    private val _copySuccess = MutableLiveData<ViewEvent<Unit>>()
    val copySuccess: LiveData<ViewEvent<Unit>> = _copySuccess

    private val _copyError = MutableLiveData<ViewEvent<TalretorError>>()
    val copyError: LiveData<ViewEvent<TalretorError>> = _copyError

    /**
     * Retrieved from the user's orders, used to generate the preview URL.
     */
    var orderArticleId: Int?
        get() = handle[CommonConst.EXTRA_ORDER_ARTICLE_ID]
        set(id) { handle[CommonConst.EXTRA_ORDER_ARTICLE_ID] = id }

    /**
     * Token of the DigitalArticle, used to load and copy it.
     */
    var token: String?
        get() = handle["TOKEN"]
        set(value) { handle["TOKEN"] = value }

    /**
     * Indicates whether an [orderArticleId] is set.
     */
    val hasOrderArticleId get() = orderArticleId != null

    /**
     * Text of the share button, depending on whether the DigitalArticle comes from the user's own order.
     */
    val shareLabel = flow {
        // States with a null value, such as the Content(null) reset, emit nothing, so the previous
        // label stays.
        previewState.collect { state ->
            if (state.value == null) return@collect

            val product = state.value!!
            emit(
                if (hasOrderArticleId) {
                    when (product.productGroup) {
                        ProductGroup.KEY_BOOK -> { StringIds.digital_article_button_share_product_photobook }
                        ProductGroup.KEY_CALENDAR -> {StringIds.digital_article_button_share_product_calendar}
                        else -> {StringIds.digital_article_button_share_product_photos}
                    }
                } else {
                    StringIds.create_share_your_product
                }
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = StringIds.digital_article_button_share_product_photos
    )

    fun dismiss() {
        _dismissEvent.value = ViewEvent(Unit)
    }

    fun copyDigitalArticle() {
        trackingHelper.trackEventWithProperties(
            CommonConst.ANALYTICS_ACTION_BUTTON, "copy_digital_article", mapOf("is_author" to hasOrderArticleId)
        )
        // Requires a stored token: token!! throws inside the coroutine if no token has been set or
        // found.
        viewModelScope.launch {
            when (val res = printApi.copyDigitalArticle(token!!)) {
                is TypedResult.Success -> _copySuccess.value = ViewEvent(Unit)
                is TypedResult.Failure -> _copyError.value = ViewEvent(res.error)
            }
        }
    }

    /**
     * Load the DigitalArticle for the [token], or if there is no token, look up an article
     * in the user's orders.
     */
    fun loadDigitalArticle() {
        viewModelScope.launch {
            // Clearing first drops any earlier article or error, and shareLabel ignores this
            // intermediate state.
            _previewState.value = UiState.Content(null)
            // A null result means no token is stored, and only that case falls through to the
            // order lookup.
            val result = token?.let { printApi.getDigitalArticle(it) }
            if (result == null) {
                // The lookup below stores the found article's token before it calls this method
                // again.
                findOrderArticle()
            } else when(result) {
                is TypedResult.Success -> _previewState.value = UiState.Loaded(result.value)
                is TypedResult.Failure -> _previewState.value = UiState.Error(result.error, null)
            }
        }
    }

    /**
     * Returns the launched Job. Not-found cases are reported through articleLookupState, while a
     * failed orders request goes to previewState as an error.
     */
    fun findOrderArticle() = viewModelScope.launch {
        // Without a user profile there are no orders to look up.
        if (profileRepo.ownUserProfile == null) {
            _articleLookupState.value = ViewEvent(true)
            return@launch
        }
        when (val result = printApi.getUserOrders()) {
            is TypedResult.Success -> {
                // Take the first ordered article that has a token.
                val bookOrder = result.value.orders.flatMap { it.articles }
                    .find { !it.token.isNullOrBlank() }
                // Orders are flattened in their given order, so the first article with a token in
                // the earliest order wins. If every token is null or blank, nothing is found.
                if (bookOrder == null) {
                    _articleLookupState.value = ViewEvent(true)
                } else {
                    // The order article id and the article's own token are both stored.
                    orderArticleId = bookOrder.orderArticleId
                    token = bookOrder.token
                    // With the token now stored, this call fetches the article instead of looking
                    // up orders again.
                    loadDigitalArticle()
                }
            }

            is TypedResult.Failure -> _previewState.value = UiState.Error(result.error, null)
        }
    }

    /**
     * Returns the launched Job. It shows loading while it requests an access token for
     * orderArticleId in the current mode, and failures go to copyError.
     */
    fun generatePreviewUrl() = viewModelScope.launch {
        _previewState.showLoading()
        val mode = if (isCopyMode) ViewMode.COPY else ViewMode.VIEW
        // If orderArticleId is null, loading is hidden and the coroutine returns before any
        // request is made.
        when(
            val result = printApi.generateDigitalArticleToken(
                articleId = orderArticleId ?: return@launch _previewState.hideLoading(),
                request = GenerateDigitalArticleTokenRequest(accessType = mode)
        )) {
            is TypedResult.Success -> {
                // Example: base B and access token T give B/ul/preview/T.
                _previewUrl.value = ViewEvent("$baseInternalApiUrl/ul/preview/${result.value.accessToken}")
            }

            is TypedResult.Failure -> _copyError.value = ViewEvent(result.error)
            // A null result emits nothing; loading is still hidden below.
            null -> {}
        }

        _previewState.hideLoading()
    }

    /**
     * Re-fetches without clearing previewState, so the current article stays shown. Only a success
     * replaces it, while failures or a missing token leave it as it is.
     */
    fun refreshArticle() {
        viewModelScope.launch {
            val res = token?.let { printApi.getDigitalArticle(it) }
            // Emitted before the result is checked, so it fires whether the fetch succeeded,
            // failed or never ran.
            _refreshSignal.value = ViewEvent(Unit)
            if (res is TypedResult.Success) {
                _previewState.value = UiState.Loaded(res.value)
            }
        }
    }
}
