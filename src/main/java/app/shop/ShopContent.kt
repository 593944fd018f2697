/*
 * Draws the shop screen from the view model's state flow. StateLayout shows ShopScreenContent once
 * loaded data arrives; that content draws a header or a back toolbar, then a lazy list built by
 * populateProductList. On the main screen the list gets campaigns and an actions row before the
 * product groups. Two effects watch boolean flows on the view model; when one turns true they call
 * the host callback and then ask the view model to refresh. Each ON_RESUME event puts the view
 * model back into its loading state.
 */
package app.shop

import accessibility.itemIndex
import accessibility.itemKey
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.common.bean.InboxCampaign
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.ProductGroup
import ui.customviews.LifecycleUpdatesEffect
import app.ui.DeviceUtils
import ui.customviews.AppToolbarWithBackButton

/**
 * Entry point. Clicks go out through the callbacks, and campaign clicks go straight to
 * InboxCampaign::openAndMarkAsRead.
 */
@Composable
internal fun ShopContent(
    modifier: Modifier = Modifier,
    viewModel: ShopScreenViewModel,
    title: String? = null,
    onBackClick: (() -> Unit)? = null,
    onPastOrderClick: () -> Unit,
    onDraftsClick: () -> Unit,
    onShoppingBagClick: () -> Unit,
    onProductGroupClick: (ProductGroup) -> Unit,
    onLearnMoreClick: (ProductGroup) -> Unit,
    onWelcomeDiscountPressed: () -> Unit,
    onPromotionalEmailPressed: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // stops updating in the background.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // loadingView is empty, so nothing is drawn while loading, and a retry just resets the view
    // model to loading.
    StateLayout(
        state = state,
        modifier = modifier,
        onRetry = { viewModel.setLoadingState() },
        loadingView = {},
    ) { data ->
        val uiModel = data as ShopScreenUiModel
        // A title from the loaded model wins; the title argument is used only when the model's
        // title is null.
        ShopScreenContent(
            uiModel = uiModel,
            title = uiModel.title ?: title,
            onBackClick = onBackClick,
            onPastOrderClick = onPastOrderClick,
            onDraftsClick = onDraftsClick,
            onShoppingBagClick = onShoppingBagClick,
            onCampaignClick = InboxCampaign::openAndMarkAsRead,
            onProductGroupClick = onProductGroupClick,
            onLearnMoreClick = onLearnMoreClick
        )

        // A pending welcome discount refreshes campaigns after the callback, while a promotional
        // email below refreshes the shop instead.
        WelcomeDiscountPressEffect(
            state = viewModel,
            onWelcomeDiscountPressed = {
                onWelcomeDiscountPressed()
                viewModel.onCampaignsRefresh()
            }
        )

        PromotionalEmailPressEffect(
            state = viewModel,
            onPromotionalEmailPressed = {
                onPromotionalEmailPressed()
                viewModel.onShopRefresh()
            }
        )

        // The key is a constant, so collectAndRefresh starts once when this content enters
        // composition and is cancelled when it leaves.
        LaunchedEffect(true) {
            viewModel.collectAndRefresh()
        }

        LifecycleUpdatesEffect { _, event ->
            when (event) {
                // Every resume, such as coming back from another screen, sends the view model back
                // to loading through the same path as a retry.
                Lifecycle.Event.ON_RESUME -> viewModel.setLoadingState()
                else -> {}
            }
        }
    }
}

/**
 * Lays out the header above the list; a non-main model gets a toolbar instead of the shop header.
 */
