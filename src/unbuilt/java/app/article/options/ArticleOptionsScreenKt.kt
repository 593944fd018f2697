/*
 * Builds the article options screen in Compose. The screen shows a scrolling list with an image
 * carousel, required and optional option groups, warnings, a price breakdown and optional savings,
 * plus a bottom sheet for picking within one option group. ArticleOptionsScreen wraps everything
 * in a bottom sheet layout. Tapping a group in the list shows an ArticleOptionsSheet.OptionGroup,
 * which the sheet renders with ArticleOptionsBottomSheetScreen; a pick there goes to the view
 * model's selectArticleOption before the sheet hides. Screen state comes from
 * ArticleOptionsViewModel.state through StateLayout. The outer onProceed callback is not wired to
 * the button; ProceedLauncherEffect fires it when the view model's bannerState turns true.
 */
package app.article.options

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottomsheet.BottomSheetLayout
import bottomsheet.LocalBottomSheetController
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.ArticleOption
import commonui.R as CommonR
import components.HandleBottomSheet
import components.JourniPrimaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorToolbar
import components.ScreenHeader
import image.ImageItem
import printui.R
import app.shopping.cart.ShoppingCartViewModel
import app.theme2.ButtonSize
import theme.journiTypography
import tracking.LocalScreenTracker
import tracking.sessionTrackingPerformer

/**
 * Lists one option group inside a bottom sheet: its title and explainer, then the current
 * selection with a no-op click, then the remaining options, each of which reports itself through
 * onOptionClick.
 */
@Composable
internal fun ArticleOptionsBottomSheetScreen(
    optionGroupUiModel: OptionGroupUiModel,
    onImageFullScreen: (List<String>) -> Unit,
    onOptionClick: (ArticleOption.Option) -> Unit,
) {
    HandleBottomSheet {
        // fillMaxHeight(0.93f) caps the list at 93% of the height the sheet offers, so the sheet
        // never fills the whole space.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.93f),
            contentPadding = PaddingValues(16.dp),
        ) {
            // The selected option is shown on top, all other options are listed below it
            val alternativeOptions =
                (optionGroupUiModel.optionGroup.options - optionGroupUiModel.selectedOption).filterNotNull()

            // alternativeOptions is built with minus, which drops only the first entry equal to
            // the selection; filterNotNull then strips null entries. For example, options [A, B,
            // C] with B selected yields [A, C].
            item {
                TalretorText(
                    text = optionGroupUiModel.optionGroup.title,
                    style = journiTypography().title,
                )

                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                )

                TalretorText(
                    text = optionGroupUiModel.optionGroup.explainer,
                    style = journiTypography().body,
                )

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )

                // With no selection, this whole block is skipped, including the
                // alternative-options heading. The remaining options then appear straight under
                // the explainer.
                optionGroupUiModel.selectedOption?.let { option ->
                    ArticleOptionItem(
                        option = option,
                        isSelected = true,
                        onImageFullScreen = onImageFullScreen,
                        onClick = {},
                    )

                    // The heading only appears when there is something besides the selection to
                    // choose.
                    if (alternativeOptions.isNotEmpty()) {
                        Spacer(
                            modifier = Modifier
                                .height(32.dp)
                        )

                        TalretorText(
                            text = stringResource(R.string.product_options_alternative_options),
                            style = journiTypography().subtitle,
                        )

                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                        )
                    }
                }
            }

            // Alternatives are unkeyed items, so the list identifies them by position. Tapping one
            // passes that option out unchanged.
            items(alternativeOptions) { option ->
                ArticleOptionItem(
                    option = option,
                    isSelected = false,
                    onImageFullScreen = onImageFullScreen,
                    onClick = {
                        onOptionClick(option)
                    },
                )

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
            }
        }

    }
}

/**
 * Variant that takes its option group from ShoppingCartViewModel.addressState. StateLayout hands
 * the loaded value to the content lambda, which uses it as the OptionGroupUiModel.
 */
