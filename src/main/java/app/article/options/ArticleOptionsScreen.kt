/*
 * Renders the article's option groups, warnings, price breakdown and savings inside a StateLayout
 * driven by the view model's state flow. Picking or clearing a choice calls selectOption or
 * deselectOption on the view model. The bottom button calls reloadOptions. Moving on is not done
 * by the button itself: it happens only when detailsFlow emits true, which runs onProceed and then
 * marks the details as viewed.
 */
package app.article.options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.review.PriceLine
import app.theme2.talretorTypography
import app.utils.formatPrice
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.ArticleOption
import resources.R
import response.ArticleOptionSelectedItem
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.RadioButtonRow
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * The article's option groups, each with its choices; confirming posts the selection and, once the
 * view model reports the confirmed article, hands over to onProceed.
 */
@Composable
fun ArticleOptionsScreen(
    modifier: Modifier = Modifier,
    viewModel: ArticleOptionsScreenViewModel,
    onImageFullScreen: (List<String>) -> Unit,
    onBack: () -> Unit,
    onProceed: () -> Unit,
) {
    // Each new state value recomposes the StateLayout, which shows either the content or the retry
    // path.
    val state by viewModel.state.collectAsState()

    // true from detailsFlow means the selection was confirmed; the details count as seen then.
    LaunchedEffect(viewModel) {
        // This keeps collecting for as long as the screen stays composed with this view model;
        // false values are ignored.
        viewModel.detailsFlow.collect { confirmed ->
            if (confirmed) {
                onProceed()
                viewModel.markOptionsDetailsViewed()
            }
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        AppToolbarWithBackButton(
            title = stringResource(R.string.options_title),
            onBackButtonClick = onBack,
        )
        // On retry the options are loaded again through launchLoadArticleOptions. The content
        // receives the loaded data as an ArticleOptionsScreenUiModel.
        StateLayout(
            state = state,
            onRetry = { viewModel.launchLoadArticleOptions() },
            modifier = Modifier.weight(1f),
        ) { data ->
            val uiModel = data as ArticleOptionsScreenUiModel
            Column(modifier = Modifier.fillMaxSize()) {
                // The list takes the remaining height, so the button stays pinned below it.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The groups come first, then the warnings, then the breakdown, all in one
                    // scrolling list.
                    items(uiModel.optionGroups) { group ->
                        OptionGroup(group, viewModel, onImageFullScreen)
                    }
                    items(uiModel.warnings) { warning ->
                        TalretorText(text = warning.message, style = talretorTypography.body)
                    }
                    // The breakdown always shows, even when nothing is selected.
                    item { Breakdown(uiModel.breakdownUiModel) }
                    // The savings row shows only when something is saved.
                    if (uiModel.savedPrice.value > 0) {
                        item {
                            TalretorText(
                                text = stringResource(R.string.options_saved, uiModel.savedPrice.formatPrice(LocalContext.current)),
                                style = talretorTypography.bodyBold,
                            )
                        }
                    }
                }
                // Only the label depends on isStandAlone; both labels call reloadOptions, and
                // onProceed waits for detailsFlow.
                TalretorPrimaryButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    text = stringResource(
                        if (uiModel.isStandAlone) R.string.options_save else R.string.options_add_to_cart
                    ),
                    onClick = { viewModel.reloadOptions() },
                )
            }
        }
    }
}

/**
 * The option counts as selected when its id matches the group's selectionOption; a null selection
 * leaves every row unselected.
 */
@Composable
private fun OptionGroup(
    group: OptionGroupUiModel,
    viewModel: ArticleOptionsScreenViewModel,
    onImageFullScreen: (List<String>) -> Unit,
) {
    Column {
        TalretorText(text = group.optionGroup.title, style = talretorTypography.title)
        if (group.optionGroup.explainer.isNotEmpty()) {
            TalretorText(text = group.optionGroup.explainer, style = talretorTypography.body)
        }
        // Only ArticleOption.Option entries become rows; any other kind in the group's options is
        // skipped.
        group.optionGroup.options.filterIsInstance<ArticleOption.Option>().forEach { option ->
            val selected = group.selectionOption?.id == option.id
            // A required group keeps its choice; an optional one is cleared by picking it again.
            RadioButtonRow(option.title, null, selected) {
                // Tapping an unselected option always calls selectOption, whatever the group's
                // kind.
                if (!selected) viewModel.selectOption(option)
                else if (!group.optionGroup.isRequired) viewModel.deselectOption(option)
            }
            TalretorText(text = option.subTitle, style = talretorTypography.caption)
            // The gallery link shows only when the option has at least one guid, and it passes all
            // of them.
            if (option.galleryGuids.isNotEmpty()) {
                TalretorTextButton(
                    text = stringResource(R.string.options_show_pictures),
                    onClick = { onImageFullScreen(option.galleryGuids) },
                )
            }
        }
    }
}

/** The selected items, each with its price and its lines, then the article's total. */
@Composable
private fun Breakdown(model: BreakdownUiModel) {
    // The context is read once and used to format every price below.
    val context = LocalContext.current
    Column {
        // Only ArticleOptionSelectedItem entries are drawn; items of any other type add no line.
        model.items.filterIsInstance<ArticleOptionSelectedItem>().forEach { item ->
            PriceLine(item.title, item.price.formatPrice(context))
            item.subTitles.forEach { TalretorText(text = it, style = talretorTypography.caption) }
        }
        // The total comes from the model, so it can differ from the sum of the lines shown above.
        PriceLine(stringResource(R.string.review_order_total), model.total.formatPrice(context))
    }
}
