/*
 * Builds the shop screen's state: a model of the past and current order, filtered product groups
 * and campaigns, wrapped in a UiState StateFlow. Loading runs as one cancellable job that starts
 * at construction and restarts from setLoadingState and on profile changes. A failure that is
 * ErrorDisplayable becomes UiState.Error with the previous content kept; any other failure is
 * rethrown. A combined flow of dismissable banners and loaded campaigns is copied into the content
 * each time it changes. Two shared-flow triggers pass campaign and shop signals from the campaign
 * loader and the refresh methods on to observers.
 */
package app.shop

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evrolor.common.TypedResult
import app.res.AppException
import com.evrolor.common.bean.ActionKey
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.ProductGroup
import app.core.IterableShopBanner
import app.core.SessionController
import kotlinx.coroutines.flow.Flow
import app.order.checkout.ShopRepository
import app.print.api.PrintService
import app.gallery.ErrorDisplayable
import app.gallery.UserProfileRepository
import app.inbox.ProfileInboxCampaigns
import analytics.EventTracker
import analytics.Trackable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Built only through Factory. isMainShop picks the main loading branch, allKeysEnabled widens the
 * product filter, and subShopId picks a sub-shop when this is not the main shop.
 */
internal class ShopScreenViewModel @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    private val trackingHelper: EventTracker,
    private val profileRepo: UserProfileRepository,
    private val shopRepository: ShopRepository,
    private val iterableShopBannerRepository: SessionController,
    private val iPrintAPI: PrintService,
    @Assisted("isMainShop") private val isMainShop: Boolean,
    @Assisted("allKeysEnabled") private val allKeysEnabled: Boolean,
    @Assisted private val subShopId: String?
) : ViewModel(), Trackable {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("isMainShop") isMainShop: Boolean,
            @Assisted("allKeysEnabled") allKeysEnabled: Boolean,
            subShopId: String?
        ): ShopScreenViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            isMainShop: Boolean,
            allKeysEnabled: Boolean,
            subShopId: String? = null
        ) = object : ViewModelProvider.Factory {
            // The cast is unchecked because modelClass is ignored and a ShopScreenViewModel is
            // always returned.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(
                    isMainShop,
                    allKeysEnabled,
                    subShopId
                ) as T
            }
        }
    }

    /**
     * Content starts as null, so campaign updates are ignored until the first load puts a model in
     * place.
     */
    private val stateMutable = MutableStateFlow<UiState<ShopScreenUiModel>>(UiState.Content(null))
    val stateFlow = stateMutable.asStateFlow()
    /**
     * A spare buffer slot lets tryEmit from non-suspending callers succeed while a collector is
     * busy. The loader callbacks emit true and the refresh methods emit false.
     */
    private val campaignsTrigger = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val campaignsFlow = campaignsTrigger.asSharedFlow()
    private val shopTrigger = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val shopFlow = shopTrigger.asSharedFlow()

    /**
     * Installed only on the load job, so failures from loadScreenStateDefault end here.
     */
    private val errorHandler = CoroutineExceptionHandler { _, error ->
        if (error is ErrorDisplayable) {
            stateMutable.update { UiState.Error(error, it.content) }
        } else {
            throw error
        }
    }

    /**
     * Its two callbacks emit true on the campaign and shop triggers.
     */
    private val productLoader = ProfileInboxCampaigns(
        context,
        profileRepo,
        trackingHelper,
        { campaignsTrigger.tryEmit(true) },
        { shopTrigger.tryEmit(true) }
    )

    // Dismissable banners followed by the loaded campaigns
    private val uiState: StateFlow<List<Any>> =
        combine(
            (iterableShopBannerRepository.state as Flow<List<IterableShopBanner>>).map { banners ->
                banners.map { banner ->
                    ShopBannerCampaign(
                        banner = banner,
                        onClose = { iterableShopBannerRepository.dismiss(banner) }
                    )
                }
            },
            productLoader.campaigns.asFlow()
        ) { banners, campaigns ->
            banners + campaigns
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Holds the current load so that a new load can cancel it first.
     */
    private var loadJob: Job? = null

    init {
        uiState.onEach { campaigns ->
            stateMutable.update { state ->
                val content = state.content
                when {
                    // With no content yet, nothing is stored; the first load instead reads
                    // uiState.value for the main shop.
                    content == null -> state
                    state is UiState.Loaded -> UiState.Loaded(content.copy(campaigns = campaigns))
                    state is UiState.Content -> UiState.Content(content.copy(campaigns = campaigns))
                    else -> state
                }
            }
        }.launchIn(viewModelScope)

        // Reload the screen whenever the profile changes
        merge(
            profileRepo.profileUpdates,
            profileRepo.profileChanges,
        )
            .onEach { setLoadingState(false) }
            .launchIn(viewModelScope)

        // Started last, after both collectors are launched.
        loadJob = loadScreenStateDefault()
    }

    /**
     * Called only by the main shop after its load succeeds.
     */
    private suspend fun reloadCampaigns() {
        // if user not logged in, don't attempt to load
        if (profileRepo.ownUserProfile == null) {
            return
        }
        productLoader.reload()
        iterableShopBannerRepository.start()
    }

    fun onCampaignsRefresh() {
        campaignsTrigger.tryEmit(false)
    }
    fun onShopRefresh() {
        shopTrigger.tryEmit(false)
    }

    /**
     * Cancelling first stops an older load from overwriting newer state. Profile changes pass
     * false, so the order summary is reused rather than fetched again.
     */
    fun setLoadingState(isRefresh: Boolean = true) {
        loadJob?.cancel()
        loadJob = loadScreenStateDefault(isRefresh)
    }

    private fun loadScreenStateDefault(isRefresh: Boolean = true) =
        viewModelScope.launch(errorHandler) {
            // Drops any Error or Loaded wrapper while keeping content, so an earlier error is
            // cleared as soon as a reload starts.
            stateMutable.update {
                UiState.Content(it.content)
            }

            // update may run this lambda again if the state changes in the meantime, which would
            // repeat the repository calls inside it.
            stateMutable.update { loadingState ->
                val orderSummary = if (isRefresh && profileRepo.ownUserProfile != null && isMainShop) {
                    shopRepository.getOrder().throwIfError().value
                } else {
                    loadingState.content?.order
                }

                val updatedScreenModel = if (isMainShop) {
                    val shopData = shopRepository.loadLatestOrder().throwIfError().value
                    ShopScreenUiModel(
                        pastOrder = shopData.latestOrder,
                        order = orderSummary,
                        campaigns = loadingState.content?.campaigns ?: uiState.value,
                        productGroups = filterProductGroups(shopData.productGroups),
                        isMainScreen = true
                    )
                } else if (subShopId != null) {
                    // The sub-shop branch also carries the title and shopOriginalId, which
                    // getProperties reads later.
                    val subShopResponse = shopRepository.getSubShop(subShopId).throwIfError().value
                    ShopScreenUiModel(
                        pastOrder = null,
                        order = orderSummary,
                        campaigns = loadingState.content?.campaigns ?: emptyList(),
                        productGroups = filterProductGroups(subShopResponse.productGroups),
                        isMainScreen = false,
                        title = subShopResponse.shopTitle,
                        shopOriginalId = subShopResponse.shopOriginalId
                    )
                } else {
                    val fallbackGroups = shopRepository.getProductGroups().throwIfError().value
                    ShopScreenUiModel(
                        pastOrder = null,
                        order = orderSummary,
                        campaigns = loadingState.content?.campaigns ?: emptyList(),
                        productGroups = filterProductGroups(fallbackGroups),
                        isMainScreen = false,
                    )
                }

                // Reached only when every repository call succeeded, because throwIfError throws
                // on the first failure.
                UiState.Loaded(updatedScreenModel)
            }

            // Runs after the Loaded state is set, so campaigns that arrive later are merged by the
            // collector in init.
            if (isMainShop) {
                reloadCampaigns()
            }
        }
    private fun filterProductGroups(groups: List<ProductGroup>): List<ProductGroup> {
        return when {
            // allKeysEnabled keeps groups whose actionKey is in allKeys; otherwise only keys in
            // generalKeys are kept.
            allKeysEnabled -> groups.filter { it.actionKey in ActionKey.allKeys }
            else -> groups.filter { it.actionKey in ActionKey.generalKeys }
        }
    }

    /**
     * Turns a Failure into a thrown AppException. Inside the load job this reaches errorHandler,
     * which shows it only if it is ErrorDisplayable.
     */
    private fun <T> TypedResult<T, AppException>.throwIfError(): TypedResult.Success<T> {
        if (this is TypedResult.Failure) {
            throw this.error
        }
        return this as TypedResult.Success<T>
    }

    fun collectAndRefresh() = viewModelScope.launch {
        // Suspends until the state is Loaded, which may already be the case, then tracks exactly
        // once.
        stateMutable.first { it is UiState.Loaded }
        Trackable.TrackableHelper.track(this@ShopScreenViewModel)
    }

    /**
     * A name is returned only for sub-shop and fallback screens; the main shop returns null.
     */
    override fun getEventName(): String? = if (!isMainShop) {
            "ProductPicker"
        } else null

    override fun getTracker(): EventTracker = trackingHelper

    override fun getProperties(): Map<String, String> {
        return buildMap {
            // sub_shop_id is added only when a subShopId was given and the loaded content has a
            // shopOriginalId. Otherwise the map is empty.
            if (subShopId != null){
                stateFlow.value.content?.shopOriginalId?.let {
                    put("sub_shop_id", it)
                }
            }
        }
    }
}