@Composable
internal fun ArticleOptionsBottomSheetScreenWithState(
    viewModel: ShoppingCartViewModel = hiltViewModel(),
    onImageFullScreen: (List<String>) -> Unit,
    onOptionClick: (ArticleOption.Option) -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates pause in the background.
    val state by viewModel.addressState.collectAsStateWithLifecycle()

    StateLayout(
        state = state,
        fullScreen = false,
    ) {
        ArticleOptionsBottomSheetScreen(
            optionGroupUiModel = it,
            onImageFullScreen = onImageFullScreen,
            onOptionClick = onOptionClick,
        )
    }

}

/**
 * Entry point: the screen runs inside sessionTrackingPerformer and the toolbar, with a bottom
 * sheet layout whose sheet content and main content both talk to the same viewModel.
 */
@Composable
fun ArticleOptionsScreen(
    modifier: Modifier = Modifier,
    viewModel: ArticleOptionsViewModel,
    onImageFullScreen: (List<String>) -> Unit,
    onBack: () -> Unit,
    onProceed: () -> Unit,
) {
    // The scope survives recompositions and is cancelled when this composable leaves the
    // composition; BottomSheetLayout receives it.
    val coroutineScope = rememberCoroutineScope()

    sessionTrackingPerformer(viewModel) {
        TalretorToolbar {
            BottomSheetLayout(
                modifier = modifier,
                coroutineScope = coroutineScope,
                sheetContent = { sheet ->
                    val bottomSheetController = LocalBottomSheetController.current

                    if (sheet is ArticleOptionsSheet.OptionGroup) {
                        // Only OptionGroup sheets render content here; any other sheet type shows
                        // nothing. Opening an image is reported to the view model before the
                        // callback runs. A chosen option is stored via selectArticleOption before
                        // the sheet is hidden; if no controller is provided, the sheet is simply
                        // left open.
                        ArticleOptionsBottomSheetScreen(
                            optionGroupUiModel = sheet.optionGroupUiModel,
                            onImageFullScreen = {
                                viewModel.onImageFullScreenOpened()
                                onImageFullScreen(it)
                            },
                            onOptionClick = {
                                viewModel.selectArticleOption(it)
                                bottomSheetController?.hide()
                            },
                        )
                    }
                },
            ) {
                // The tracker is read here so the back press is reported before onBack runs. When
                // no tracker is provided, only onBack is called.
                val screenTracker = LocalScreenTracker.current

                ArticleOptionsScreenStateLayout(
                    modifier = modifier,
                    viewModel = viewModel,
                    onBack = {
                        screenTracker?.onBackPressed()
                        onBack()
                    },
                    onProceed = onProceed,
                )
            }
        }
    }
}