@Composable
private fun ShopScreenContent(
    uiModel: ShopScreenUiModel,
    modifier: Modifier = Modifier,
    title: String? = null,
    onBackClick: (() -> Unit)? = null,
    onPastOrderClick: () -> Unit,
    onDraftsClick: () -> Unit,
    onShoppingBagClick: () -> Unit,
    onCampaignClick: (InboxCampaign) -> Unit,
    onProductGroupClick: (ProductGroup) -> Unit,
    onLearnMoreClick: (ProductGroup) -> Unit
) {
    val isInitialScreen = uiModel.isMainScreen

    // isLarge picks the tablet layout: status bar padding here, the actions row on orders alone,
    // and a bottom spacer.
    val isLarge = DeviceUtils.isTablet(LocalContext.current)

    Column(
        modifier = modifier
            .run {
                // run returns the modifier with status bar padding appended on tablets, or the
                // modifier unchanged otherwise.
                if (isLarge) then(Modifier.statusBarsPadding())
                else this
            }
            .testTag("ShopScreen"),
        verticalArrangement = Arrangement.Top
    ) {
        if (!isInitialScreen) {
            // A null title shows as an empty string, and a null onBackClick makes the back button
            // do nothing.
            AppToolbarWithBackButton(
                title = title.orEmpty(),
                modifier = Modifier.padding(horizontal = 16.dp),
                onBackButtonClick = { onBackClick?.invoke() }
            )
        } else {
            ShopHeader(
                modifier = Modifier.padding(horizontal = 16.dp),
                isLargeScreen = isLarge,
                onBackClick = { onBackClick?.invoke() }
            )
        }

        // The list state is remembered, so scroll position survives recomposition.
        LazyColumn(
            modifier = Modifier.testTag("ShopScreenLazyColumn"),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = ScrollableDefaults.flingBehavior()
        ) {
            populateProductList(
                uiModel = uiModel,
                large = isLarge,
                onCampaignClick = onCampaignClick,
                onPastOrderClick = onPastOrderClick,
                onDraftsClick = onDraftsClick,
                onShoppingBagClick = onShoppingBagClick,
                onProductGroupClick = onProductGroupClick,
                onLearnMoreClick = onLearnMoreClick
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.populateProductList(
    uiModel: ShopScreenUiModel,
    large: Boolean,
    onCampaignClick: (InboxCampaign) -> Unit,
    onPastOrderClick: () -> Unit,
    onDraftsClick: () -> Unit,
    onShoppingBagClick: () -> Unit,
    onProductGroupClick: (ProductGroup) -> Unit,
    onLearnMoreClick: (ProductGroup) -> Unit
) {
    // Campaigns and actions are added only on the main screen; other screens list product groups
    // only.
    when {
        // add campaigns and shopping content on main screen
        uiModel.isMainScreen -> {
            // The fixed key lets animateItemPlacement follow this row when items around it change.
            item(key = "campaigns") {
                InboxCampaignLazyRow(
                    campaigns = uiModel.campaigns,
                    modifier = Modifier.animateItemPlacement(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    onCampaignClick = onCampaignClick
                )
            }

            // The actions row shows when a past order exists, or on tablets when an order exists;
            // on a phone with only an order, it is left out.
            if (uiModel.pastOrder != null || (large && uiModel.order != null)) {
                item(key = "actions") {
                    ShopActionsList(
                        uiModel = ShopActionsListUiModel(
                            pastOrderListItem = uiModel.pastOrder,
                            order = uiModel.order
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .animateItemPlacement(),
                        onPastOrderClick = onPastOrderClick,
                        onDraftsClick = onDraftsClick,
                        onShoppingBagClick = onShoppingBagClick
                    )
                }
            }
        }
        else -> Unit // do nothing
    }

    // Each key joins key, shopProductId and bannerGuid, and LazyColumn rejects duplicate keys, so
    // this joined value must differ per group.
    itemsIndexed(
        items = uiModel.productGroups,
        key = { _, item -> item.key + item.shopProductId + item.bannerGuid },
    ) { index, productGroup ->
        ProductGroupItem(
            item = productGroup,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .animateItemPlacement()
                .semantics {
                    // The semantics key uses key plus subShopId, not the list key, and index is
                    // the position in productGroups.
                    itemKey = productGroup.key + productGroup.subShopId.orEmpty()
                    itemIndex = index
                },
            onProductGroupClick = onProductGroupClick,
            onLearnMoreClick = onLearnMoreClick
        )
    }

    // On tablets a trailing spacer as tall as the navigation bar keeps the last group clear of it.
    if (large) {
        item { Spacer(Modifier.navigationBarsPadding()) }
    }
}

@Composable
private fun PromotionalEmailPressEffect(
    state: ShopScreenViewModel,
    onPromotionalEmailPressed: () -> Unit
) {
    // The initial false means nothing fires before shopFlow emits.
    val isPromotionalEmailPending by state.shopFlow.collectAsStateWithLifecycle(initialValue = false)
    // The effect restarts only when the value changes, so the callback runs once for each change
    // to true.
    LaunchedEffect(isPromotionalEmailPending) {
        if (isPromotionalEmailPending) {
            onPromotionalEmailPressed()
        }
    }
}

@Composable
private fun WelcomeDiscountPressEffect(
    state: ShopScreenViewModel,
    onWelcomeDiscountPressed: () -> Unit
) {
    // Same pattern on campaignsFlow: false until it emits, and it fires once each time the value
    // turns true.
    val isWelcomeDiscountPending by state.campaignsFlow.collectAsStateWithLifecycle(initialValue = false)
    LaunchedEffect(isWelcomeDiscountPending) {
        if (isWelcomeDiscountPending) {
            onWelcomeDiscountPressed()
        }
    }
}
