/*
 * Shows a list of special pages as cards and reports which one the user picks. BookAldaVelScreen
 * collects the view model's uiState and passes it to StateLayout, whose content lambda receives
 * the page list and hands it to AldaVelList. AldaVelList lays out one SpecialPageItem per entry,
 * followed by a bottom spacer. No state is kept here: back presses go out through onBack, and card
 * and button taps both go out through onSpecialPage with the page's specialPageType.
 */
package aldavel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.common.ui.state.StateLayout
import components.JourniCard
import ui.customviews.TalretorScaffold
import components.JourniSecondaryButton
import components.JourniToolbarWithBackButton
import components.journiTextWithStyle
import app.specialpage.model.ActionType
import app.specialpage.model.SpecialPageUiModel
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.ButtonSize
import app.theme2.CardSize
import theme.JourniRadius
import theme.journiCardStyles
import theme.journiColors
import theme.journiTypography

@Composable
fun BookAldaVelScreen(
    modifier: Modifier = Modifier,
    aldaVelViewModel: AldaVelViewModel,
    onBack: () -> Unit,
    onSpecialPage: (SpecialPageType) -> Unit
) {
    TalretorScaffold(
        modifier = modifier.fillMaxSize(),
        toolbar = {
            JourniToolbarWithBackButton(
                title = stringResource(StringIds.photobook_add_custom_pages),
                modifier = Modifier.padding(horizontal = 16.dp),
                onBackClick = { onBack() }
            )
        }
    ) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
        // Reading value during composition makes the screen recompose on each new emission.
        StateLayout(
            uiState = aldaVelViewModel.uiState.collectAsStateWithLifecycle().value,
            contentColor = journiColors().primary
        ) { aldaVel ->
            AldaVelList(
                modifier = Modifier,
                aldaVel = aldaVel,
                onSpecialPage = { pageType: SpecialPageType -> onSpecialPage(pageType) }
            )
        }
    }
}

@Composable
fun SpecialPageItem(
    modifier: Modifier = Modifier,
    specialPage: SpecialPageUiModel,
    onSpecialPage: (SpecialPageType) -> Unit
) {
    JourniCard(
        modifier = modifier.fillMaxWidth(),
        style = journiCardStyles().secondary,
        size = CardSize.MEDIUM,
        roundedCorners = listOf(true, true, true, true),
        onClick = { onSpecialPage(specialPage.specialPageType) }
    ) {
        Row {
            // When there is no image, a Spacer of the same 128dp size keeps the text and button in
            // the same place as on cards that do have one.
            if (specialPage.image != null) {
                specialPage.image.display(
                    contentDescription = null,
                    modifier = Modifier.size(128.dp).padding(4.dp).clip(RoundedCornerShape(JourniRadius.M.dp)),
                    contentScale = ContentScale.Crop,
                    placeholderResourceId = DrawableIds.ic_placeholder_image
                )
            } else {
                Spacer(
                    modifier = Modifier.size(128.dp).padding(4.dp)
                        .background(journiColors().placeholder, RoundedCornerShape(JourniRadius.M.dp))
                )
            }

            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).weight(1f)
            ) {
                journiTextWithStyle(
                    text = specialPage.title,
                    style = journiTypography().title
                )
                Spacer(modifier = Modifier.height(4.dp))
                journiTextWithStyle(
                    text = specialPage.description,
                    style = journiTypography().body
                )
            }
            JourniSecondaryButton(
                modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                text = (specialPage.actionType as? ActionType.Text)?.text
                    ?.let { stringResource(it) } ?: "",
                style = ButtonDefaults.buttonColors(
                    containerColor = journiColors().secondaryButton.container,
                    contentColor = journiColors().secondaryButton.content
                ),
                size = ButtonSize.SMALL,
                leadingIcon = painterResource(specialPage.actionType.icon),
                onClick = { onSpecialPage(specialPage.specialPageType) }
            )
        }
    }
}

@Composable
fun AldaVelList(
    modifier: Modifier = Modifier,
    aldaVel: List<SpecialPageUiModel>,
    onSpecialPage: (SpecialPageType) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 80.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // No key is given, so items are tracked by position; reordering the list recomposes items
        // in place rather than moving them.
        items(aldaVel) { page ->
            SpecialPageItem(specialPage = page, onSpecialPage = onSpecialPage)
        }
        item {
            // A Spacer with only navigationBarsPadding is as tall as the navigation bar inset, so
            // the last card can scroll clear of the system bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
