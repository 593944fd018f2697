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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.talretorTypography
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.print.beans.ArticleOption
import resources.R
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
    val state by viewModel.state.collectAsState()

    // true from detailsFlow means the selection was confirmed; the details count as seen then.
    LaunchedEffect(viewModel) {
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
        StateLayout(
            state = state,
            onRetry = { viewModel.launchLoadArticleOptions() },
            modifier = Modifier.weight(1f),
        ) { data ->
            val uiModel = data as ArticleOptionsScreenUiModel
            Column(modifier = Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(uiModel.optionGroups) { group ->
                        OptionGroup(group, viewModel, onImageFullScreen)
                    }
                }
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
        group.optionGroup.options.filterIsInstance<ArticleOption.Option>().forEach { option ->
            val selected = group.selectionOption?.id == option.id
            // A required group keeps its choice; an optional one is cleared by picking it again.
            RadioButtonRow(option.title, option.subTitle, selected) {
                if (!selected) viewModel.selectOption(option)
                else if (!group.optionGroup.isRequired) viewModel.deselectOption(option)
            }
            if (option.galleryGuids.isNotEmpty()) {
                TalretorTextButton(
                    text = stringResource(R.string.options_show_pictures),
                    onClick = { onImageFullScreen(option.galleryGuids) },
                )
            }
        }
    }
}
