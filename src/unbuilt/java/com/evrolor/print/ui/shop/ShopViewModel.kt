/*
 * Backs a print shop screen: it loads the shop contents, the current order and the user's past
 * orders through PrintApi and publishes them as LiveData UiState values and StateFlows. A
 * collector started in init watches the current-order cache and recomputes the cart and drafts
 * badge counts. loadOrder writes each fetched order into that cache, so the badges follow from it.
 * refresh starts all three loads as separate coroutines with no ordering between them, and
 * one-shot signals go out wrapped in Event.
 */
package com.evrolor.print.ui.shop

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PrintApi
import cache.CurrentOrderCache
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setState
import com.evrolor.common.ui.state.showLoading
import com.evrolor.image.beans.SmartSuggestionsDao
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.OrderListItem
import com.evrolor.print.beans.ProductGroup
import content.ShopContents
import core.ApiResult
import core.Event
import errors.ErrorDisplayable
import formatting.formatCredits
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.Order
import order.OrderResponse
import permissions.PhotoPermissionHelper
import preferences.CommonSpManager
import resources.R
import tracking.TrackingHelper

class ShopViewModel(
    private val context: Context,
    private val printApi: PrintApi,
    private val profileRepo: ProfileRepo<OwnUserProfile>,
    private val appUserAgentPrefix: String,
    private val imageSyncHelper: ImageSyncHelper,
    private val smartSuggestionsDao: SmartSuggestionsDao,
    private val photoPermissionHelper: PhotoPermissionHelper,
    private val trackingHelper: TrackingHelper,
    private val currentOrderCacheProvider : CurrentOrderCache,
    private val commonSPManager: CommonSpManager,
) : ViewModel() {

    /**
     * Set by loadPrintContents, first to loading and then to success or error.
     */
    val shopState = MutableLiveData<UiState<ShopModel>>()
    val orderState = MutableLiveData<UiState<OrderResponse>>()
    val badgeState = MutableLiveData<ShoppingCartNavigationItemModel>()

    private val _unitEvents = MutableLiveData<Event<Unit>>()
    val unitEvents: LiveData<Event<Unit>> get() = _unitEvents

    private val _previewEvents = MutableLiveData<Event<PreviewInfo>>()
    val previewEvents: LiveData<Event<PreviewInfo>> get() = _previewEvents

    val errorEvents = MutableLiveData<Event<ErrorDisplayable>>()

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent order.
     */
    private val orderFlowSource = MutableSharedFlow<Order>(replay = 1)
    val orderFlow: SharedFlow<Order> = orderFlowSource

    private val loadingFlowSource = MutableSharedFlow<Boolean>(replay = 1)
    val loadingFlow: SharedFlow<Boolean> = loadingFlowSource

    /**
     * Holds the orders from the last successful getUserOrders call. orderItems exposes it through
     * a read-only cast.
     */
    private val _ordersState = MutableStateFlow<List<OrderListItem>>(emptyList())
    val orderItems get() = _ordersState as StateFlow<List<OrderListItem>>

    /**
     * Holds the first article, across all loaded orders, whose token is non-blank, or null when
     * none has one or when cleared by loadOrders(clearPrevious = true).
     */
    val articleState = MutableStateFlow<OrderArticle?>(null)

    private val _refreshEvents = MutableLiveData<Event<Unit>>()
    val refreshEvents: LiveData<Event<Unit>> get() = _refreshEvents

    /**
     * Tracks the running loadOrders coroutine so that overlapping calls are dropped rather than
     * queued.
     */
    private var ordersJob: Job? = null

    init {
        // Each emission of the cached order replaces badgeState, and collection lasts as long as
        // viewModelScope.
        currentOrderCacheProvider.observeCurrentOrder()
            .onEach {
                badgeState.value = buildBadgeCounts(it)
            }.launchIn(viewModelScope)
    }


    /**
     * Counts ready and draft articles separately; a null order or null or empty article list gives
     * 0. For example, two ready articles and one draft give (2, 1).
     */
    private fun buildBadgeCounts(order: OrderResponse?): ShoppingCartNavigationItemModel {
        val shoppingCartBadgeCount =
            order?.articles?.takeIf { it.isNotEmpty() }?.count { it.isReady } ?: 0
        val draftsBadgeCount =
            order?.articles?.takeIf { it.isNotEmpty() }?.count { it.isDraft } ?: 0
        return ShoppingCartNavigationItemModel(shoppingCartBadgeCount, draftsBadgeCount)
    }

    private fun buildShopModel(
        shopContentResponse: ShopContents,
        context: Context,
        excludeNonPrintableItems: Boolean,
    ): ShopModel {

        // When excludeNonPrintableItems is true, only groups with isPrintProduct are kept;
        // otherwise every group passes.
        val productGroupsToShow = shopContentResponse.productGroups.filter {
            !excludeNonPrintableItems || it.isPrintProduct
        }

        return ShopModel(
            productGroups = productGroupsToShow,
            referralTitle = context.getString(
                R.string.savings_my_earned_credits,
                shopContentResponse.referralCredits.formatCredits(context)
            ),
            pastOrdersData = shopContentResponse.latestOrder
        )
    }

    fun notifyRefresh() {
        _refreshEvents.value = Event(Unit)
    }

    fun loadOrders(clearPrevious: Boolean = false) {

        // The reset happens even if the call then returns early because a request is still active.
        if (clearPrevious) {
            articleState.value = null
        }

        // Skip while a previous request is still running
        if (ordersJob?.isActive == true) {
            return
        }

        ordersJob = viewModelScope.launch {
            val currentProfile = profileRepo.getCurrentProfile()
            // Without a profile the load ends silently: no error event is sent and the previous
            // lists stay as they are.
            if (currentProfile == null) {
                return@launch
            }
            val getOrders = printApi.getUserOrders()
            if (getOrders is ApiResult.Success) {
                _ordersState.value = getOrders.data.orders
                val allArticles = ArrayList<OrderArticle>()
                orderItems.value.forEach {
                    allArticles.addAll(it.articles)
                }
                // apply runs on the nullable result, so when no article has a token articleState
                // becomes null.
                allArticles.firstOrNull { it.token?.isNotBlank() == true }.apply {
                    articleState.value = this
                }
            } else if (getOrders is ApiResult.Error) {
                // postValue delivers the error on the main thread later instead of setting it
                // immediately.
                errorEvents.postValue(Event(getOrders.error))
            }
        }
    }

    /**
     * Returns the Job so a caller can join or cancel it. With no profile, orderState is left
     * untouched and is never set to loading.
     */
    fun loadOrder(): Job {
        return viewModelScope.launch {

            val currentProfile = profileRepo.getCurrentProfile()
            if (currentProfile == null) {
                return@launch
            }

            orderState.showLoading()
            val getOrder = printApi.getOrder()
            if (getOrder is ApiResult.Success) {
                // Writing to the cache triggers the init collector, which updates the badges. Null
                // data is not cached, but it still yields Success(null).
                getOrder.data?.let { currentOrderCacheProvider.set(it) }
                orderState.value = UiState.Success(getOrder.data)
            } else if (getOrder is ApiResult.Error) {
                orderState.value = UiState.Error(getOrder.error, null)
            }

        }
    }

    fun loadPrintContents(context: Context): Job {
        return viewModelScope.launch {
            shopState.showLoading()
            val response = when (val result = printApi.getPrintShopContents()) {
                is ApiResult.Success -> ApiResult.Success(
                    buildShopModel(
                        shopContentResponse = result.data,
                        context = context,
                        excludeNonPrintableItems = appUserAgentPrefix == "book",
                    )
                )

                is ApiResult.Error -> ApiResult.Error(result.error)
            }
            shopState.setState(response)
        }
    }

    data class ShopModel(
        val productGroups: List<ProductGroup>,
        val referralTitle: String,
        val pastOrdersData : OrderListItem?
    )

    /**
     * The three loads run concurrently. loadOrders is skipped if an earlier call is still running.
     */
    fun refresh(context: Context) {
        loadPrintContents(context)
        loadOrder()
        loadOrders()
    }

    fun openPreview(articleId: Int, token: String) {
        // postValue lets this be called from any thread.
        _previewEvents.postValue(Event(PreviewInfo(articleId, token)))
    }

    data class PreviewInfo(val articleId: Int, val token: String)

    data class ShoppingCartNavigationItemModel(
        val shoppingCartBadgeCount: Int,
        val draftsBadgeCount: Int
    )
}
