/*
 * Draws the timeline's bottom bar, which holds a card of tabs and an add button. TimelineTabBar
 * collects the selected tab and the entry state from TimelineViewModel. It sets up two chained
 * activity-result launchers: a media picker, whose result opens the add-entry screen. It also
 * builds a tab-click handler and passes plain values and callbacks to TimelineTabBarContent, which
 * draws one TimelineTab per visible tab. The book tab is shown only when the entry data reports
 * items.
 */
package com.evrolor.talretor.ui.timeline

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.common.CommonConst
import com.evrolor.common.route.MaxElementCount
import customviews.Card
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import app.lormerix.EntryScreenMode
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import app.lormerix.LormeRixContract
import picker.route.MelreBexContract
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.CardSize
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography

@Composable
private fun TimelineTab(
    modifier: Modifier = Modifier,
    selected: Boolean,
    tab: TimelineViewModel.TimelineTab,
    onClick: () -> Unit,
) {
    // A selected tab gets the plain surface style. An unselected tab gets the elevated style
    // recoloured to the surface colour.
    Card(
        modifier = modifier,
        onClick = onClick,
        style = if (selected) talretorCardStyles.surface else talretorCardStyles.elevated.copy(
            talretorColors.surface,
        ),
        size = CardSize.MEDIUM,
    ) {
        // The title comes from a composable extension property that reads string resources. The
        // vertical padding sets the tab's height.
        TalretorText(
            text = tab.title,
            style = talretorTypography.titleMedium,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .align(Alignment.Center),
        )
    }
}

@Composable
internal fun TimelineTabBar(
    modifier: Modifier = Modifier,
    viewModel: TimelineViewModel,
) {
    // This is read through a delegate, so onTabSelected compares against the value from the
    // current composition.
    val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
    val tripEntryUiState = viewModel.entryUiState.collectAsStateWithLifecycle().value
    // Null data counts as having no entries, which hides the book tab.
    val hasEntries = tripEntryUiState.data?.hasItems() ?: false
    val context = LocalContext.current

    // A null result is ignored. Otherwise the entries are refreshed first, and then the returned
    // entry, if any, is selected and scrolled to.
    val lormeRixLauncher = rememberLauncherForActivityResult(
        contract = LormeRixContract(),
    ) { result ->
        if (result != null) {
            viewModel.refreshEntries()
            result.localEntryId?.let { viewModel.selectEntry(it, scrollToPin = true) }
        }
    }

    // A null result means nothing was picked, so the add-entry screen is not opened. The trip id
    // is null whenever the current trip is not a LocalTripItem.
    val pickerLauncher = rememberLauncherForActivityResult(
        contract = MelreBexContract(),
    ) { selectedPics ->
        if (selectedPics == null) return@rememberLauncherForActivityResult
        // The chosen media goes straight into the add-entry screen, opened on the first item; its
        // result is handled by lormeRixLauncher.
        lormeRixLauncher.launch(
            LormeRixContract.Input(
                localTripId = (viewModel.currentTrip() as? LocalTripItem)?.localTripId,
                filterType = EntryScreenMode.ADD_ENTRY,
                selectedPics = selectedPics,
            ),
        )
    }

    // The tap is logged first, then the picker opens. The picker's result feeds pickerLauncher and
    // then lormeRixLauncher.
    val onAddEntry = {
        viewModel.eventTracker.trackButton("timeline_add_entry")
        pickerLauncher.launch(
            MelreBexContract.Input(
                MaxElementCount.Infinite,
                emptyList(),
                false,
                true,
                "IMAGE_AND_VIDEO",
            ),
        )
    }

    // Each branch does its tab-specific side effect first. selectTab runs afterwards for every
    // tab.
    val onTabSelected = { tab: TimelineViewModel.TimelineTab ->
        when (tab) {
            TimelineViewModel.TimelineTab.TIMELINE -> {
                // Tapping Timeline while it is already selected scrolls the list to the top.
                // selectTab is still called with the same tab.
                if (selectedTab == TimelineViewModel.TimelineTab.TIMELINE) {
                    viewModel.scrollToTop()
                }
            }

            // The map screen view is logged on every tap, including when Map is already selected.
            TimelineViewModel.TimelineTab.MAP -> {
                viewModel.eventTracker.trackScreenWithProperties(
                    Const.ANALYTICS_VALUE_SCREEN_TRIP_MAP,
                    mapOf("entry-point" to "navigation"),
                )
            }

            TimelineViewModel.TimelineTab.BOOK -> {
                // Logged as a non-interaction event, even though it follows a tap.
                viewModel.eventTracker.trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_BUTTON, "blog_book_preview")
            }
        }
        viewModel.selectTab(tab)
    }

    TimelineTabBarContent(
        modifier = modifier.navigationBarsPadding(),
        selectedTab = selectedTab,
        showBook = hasEntries,
        onAddClick = onAddEntry,
        onTabClick = onTabSelected,
    )
}

