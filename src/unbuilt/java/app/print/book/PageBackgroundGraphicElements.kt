/*
 * Shows the card for choosing a page background graphic, with a horizontal list of graphics and a
 * footer link. graphicElementsView reads a UiState of GraphicsOption through StateLayout. When the
 * response is GraphicsOption.WithGraphics, it lists a "no graphic" tile followed by one tile per
 * graphic. Otherwise it shows unsupportedThemeNotice in the same slot. The caller owns the
 * selection: it passes selectedAssetId in and gets each choice back through
 * onGraphicsElementSelected. The footer's label and target come from resp.hasGraphics, which is a
 * separate check from the type test that picks the list.
 */
package app.print.book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.StateLayout
import ui.customviews.ActionButtons
import ui.customviews.talretorText
import app.theme2.TalretorBackgrounds
import app.theme2.TalretorTypography2
import app.theme2.getTalretorColors
import app.resources3.DrawableIds
import app.resources3.StringIds
import print.model.GraphicElement
import print.model.GraphicsOption
import app.print.GraphicElementItemView

/**
 * Placeholder shown in the list slot when the response is not WithGraphics, asking the user to
 * pick a theme.
 */
@Composable
fun unsupportedThemeNotice() {
    Box(
        modifier = Modifier,
    ) {
        // Box stacks its children in order, so the dashed border is drawn first and the message
        // sits on top of it. The text's 48dp side padding, against the border's 16dp, keeps the
        // words inside the frame.
        TalretorBackgrounds.DashedBorder(Modifier.padding(16.dp))
        talretorText(
            text = stringResource(StringIds.preview_details_graphics_mandatory_theme),
            style = TalretorTypography2.body.copy(textAlign = TextAlign.Center),
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 48.dp),
        )
    }
}

/**
 * A null selectedAssetId means the "no graphic" tile is selected. A non-null id highlights the
 * graphic whose assetId is equal to it.
 */
@Composable
fun graphicElementsView(
    state: State<UiState<GraphicsOption>>,
    selectedAssetId: String?,
    color: Color,
    onThemesClicked: () -> Unit,
    onGraphicElementsClicked: () -> Unit,
    onGraphicsElementSelected: (GraphicElement?) -> Unit,
) {
    // The fixed height is 176dp. The list box takes 120dp, leaving 56dp for the footer row and its
    // 8dp bottom padding.
    Surface(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
            .height(176.dp),
        shape = RoundedCornerShape(16.dp),
        color = getTalretorColors().surface,
    ) {
        // Reading state.value here makes this composable recompose whenever the state object
        // changes.
        StateLayout(state = state.value) { resp ->
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                ) {
                    // The type test smart-casts resp, which is what lets resp.value.graphics be
                    // read below.
                    if (resp is GraphicsOption.WithGraphics) {
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            contentPadding = PaddingValues(16.dp),
                        ) {

                            // This leading tile reports a null selection, which clears the chosen
                            // graphic. The remember keyed on the callback keeps the same wrapper
                            // lambda across recompositions until a different callback is passed.
                            item {

                                GraphicElementItemView.showNoGraphicElementItem(
                                    Modifier.fillMaxHeight(),
                                    selected = selectedAssetId == null,
                                    color = color,
                                    onSelected = remember(onGraphicsElementSelected) { { onGraphicsElementSelected(null) } },
                                )
                            }

                            // Tiles match the selection by plain assetId equality. For example, if
                            // selectedAssetId is "a" and no graphic has that id, no tile is
                            // highlighted, not even the "no graphic" tile.
                            items(resp.value.graphics) { graphic ->
                                GraphicElementItemView.showGraphicElementItem(
                                    Modifier.fillMaxHeight(),
                                    graphic,
                                    selected = graphic.assetId == selectedAssetId,
                                    color = color,
                                    onSelected = onGraphicsElementSelected,
                                )
                            }
                        }
                    } else {
                        // Shown for any other GraphicsOption response.
                        unsupportedThemeNotice()
                    }

                }

                // Opens the graphics list when the theme has graphics, otherwise the theme picker
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            onClick = {
                                if (resp.hasGraphics) onGraphicElementsClicked() else onThemesClicked()
                            },
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(DrawableIds.icon_graphics),
                        contentDescription = "",
                        tint = getTalretorColors().iconTint,
                    )
                    // The label follows the same hasGraphics choice as the click handler, so the
                    // text always names the screen the tap opens. weight(1f) takes the leftover
                    // width, which pushes the chevron to the row's end.
                    Text(
                        text = stringResource(if (resp.hasGraphics) StringIds.preview_details_see_all_graphics else StringIds.preview_details_change_theme),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .weight(1f),
                        style = TalretorTypography2.c3.copy(color = getTalretorColors().secondaryText),
                    )

                    // The chevron repeats the row's branch, so tapping it or anywhere else on the
                    // row leads to the same place.
                    ActionButtons.IconButton(
                        icon = painterResource(DrawableIds.icon_chevron_right),
                        elevation = 0.dp,
                        colors = ButtonDefaults.buttonColors(backgroundColor = getTalretorColors().primaryText, contentColor = getTalretorColors().iconSecondary),
                        onClick = {
                            if (resp.hasGraphics) onGraphicElementsClicked() else onThemesClicked()
                        },
                    )
                }
            }
        }
    }
}
