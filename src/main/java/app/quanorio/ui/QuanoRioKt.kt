/*
 * Renders a sheet that lists book themes from a loaded response, with the applied theme pinned
 * above the rest. QuanoRio lays out the header, a weighted box holding the list, and an optional
 * survey message. The list comes from Content, which unwraps the UiState through StateLayout and
 * builds one ItemBookTheme card per theme. Each card's click and apply callbacks come from the
 * caller, except on the applied theme's card, where both are disabled. previewTheme builds a
 * sample model for previews.
 */
package app.quanorio.ui

import app.theme2.talretorTypography
import app.theme2.talretorColors
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import com.evrolor.print.beans.BookThemeListModel
import ui.customviews.TalretorText
import app.image.glide.ImageUtil
import app.resources.DividerComposable
import ui.customviews.TalretorTrailingIconButton
import print.model.BookThemeResponse
import printresources.R

/**
 * The themes sheet's body: the heading, the themes (the applied one first) and, when the survey is
 * on, the survey's link. A failed load offers to load again.
 */
@Composable
fun ColumnScope.QuanoRio(
    uiState: UiState<*>,
    onRetry: () -> Unit,
    onCardClicked: (BookThemeListModel) -> Unit,
    onApply: (BookThemeListModel) -> Unit,
    isThemesSurveyEnabled: Boolean,
) {
    // The header sits in its own padded column. The weighted Box below takes whatever height
    // remains, so the survey message always stays under the list. The list is built with
    // isFromShop = false, so it has no trailing spacer.
    Column(Modifier.padding(horizontal = 16.dp)) { QuanoRioComposables.ThemesHeaderContent.Content() }
    Box(Modifier.weight(1f)) {
        QuanoRioBottomSheetFragment.Content(uiState, onRetry, onCardClicked, onApply, isFromShop = false)
    }
    if (isThemesSurveyEnabled) QuanoRioComposables.SurveyMessageContent.Content()
}

/**
 * StateLayout draws the list only once data has arrived. Whatever is passed as onClose becomes its
 * retry action, and QuanoRio passes its onRetry there. The data is cast to BookThemeResponse, so
 * any other payload fails at the cast.
 */
