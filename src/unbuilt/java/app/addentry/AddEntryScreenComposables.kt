/*
 * Builds two info cards and a column of image grids for adding entries from suggestions, and
 * exposes them as composable lambda values. Each card puts a leading icon, a weighted
 * title-and-description column and a trailing close icon in one padded row. Icon sizes are given
 * in sp so the icons follow the font scale. The card lambdas take an h_2 receiver and pass it on
 * to private objects, so callers only ever see the lambdas. The grid column stacks three
 * suggestion grids filled with empty images.
 */
package app.addentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import customviews.talretorTextWithStyle
import f0.h_2
import app.resources6.DrawableIds
import app.resources6.StringIds
import t0.g1_2
import theme.getJourniColors
import theme.getJourniTypography

object AddEntryScreenComposables {

    /**
     * Inside run, the object is this and the lambda's h_2 receiver is still in scope, so Content
     * resolves as the object's member extension on that receiver. Without run, the object's
     * extension could not be called here.
     */
    val privacyCardComposable: @Composable h_2.() -> Unit = {
        PrivacyCardContent.run { Content() }
    }

    /**
     * Same delegation as the privacy card, used for the swipe hint card.
     */
    val swipeInfoCardComposable: @Composable h_2.() -> Unit = {
        SwipeInfoCardContent.run { Content() }
    }

    /**
     * Takes no receiver, since SystemImageRowContent.Content is a plain composable rather than an
     * extension on h_2.
     */
    val systemImageRowComposable: @Composable () -> Unit = {
        SystemImageRowContent.run { Content() }
    }

    private object PrivacyCardContent {

        @Composable
        fun h_2.Content() {
            // Icon sizes are given in sp and converted with the current density, so they scale
            // with the user's font setting just as the text does. At font scale 1.0, 24 sp gives
            // 24 dp.
            val iconSizePx = 24.sp
            val iconSize = with(LocalDensity.current) { iconSizePx.toDp() }

            val iconCloseSizePx = 16.sp
            val iconCloseSize = with(LocalDensity.current) { iconCloseSizePx.toDp() }

            // The row has 16 dp padding on every side and 13 dp between the icon, the text column
            // and the close icon. Vertical centering keeps both icons level with a multi-line
            // description.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                g1_2.a(
                    modifier = Modifier.size(iconSize),
                    painter = painterResource(DrawableIds.icon_lock_streamline_v2),
                    contentDescription = null,
                    tint = getJourniColors().primary.icon
                )
                // Weight 1f gives the text column all the width left after the two fixed-size
                // icons, which pins the close icon to the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    talretorTextWithStyle(
                        text = stringResource(id = StringIds.entry_suggestions_privacy_title),
                        textStyle = getJourniTypography().title
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    talretorTextWithStyle(
                        text = stringResource(id = StringIds.entry_suggestions_privacy_description),
                        textStyle = getJourniTypography().body
                    )
                }
                g1_2.a(
                    modifier = Modifier.size(iconCloseSize),
                    painter = painterResource(DrawableIds.icon_close_v2),
                    contentDescription = null,
                    tint = getJourniColors().secondary.icon
                )
            }
        }

    }

    /**
     * Mirrors PrivacyCardContent step for step and differs only in its icon, that icon's rotation
     * and its strings, so a layout change usually belongs in both.
     */
    private object SwipeInfoCardContent {

        @Composable
        fun h_2.Content() {
            val iconSizePx = 24.sp
            val iconSize = with(LocalDensity.current) { iconSizePx.toDp() }

            val iconCloseSizePx = 16.sp
            val iconCloseSize = with(LocalDensity.current) { iconCloseSizePx.toDp() }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The rotation is applied after size, so the up/down artwork turns a quarter turn
                // inside the same square box.
                g1_2.a(
                    modifier = Modifier
                        .size(iconSize)
                        .rotate(90f),
                    painter = painterResource(DrawableIds.icon_up_down_v2),
                    contentDescription = null,
                    tint = getJourniColors().primary.icon
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    talretorTextWithStyle(
                        text = stringResource(id = StringIds.entry_suggestions_swipe_info_title),
                        textStyle = getJourniTypography().title
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    talretorTextWithStyle(
                        text = stringResource(id = StringIds.entry_suggestions_swipe_info_description),
                        textStyle = getJourniTypography().body
                    )
                }
                g1_2.a(
                    modifier = Modifier.size(iconCloseSize),
                    painter = painterResource(DrawableIds.icon_close_v2),
                    contentDescription = null,
                    tint = getJourniColors().secondary.icon
                )
            }
        }

    }

    /**
     * Stacks three grids 16 dp apart, holding seven, four and two empty system images, each
     * created fresh on every composition.
     */
    private object SystemImageRowContent {

        @Composable
        fun Content() {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                SuggestionImagesGrid(
                    listOf(createEmptySystemImage(), createEmptySystemImage(), createEmptySystemImage(),
                        createEmptySystemImage(), createEmptySystemImage(), createEmptySystemImage(),
                        createEmptySystemImage(),)
                )

                SuggestionImagesGrid(
                    listOf(
                        createEmptySystemImage(), createEmptySystemImage(), createEmptySystemImage(),
                        createEmptySystemImage()
                    )
                )

                SuggestionImagesGrid(
                    listOf(
                        createEmptySystemImage(), createEmptySystemImage()
                    )
                )
            }
        }

    }

}
