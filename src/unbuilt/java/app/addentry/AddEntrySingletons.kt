/*
 * Keeps Compose content lambdas as properties of a single object, so every access returns the same
 * lambda instance rather than a new one built inside a composable. The title, spacer and divider
 * use LazyItemScope receivers and the chip icons use RowScope, so each can be passed straight to
 * the matching slot. The preview lambda gives AddEntryScreenContent one suggestion of six sample
 * images with zero dates and no-op callbacks. Text and icons read theme typography and colours
 * when composed, so they follow the active theme.
 */
package app.addentry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DividerComposable
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.getTalretorColors
import app.theme2.getTalretorTypography
import com.evrolor.talretor.beans.SuggestedSystemImagesGroup
import ui.customviews.talretorTextWithStyle

/**
 * The object holds no state; the composables inside read resources and the current density only
 * when invoked.
 */
object AddEntryScreenComponents {
    // Cached composable lambdas
    val newEntryItem: (@Composable LazyItemScope.() -> Unit) = {
        talretorTextWithStyle(
            text = stringResource(StringIds.entry_new_entry),
            style = getTalretorTypography().screenTitle
        )
    }

    // Chip icons are sized in sp so they scale with the font size
    val aaIconChip: (@Composable RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(DrawableIds.icon_aa_v2),
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
            tint = getTalretorColors().icon.primary
        )
    }

    /**
     * Same 16sp sizing and primary tint as the text chip, with only the drawable changed;
     * contentDescription is null, so the icon is not announced on its own.
     */
    val stickersChip: (@Composable RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(DrawableIds.icon_add_stickers_v2),
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
            tint = getTalretorColors().icon.primary
        )
    }

    /**
     * Converting sp through LocalDensity makes the icon 16dp at font scale 1.0 and larger when the
     * user enlarges text.
     */
    val sunChip: (@Composable RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(DrawableIds.icon_sun_streamline_v2),
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
            tint = getTalretorColors().icon.primary
        )
    }

    /**
     * Like the other chip icons, this lambda never uses its RowScope receiver, which only lets it
     * fill a row-scoped slot.
     */
    val flightsChip: (@Composable RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(DrawableIds.icon_add_flights_v2),
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
            tint = getTalretorColors().icon.primary
        )
    }

    /**
     * The gap is a fixed 50dp, so unlike the chip icons it does not change with font scale.
     */
    val spacerItem: (@Composable LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier.height(50.dp),
        )
    }

    /**
     * Draws the shared divider as a whole lazy-list item; the LazyItemScope receiver is unused.
     */
    val dividerItem: (@Composable LazyItemScope.() -> Unit) = {
        DividerComposable()
    }

    // Sample content for AddEntryScreenContent
    val previewContent: (@Composable () -> Unit) = {
        AddEntryScreenContent(
            uiModel = AddEntryScreenUiModel(
                suggestions = listOf(
                    AddEntrySuggestionUiModel(
                        group = SuggestedSystemImagesGroup(
                            listOf(
                                sampleSystemImage(),
                                sampleSystemImage(),
                                sampleSystemImage(),
                                sampleSystemImage(),
                                sampleSystemImage(),
                                sampleSystemImage()
                            ),
                            startDate = 0L,
                            endDate = 0L
                        ),
                        title = "Title",
                        description = "Description"
                    )
                ),
                showOnlyVisibleToYou = true,
                showSwipeOnboarding = true,
                hasPermissions = true,
                fromTimeline = true,
            ),
            onToggleClick = {},
            onCategoryClicked = {},
            onAddNewEntryClicked = {},
            onAddPhotoClicked = {},
            onSyncFlights = {},
            onSuggestionClicked = {},
            onSuggestionDismissed = {},
            onSuggestionShown = {},
            onTokenWarningWidgetButtonClicked = {},
        )
    }
}
