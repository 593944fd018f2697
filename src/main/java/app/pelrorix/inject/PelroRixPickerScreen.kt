/*
 * Compose screen for choosing a photo card. It draws the option group from the view model's state
 * and creates the article for the tapped card before leaving. The view model owns loading and
 * creation; the screen only collects its state, relays retries, and passes a created article with
 * its option id to the caller.
 */
package app.pelrorix.inject

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.utils.formatPrice
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.ui.article.pelrorix.PelroRixPickerScreenViewModel
import kotlinx.coroutines.launch
import print.model.PelroRixOptionGroup
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorText

/**
 * The photo card picker: the group's title and explainer over one row per photo card with its
 * price. Tapping a card creates a photo card article of that kind and hands it, with the card's
 * id, to onContinue; a failed creation shows its error in place of the list.
 */
@Composable
fun PelroRixPickerScreen(
    modifier: Modifier = Modifier,
    viewModel: PelroRixPickerScreenViewModel,
    onContinue: (article: OrderArticle, bundleId: String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // Collected with the lifecycle, so the state stops updating while the screen is not at least
    // started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Tied to this composition: leaving the screen cancels a pending card creation, so onContinue
    // is not called afterwards.
    val scope = rememberCoroutineScope()
    Column(modifier = modifier) {
        // Empty title, because the group's title is drawn at the top of the list instead.
        AppToolbarWithBackButton(title = "", onBackButtonClick = onBackPressed)
        // Retry reloads the option group through the view model. The content lambda receives the
        // loaded data, which is used as the option group.
        StateLayout(
            state = state,
            onRetry = { viewModel.loadPelroRix() },
        ) { data ->
            val group = data as PelroRixOptionGroup
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Title and explainer form one list item, so they scroll away together with the
                // cards.
                item {
                    TalretorText(text = group.title, style = talretorTypography.title)
                    TalretorText(
                        text = group.explainer,
                        style = talretorTypography.itemSubtitle,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
                // One row per option, in the group's order.
                items(group.options) { option ->
                    PhotoCardRow(option) {
                        scope.launch {
                            // createPhotoCard suspends until the article exists. A null result
                            // ends here without navigating, and the option's id goes along as the
                            // bundle id.
                            viewModel.createPhotoCard(option.id)?.let { article -> onContinue(article, option.id) }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PhotoCardRow(option: ArticleOption, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(talretorColors.surface, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the texts all the width left after the price, which pushes the price to
        // the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            TalretorText(text = option.title, style = talretorTypography.itemTitle)
            TalretorText(text = option.subTitle, style = talretorTypography.itemSubtitle)
        }
        // An option without a price shows no price text.
        option.price?.let { price ->
            TalretorText(text = price.formatPrice(LocalContext.current), style = talretorTypography.bodyBold)
        }
    }
}
