/*
 * Shows an article info screen driven by a view model's UI state. The state is collected and
 * handed to StateLayout, which shows the content for a loaded value and sends retry taps to
 * reloadProductInfo. The content is a toolbar, a scrolling list with one entry per content block,
 * and a fixed button under the list. The button and the product cards in a carousel both report
 * through the same onContinue callback, and its fromProductCard flag tells the two apart.
 */
package app.articleinfo.previews

import analytics.Trackable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme2.ButtonSize
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.network.responses.ContentBlock
import com.evrolor.print.ui.article.info.ArticleInfoScreenViewModel
import ui.customviews.TalretorPrimaryButton
import ui.customviews.AppToolbarWithBackButton

/**
 * The caller supplies navigation through onBack and onContinue, so this composable does no
 * navigating of its own.
 */
@Composable
fun ArticleInfoScreen(
    modifier: Modifier = Modifier,
    viewModel: ArticleInfoScreenViewModel,
    onBack: () -> Unit,
    onContinue: (actionKey: String, parameters: String?, fromProductCard: Boolean) -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // off-screen state changes are applied when the screen becomes visible again.
    val uiState: UiState<ArticleElement> by viewModel.uiState.collectAsStateWithLifecycle()
    Box {
        // The content lambda casts its value to ArticleElement, so a loaded value of any other
        // type would throw ClassCastException.
        StateLayout(
            uiState,
            onRetry = viewModel::reloadProductInfo,
            modifier = modifier.testTag("ArticleInfoScreenRoot"),
            content = { uiModel ->
                ArticleInfoScreenContent(
                    uiModel = uiModel as ArticleElement,
                    onBack = onBack,
                    onContinue = onContinue
                )
            }
        )
    }

    // The key is a constant, so tracking runs once when the screen enters composition and not on
    // each recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(true) {
        Trackable.TrackableHelper.track(viewModel)
    }
}

/**
 * Lays the screen out top to bottom: toolbar, then the block list, then the start button.
 */
@Composable
private fun ArticleInfoScreenContent(
    modifier: Modifier = Modifier,
    uiModel: ArticleElement,
    onContinue: (actionKey: String, parameters: String?, fromProductCard: Boolean) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AppToolbarWithBackButton(
            title = "",
            modifier = Modifier.padding(horizontal = 16.dp),
            onBackButtonClick = onBack
        )
        // weight(1f) gives the list all the height the toolbar and button leave free, which keeps
        // the button pinned at the bottom instead of scrolling with the blocks.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Text-like blocks share this 16dp side inset, while carousels get plain fillMaxWidth
            // so they span edge to edge and receive 16dp as a float, since 16.dp.value is 16f.
            val contentModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)

            // Media carousels use aspectRatio(1.261f), so a 360dp-wide screen gives them a height
            // of about 285dp. A product card with a null actionKey ignores clicks; otherwise it
            // calls onContinue with the card's actionParameters and true.
            items(uiModel.contentBlocks) { item ->
                when (item) {
                    is ContentBlock.Headline -> Headline(contentModifier, item)
                    is ContentBlock.Body -> Body(contentModifier, item)
                    is ContentBlock.Caption -> Caption(contentModifier, item)
                    is ContentBlock.InfoCard -> InfoCard(contentModifier, item)
                    is ContentBlock.InfoItem -> InfoItem(contentModifier, item)
                    is ContentBlock.ImageCarousel ->
                        ImageCarousel(
                            modifier = Modifier.fillMaxWidth(),
                            carouselModifier = Modifier.aspectRatio(1.261f),
                            media = item
                        )

                    is ContentBlock.FeatureCardCarousel ->
                        FeatureCardCarousel(Modifier.fillMaxWidth(), 16.dp.value, item)

                    is ContentBlock.HTML -> Html(contentModifier, item)
                    is ContentBlock.Rating -> AppRatings(
                        contentModifier,
                        item
                    )

                    is ContentBlock.ProductCardCarousel ->
                        ProductCardCarousel(Modifier.fillMaxWidth(), 16.dp.value, item) { product ->
                            product.actionKey?.let { actionKey ->
                                onContinue(actionKey, product.actionParameters, true)
                            }
                        }

                    is ContentBlock.MultimediaCarousel ->
                        MultiMediaCarousel(
                            Modifier.fillMaxWidth(),
                            Modifier.aspectRatio(1.261f),
                            item
                        )

                    is ContentBlock.RatingCardCarousel ->
                        RatingsCarousel(Modifier.fillMaxWidth(), 16.dp.value, item)
                }
            }
        }
        // The button calls onContinue with the model's actionKey, no parameters and
        // fromProductCard false.
        TalretorPrimaryButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 24.dp)
                .fillMaxWidth()
                .testTag("ArticleInfoScreenStartButton"),
            text = uiModel.buttonText,
            size = ButtonSize.LARGE,
            onClick = {
                onContinue(uiModel.actionKey, null, false)
            }
        )
    }
}