@Composable
internal fun QuanoRioBottomSheetFragment.Companion.Content(
    uiState: UiState<*>,
    onClose: () -> Unit,
    onCardClicked: (BookThemeListModel) -> Unit,
    onApply: ((BookThemeListModel) -> Unit)?,
    isFromShop: Boolean,
) {
    // The content padding has no bottom value. The list's bottom spacing therefore depends only on
    // the optional trailing spacer.
    StateLayout(uiState, onRetry = onClose) { data ->
        val response = data as BookThemeResponse
        LazyColumn(
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The active theme is shown first, separated from the others
            val selectedTheme = response.themes.firstOrNull { it.isSelected }
            // If several themes have isSelected set, only the first is pinned here. The filter
            // below drops every selected theme, so the others are not shown at all.
            if (selectedTheme != null) {
                item {
                    Column {
                        // On the pinned card, clicking does nothing and onApply is null, so no
                        // apply button is drawn.
                        ItemBookTheme(theme = selectedTheme, onCardClicked = {}, onApply = null)
                        DividerComposable.Divider(Modifier.padding(vertical = 24.dp))
                    }
                }
            }
            // This spacer is always added. With spacedBy(16.dp), the gap after the divider's 24 dp
            // padding is 16 + 8 + 16 = 40 dp. With no applied theme, the first card sits 8 dp
            // padding + 8 + 16 = 32 dp from the top.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            val otherThemes = response.themes.filter { !it.isSelected }
            items(otherThemes) { theme ->
                ItemBookTheme(theme = theme, onCardClicked = onCardClicked, onApply = onApply)
            }
            // This gives shop callers 16 dp gap + 16 dp spacer below the last card.
            if (isFromShop) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * Draws one theme card with the first preview image on the left and text on the right. An apply
 * button appears under the text only for an unselected theme when onApply is non-null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuanoRioBottomSheetFragment.Companion.ItemBookTheme(
    theme: BookThemeListModel,
    onCardClicked: (BookThemeListModel) -> Unit,
    onApply: ((BookThemeListModel) -> Unit)?,
) {
    // The whole card is clickable and reports the theme to onCardClicked. Its colour shows whether
    // the theme is the applied one.
    Card(
        onClick = { onCardClicked(theme) },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(unbounded = true),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = if (theme.isSelected) {
            talretorColors.surfaceHighlight
        } else {
            talretorColors.cardColor
        },
        elevation = 0.dp,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 6.dp),
        ) {
            // When the button is absent, buttonRef is never constrained, so the text column's
            // bottom links to the parent instead; keep the button's constraints if you make it
            // conditional in another way.
            val (imageRef, textRef, buttonRef) = createRefs()

            // sizeIn and aspectRatio keep the image square and at most 144 dp wide. It is centred
            // vertically, so a tall text column does not stretch it.
            Box(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .sizeIn(maxWidth = 144.dp)
                    .aspectRatio(1f)
                    .constrainAs(imageRef) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                    },
            ) {
                // Only the first displayable is shown. applyFormat is called before Display so the
                // requested format is set when the image loads. If the list is empty, only the
                // icon below is drawn.
                val displayable = theme.imageGuids.firstOrNull()
                if (displayable != null) {
                    displayable.applyFormat(ImageUtil.ImageFormat.FORMAT_MOB_PNG)
                    displayable.Display(
                        null,
                        Modifier.fillMaxSize(),
                        Alignment.Center,
                        ContentScale.Crop,
                        extra = R.drawable.journal_placeholder_bg,
                    )
                }
                // The icon is declared after the image, so it is drawn on top of it. It is centred
                // at 32 dp on a 40%-alpha accent square, and it appears even without an image.
                Icon(
                    painter = painterResource(R.drawable.ic_search_dark),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp)
                        .background(
                            color = talretorColors.accent.main.copy(alpha = 0.4f),
                            shape = RoundedCornerShape(8.dp),
                        ),
                    tint = talretorColors.iconColor,
                )
            }

            Column(
                modifier = Modifier.constrainAs(textRef) {
                    top.linkTo(parent.top)
                    // This condition must match the one that decides whether the button is drawn.
                    // Otherwise the column would link to a button that is not there.
                    if (!theme.isSelected && onApply != null) {
                        bottom.linkTo(buttonRef.top, margin = 16.dp)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                    start.linkTo(imageRef.end, margin = 16.dp)
                    end.linkTo(parent.end)
                    // fillToConstraints makes the text take the width between the image's end plus
                    // 16 dp and the card's end. preferredWrapContent lets its height wrap but stay
                    // within its links.
                    width = Dimension.fillToConstraints
                    height = Dimension.preferredWrapContent
                },
            ) {
                TalretorText(
                    theme.title,
                    talretorTypography.title.copy(textAlign = TextAlign.Start),
                )
                // The check icon and the active label appear only on the applied theme. The
                // label's weight(1f) lets long translations wrap beside the fixed 24 dp icon.
                if (theme.isSelected) {
                    Row {
                        Image(
                            painter = painterResource(R.drawable.icon_check),
                            contentDescription = "icon_check",
                            modifier = Modifier.width(24.dp).height(24.dp),
                            colorFilter = ColorFilter.tint(talretorColors.accent.main),
                        )
                        TalretorText(
                            stringResource(R.string.book_preview_settings_themes_active_theme),
                            talretorTypography.body.copy(
                                color = talretorColors.accent.main,
                                textAlign = TextAlign.Start,
                            ),
                            Modifier.weight(1f),
                        )
                    }
                }
                TalretorText(
                    theme.description1,
                    talretorTypography.body.copy(textAlign = TextAlign.Start),
                )
            }

            // onApply is a parameter, so the non-null check here smart-casts it for the click
            // lambda below.
            if (!theme.isSelected && onApply != null) {
                TalretorTrailingIconButton(
                    text = stringResource(
                        if (theme.isSelected) {
                            R.string.book_preview_settings_themes_customize
                        } else {
                            R.string.book_preview_settings_themes_apply
                        },
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = talretorColors.neutral.background,
                        contentColor = talretorColors.accent.main,
                    ),
                    modifier = Modifier
                        .constrainAs(buttonRef) {
                            // The button is pinned to the card's bottom-end corner. The text
                            // column is linked above it with a 16 dp margin.
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .semantics { contentDescription = theme.title }
                        .testTag("ApplyTheme"),
                    icon = painterResource(R.drawable.icon_chevron_right_v2),
                ) { onApply(theme) }
            }
        }
    }
}

/**
 * Returns a fixed sample theme for previews. isSelected is the second constructor argument, so
 * both the applied and the plain card can be previewed. The four displayables give the card an
 * image list to draw from.
 */
internal fun previewTheme(
    isSelected: Boolean,
): BookThemeListModel {
    return BookThemeListModel(
        "modern",
        isSelected,
        "Modern",
        "The original Lumio layout. A timeless classic that fits every occasion.",
        "The displayed colors and style will be applied to all the pages of your photo book.",
        "",
        listOf(
            TransparentTalretorImageDisplayable("x"),
            TransparentTalretorImageDisplayable("x"),
            TransparentTalretorImageDisplayable("x"),
            TransparentTalretorImageDisplayable("x"),
        ),
    )
}