/**
 * Stateless layout of the loaded screen: a header, then a LazyColumn weighted to take all height
 * left between the header and the button, then the proceed button. Every user action leaves
 * through the callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ArticleOptionsScreenContent(
    modifier: Modifier = Modifier,
    uiModel: ArticleOptionsScreenUiModel,
    onBack: () -> Unit,
    onOptionClick: (OptionGroupUiModel) -> Unit,
    onUnselectOption: (ArticleOption.Option) -> Unit,
    onProceed: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {

        ScreenHeader(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            title = stringResource(R.string.article_options_select_options_extras),
            onBack = onBack,
        )

        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                // The cover always comes first in the carousel, followed by the URL images in
                // their list order.
                ImagesCarousel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(1f),
                    imageModifier = Modifier
                        .aspectRatio(1.8f),
                    images = listOf(ImageItem.Cover(uiModel.coverImage)) +
                        uiModel.imageUrls.map { ImageItem.Url(it) },
                )
            }

            item {
                RequiredOptionGroup(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    requiredList = uiModel.requiredGroups,
                    onChoose = onOptionClick
                )

            }

            // Each group is keyed by its option group id so animateItemPlacement can follow it
            // when groups move. LazyColumn requires unique keys, so ids must not repeat.
            uiModel.optionGroups.forEach { group ->
                item(
                    key = group.optionGroup.id
                ) {
                    // onUnselect passes the group's selection on only when it is non-null; a group
                    // with no selection ignores the request.
                    OptionGroupItem(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .animateItemPlacement(),
                        item = group,
                        onOptionClick = onOptionClick,
                        onUnselect = {
                            (it.selectedOption as ArticleOption.Option?)?.let { option ->
                                onUnselectOption(option)
                            }
                        },
                    )
                }
            }

            // Keys come from the message hash, so warning messages must differ for the keys to
            // stay unique.
            uiModel.warnings.forEach { warning ->
                item(
                    key = warning.message.hashCode()
                ) {
                    Warning(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .animateItemPlacement(),
                        item = warning
                    )
                }
            }

            // The fixed key keeps the breakdown's identity stable while groups and warnings above
            // it are added or removed, letting it animate to its new place.
            item(
                key = "breakdown"
            ) {
                Breakdown(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .animateItemPlacement(),
                    model = uiModel.breakdownUiModel
                )
            }

            uiModel.also {
                // Savings show only for a positive saved amount; zero or below hides the row.
                if (it.savedPrice.value > 0) {
                    item {
                        Savings(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            price = it.savedPrice
                        )
                    }
                }
            }
        }

        Spacer(
            modifier = Modifier
                .height(8.dp)
        )

        // The label switches on isStandAlone between save and add to shopping bag, but either way
        // the click goes to onProceed.
        JourniPrimaryButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .testTag("ArticleOptionsContinueButton"),
            size = ButtonSize.LARGE,
            text = if (uiModel.isStandAlone()) {
                stringResource(R.string.button_save)
            } else {
                stringResource(R.string.button_add_to_shopping_bag)
            },
            drawableEnd = painterResource(CommonR.drawable.icon_chevron_right_16),
            onClick = onProceed,
        )

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

    }

}

/**
 * Connects the view model to the content. State feeds StateLayout, and retry calls
 * getArticleOptions again. A group tap opens the bottom sheet with that group, and unselect and
 * proceed go straight to the view model. The button therefore only calls viewModel.proceed; the
 * outer onProceed fires later, from ProceedLauncherEffect.
 */
@Composable
private fun ArticleOptionsScreenStateLayout(
    modifier: Modifier = Modifier,
    viewModel: ArticleOptionsViewModel,
    onBack: () -> Unit,
    onProceed: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val bottomSheetController = LocalBottomSheetController.current

    // Status and navigation bar padding keep the content clear of the system bars.
    StateLayout(
        modifier = modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        state = state,
        fullScreen = false,
        onRetry = viewModel::getArticleOptions,
    ) { uiState ->

        ArticleOptionsScreenContent(
            modifier = modifier.testTag("ArticleOptionsScreen"),
            uiModel = uiState,
            onBack = onBack,
            onOptionClick = {
                bottomSheetController?.show(ArticleOptionsSheet.OptionGroup(it))
            },
            onUnselectOption = viewModel::unselectArticleOption,
            onProceed = viewModel::proceed,
        )

        // Keyed on a constant, so onScreenShown runs once each time this content enters the
        // composition, not on every recomposition. It runs only while StateLayout is composing
        // this content.
        LaunchedEffect(true) {
            viewModel.onScreenShown()
        }

    }

    // Placed outside StateLayout so it listens to bannerState whatever the current loading state
    // is.
    ProceedLauncherEffect(
        viewModel = viewModel,
        onProceed = onProceed
    )

}

/**
 * Turns the view model's bannerState into the outer navigation callback.
 */
@Composable
private fun ProceedLauncherEffect(
    viewModel: ArticleOptionsViewModel,
    onProceed: () -> Unit
) {
    // With initialValue false, nothing can fire before the flow emits its first value.
    val shouldLaunch by viewModel.bannerState.collectAsStateWithLifecycle(initialValue = false)

    // The effect restarts only when shouldLaunch changes, so a value that stays true calls
    // onProceed once, and a change from false back to true calls it again. onProceed runs before
    // markOptionsDetailsViewed.
    LaunchedEffect(shouldLaunch) {
        if (shouldLaunch) {
            onProceed.invoke()
            viewModel.markOptionsDetailsViewed()
        }
    }
}
