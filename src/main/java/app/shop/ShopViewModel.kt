/*
 * Holds the print shop screen's state: shop contents, the current order, past orders and the cart
 * badge counts, each loaded through the print service inside viewModelScope. Shop and order loads
 * report loading, loaded or error states through LiveData, while past orders, previews, reload
 * requests and cart counts travel as flows. The badge counts are recomputed from every payment
 * session the session controller emits, and a loaded order is handed to that controller. refresh
 * starts the shop, order and past-order loads as three separate coroutines that run side by side.
 */
package app.shop

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.response.PrintShopResponse
import app.data.image.SmartImageSyncHelper
import app.gallery.ErrorDisplayable
import app.gallery.UserProfileRepository
import app.media.MediaPermissions
import app.orders.AdyenSessionController
import app.print.api.PrintService
import app.res.ViewEvent
import app.resources6.StringIds
import app.ui.SessionPrefs
import app.utils.formatPrice
import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import com.evrolor.image.beans.SmartSuggestionDao
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.ProductGroup
import print.model.OrderSummary
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ShopViewModel @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext private val context: Context,
    private val printApi: PrintService,
    private val profileRepo: UserProfileRepository,
    @javax.inject.Named("appName") private val userAgentPrefix: String,
    private val imageSyncHelper: SmartImageSyncHelper,
    private val smartSuggestionsDao: SmartSuggestionDao,
    private val photoPermissionHelper: MediaPermissions,
    private val trackingHelper: EventTracker,
    private val currentOrderCacheProvider: AdyenSessionController,
    private val commonSPManager: SessionPrefs
) : ViewModel() {

    private val printShopState = MutableLiveData<UiState<ShopModel>>()

    private val orderState = MutableLiveData<UiState<OrderSummary?>>()

    private val summaryState = MutableLiveData<ShoppingCartBadgeModel>()

    /**
     * Public and mutable, so outside code may emit badge values here; cartCount is the read-only
     * view of the same flow.
     */
    val shoppingCartEvents = MutableSharedFlow<ShoppingCartBadgeModel>()

    /**
     * Without replay, a preview emitted while nothing collects is lost.
     */
    private val _previewEvents = MutableSharedFlow<ViewEvent<PreviewInfo>>()
    val previewEvents: Flow<ViewEvent<PreviewInfo>>
        get() = _previewEvents

    private val errorEvent = MutableLiveData<ViewEvent<ErrorDisplayable>>()

    /**
     * replay = 1 gives a collector that subscribes late the most recent reload request.
     */
    private val _reloadRequest = MutableSharedFlow<Unit>(replay = 1)
    val reloadRequest = _reloadRequest
    private val _shopReloadRequest = MutableSharedFlow<Unit>(replay = 1)
    val shopReloadRequest = _shopReloadRequest

    /**
     * Starts empty and is replaced wholesale on each successful past-orders load.
     */
    private val _pastOrders = MutableStateFlow<List<OrderListItem>>(emptyList())
    val pastOrders: StateFlow<List<OrderListItem>>
        get() {
            return _pastOrders
        }

    val cartCount: Flow<ShoppingCartBadgeModel>
        get() = shoppingCartEvents.asSharedFlow()


    /**
     * Set to the first article across past orders with a non-blank token, and left unchanged when
     * that load fails.
     */
    private val readyArticle = MutableStateFlow<OrderArticle?>(null)
    private val eventLiveData: MutableLiveData<ViewEvent<Unit>> = MutableLiveData()
    fun getEventLiveData(): LiveData<ViewEvent<Unit>> = eventLiveData


    /**
     * Counts draft and ready articles in two passes; a null order or null article list yields (0,
     * 0). An article with both flags set is counted in both. Example: draft, ready, ready gives
     * ShoppingCartBadgeModel(2, 1), with the ready count first.
     */
    private fun countArticles(order: OrderSummary?): ShoppingCartBadgeModel {
        var draftsCount = 0
        order?.articles?.let {
            if (it.isNotEmpty()) {
                it.forEach { article ->
                    if (article.isDraft) {
                        draftsCount++
                    }
                }
            }
        }

        var readyCount = 0
        order?.let { summary ->
            summary.articles?.let {
                if (it.isNotEmpty()) {
                    it.forEach { article ->
                        if (article.isReady) {
                            readyCount++
                        }
                    }
                }
            }
        }
        return ShoppingCartBadgeModel(readyCount, draftsCount)
    }


    /**
     * Every session the controller emits, null included, overwrites summaryState with fresh counts
     * until the ViewModel is cleared.
     */
    init {
        currentOrderCacheProvider.paymentSession
            .onEach { summaryState.value = countArticles(it) }
            .launchIn(viewModelScope)
    }

    /**
     * In the book app only groups flagged isPrintProduct are kept; otherwise every group passes.
     * The referral credits are formatted as a price and placed into a localized string.
     */
    private fun buildShopModelFromGroups(
        shopResponse: PrintShopResponse,
        ctx: Context,
        isBook: Boolean
    ): ShopModel {
        val filteredGroups = mutableListOf<ProductGroup>()
        shopResponse.productGroups.forEach { pg ->
            if (!isBook || pg.isPrintProduct)
                filteredGroups.add(pg)
        }
        val orders = shopResponse.latestOrder
        val credits = shopResponse.referralCredits
        val formattedCredits = credits.formatPrice(ctx)
        val creditsStr =
            ctx.getString(StringIds.savings_my_earned_credits, formattedCredits)

        return ShopModel(filteredGroups, creditsStr, orders)
    }

    fun notifyShopChanged() {
        eventLiveData.value = ViewEvent(Unit)
    }

    /**
     * A call made while an earlier load is still active starts nothing new, though it still clears
     * readyArticle when asked. Without an own user profile, the launched coroutine ends without
     * fetching.
     */
    fun loadUserOrders(clearReadyArticle: Boolean = false) {
        if (clearReadyArticle)
            readyArticle.value = null

        if (refreshJob == null || refreshJob?.isActive != true) {
            refreshJob = viewModelScope.launch {
                profileRepo.ownUserProfile ?: return@launch

                when (val result = printApi.getUserOrders()) {
                    is TypedResult.Success -> {
                        val response = result.value
                        _pastOrders.value = response.orders

                        val articles = mutableListOf<OrderArticle>()
                        _pastOrders.value.forEach { order ->
                            articles.addAll(order.articles)
                        }
                        // first article with a non-blank token
                        readyArticle.value = articles.firstOrNull { !it.token.isNullOrBlank() }
                    }

                    is TypedResult.Failure -> {
                        val error = result.error
                        // postValue is used, so the error reaches observers on a later main-thread
                        // pass and not at once.
                        errorEvent.postValue(ViewEvent(error))
                    }
                }
            }
        }
    }

    /**
     * The guard in loadUserOrders reads this job to decide whether a load is already running.
     */
    private var refreshJob: Job? = null


    /**
     * Returns the Job so a caller can wait for the order to load. The profile check comes before
     * setLoading, so a user without a profile never sees a loading state.
     */
    fun loadOrder(): Job {
        return viewModelScope.launch {
            profileRepo.ownUserProfile ?: return@launch
            orderState.setLoading()
            when (val result = printApi.getOrder()) {
                is TypedResult.Success -> {
                    // Only a non-null summary reaches the session controller, but Loaded below is
                    // set even when the value is null.
                    result.value?.let { summary -> // Check if the order is not null
                        currentOrderCacheProvider.onPaymentResult(summary)
                    }
                    orderState.value = UiState.Loaded(result.value)
                }

                is TypedResult.Failure -> {
                    // The error state carries no data, so an earlier loaded order is not kept in
                    // it.
                    orderState.value = UiState.Error(result.error, null)
                }
            }

        }
    }


    /**
     * The book filter holds when the injected app name equals CommonConst.APP_BOOK. The context
     * argument is used for formatting, in place of the injected application context.
     */
    fun loadPrintShop(context: Context) = viewModelScope.launch {
            printShopState.setLoading()

            when (val result = printApi.getPrintShopContents()) {
                is TypedResult.Success -> {
                    val shopResponse = result.value

                    printShopState.setResult(
                        TypedResult.Success(
                            buildShopModelFromGroups(
                                shopResponse,
                                context,
                                userAgentPrefix == CommonConst.APP_BOOK
                            )
                        )
                    )
                }

                is TypedResult.Failure -> {
                    printShopState.setResult(TypedResult.Failure(result.error))
                }
            }
    }

    /**
     * The three loads are launched without waiting on each other, so they may finish in any order;
     * readyArticle is not cleared here.
     */
    fun refresh(context: Context) {

        loadPrintShop(context)
        loadOrder()
        loadUserOrders()
    }

    data class ShopModel(
        val productGroups: List<ProductGroup>,
        val referralTitle: String,
        val pastOrdersData: OrderListItem?
    )

    /**
     * The first field holds the ready-article count and the second the draft count.
     */
    data class ShoppingCartBadgeModel(
        val shoppingCartBadgeCount: Int,
        val draftsBadgeCount: Int,
    )

    data class PreviewInfo(val articleId: Int, val token: String)

    fun showPreview(articleId: Int, token: String) {
        /**
         * A coroutine is launched because emit suspends.
         */
        viewModelScope.launch { _previewEvents.emit(ViewEvent(PreviewInfo(articleId, token))) }
    }

}