/**
 * The getter is composable because stringResource can only be called during composition.
 */
private val TimelineViewModel.TimelineTab.title: String
    @Composable
    get() = when (this) {
        TimelineViewModel.TimelineTab.TIMELINE -> stringResource(StringIds.main_timeline)
        TimelineViewModel.TimelineTab.MAP -> stringResource(StringIds.main_map)
        TimelineViewModel.TimelineTab.BOOK -> stringResource(StringIds.button_to_print)
    }

@Composable
private fun TimelineTabBarContent(
    modifier: Modifier = Modifier,
    selectedTab: TimelineViewModel.TimelineTab,
    showBook: Boolean = true,
    onAddClick: () -> Unit,
    onTabClick: (TimelineViewModel.TimelineTab) -> Unit,
) {
    // Bottom alignment lines up the tab card and the add button along their lower edges.
    Row(
        modifier = modifier.padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // A weight of 1f lets the tab card take all the width the button and spacer leave.
        Card(
            modifier = Modifier.weight(1f),
            style = talretorCardStyles.elevated.copy(
                talretorColors.background,
            ),
            size = CardSize.MEDIUM,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(1.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tabs keep their enum order, and only BOOK can be dropped. For example, with
                // showBook false, TIMELINE, MAP and BOOK become two tabs with one divider between
                // them.
                val tabs = TimelineViewModel.TimelineTab.entries
                    .filterNot { it == TimelineViewModel.TimelineTab.BOOK && !showBook }
                // Each tab gets equal width. Its click lambda is remembered per onTabClick and
                // tab, so it is rebuilt only when either of them changes.
                tabs.forEachIndexed { index, tab ->
                    TimelineTab(
                        modifier = Modifier.weight(1f),
                        selected = selectedTab == tab,
                        tab = tab,
                        onClick = remember(onTabClick, tab) {
                            { onTabClick(tab) }
                        },
                    )
                    // Divider between adjacent tabs
                    if (index != tabs.size - 1) {
                        // A 1 by 12 dp rounded line with 1 dp of padding on each side. It is
                        // skipped after the last tab, so n tabs get n minus one dividers.
                        Box(
                            Modifier
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = 1.dp)
                                .size(1.dp, 12.dp)
                                .clip(RoundedCornerShape(1.dp))
                                .fillMaxHeight()
                                .background(talretorColors.borderColor),
                        )
                    }
                }
            }
        }
        // The add button uses the same condition as the book tab, so it is hidden when there are
        // no entries.
        if (showBook) {
            Spacer(Modifier.width(12.dp))
            // Tapping it runs onAddEntry, which opens the media picker.
            TalretorSecondaryButton(
                icon = painterResource(DrawableIds.icon_plus_v2),
                size = ButtonSize.XLARGE,
                onClick = onAddClick,
            )
        }
    }
}
