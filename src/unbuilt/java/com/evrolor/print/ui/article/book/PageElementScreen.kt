/*
 * Shows a fixed back toolbar above a scrolling list of row groups, where each row's trailing
 * action reports one PageElementSelection through onElementSelected and the toolbar's back action
 * calls onBack. The type parameter decides which rows are composed: BOOK adds graphics, map and
 * blank-page rows, CALENDAR adds a special-dates row, and the picture, text, weather, sticker and
 * flight rows appear in every mode. Apart from the remembered scroll position the screen holds no
 * state, so the caller decides what follows a choice.
 */
package com.evrolor.print.ui.article.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.journal.element.JournalElement
import app.print.book.BookMode
import app.resources3.DrawableIds
import app.resources3.StringIds
import theme.getAppColors
import ui.customviews.AppToolbarWithBackButton
import components.actionItemsColumn
import components.buttonActionItem
import components.forwardNavigationActionItemWithIcon

/**
 * type is only compared for equality with BOOK and CALENDAR, so any other mode gets the shared
 * rows and neither mode-specific group.
 */
@Composable
fun PageElementScreen(
    modifier: Modifier = Modifier,
    type: BookMode,
    onElementSelected: (PageElementSelection) -> Unit,
    onBack: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The toolbar is a sibling of the scrolling column rather than a child of it, so it stays
        // in place while the rows beneath it scroll.
        AppToolbarWithBackButton(
            title = stringResource(StringIds.book_preview_add_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            onBack = onBack,
        )
        // verticalScroll is applied before both padding modifiers, so the 16dp side padding and
        // 8dp top padding sit inside the scrolled content and move with it; spacedBy puts 16dp
        // between consecutive groups.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            actionItemsColumn {
                // Each group reads one icon color from its own color family and passes it to every
                // row it holds.
                val iconColor = getAppColors().mediaColors().icon()
                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_photos_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.todaywidget_add_entry_picture),
                ) {
                    // Both picture rows emit ElementTypeSelection and differ only in the element
                    // type, so a caller switching on the type must handle PICTURE and
                    // PICTURE_DROP_IN separately.
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.PICTURE))
                }
                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_collaborate_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.preview_family_friends_add_photos),
                    subtitle = stringResource(StringIds.book_preview_add_family_friends_description),
                ) {
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.PICTURE_DROP_IN))
                }
            }
            actionItemsColumn {
                // The title, date and paragraph rows share the text color family and are shown in
                // every mode.
                val iconColor = getAppColors().textColors().icon()
                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_text_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.main_title),
                ) {
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.TITLE))
                }
                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_calendar_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.book_content_selection_date),
                ) {
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.DATE))
                }
                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_aa_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.book_preview_add_paragraph),
                ) {
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.TEXT))
                }
            }
            actionItemsColumn {
                val iconColor = getAppColors().decorationColors().icon()
                // Only graphics and map are gated here; the group itself is composed in every mode
                // because the weather, sticker and flight rows follow outside this check.
                if (type == BookMode.BOOK) {
                    forwardNavigationActionItemWithIcon(
                        iconId = DrawableIds.icon_graphics_v2,
                        iconColor = iconColor,
                        title = stringResource(StringIds.preview_details_graphics_insert_graphic),
                        subtitle = stringResource(StringIds.book_preview_add_graphics_description),
                    ) {
                        onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.GRAPHICS))
                    }

                    forwardNavigationActionItemWithIcon(
                        iconId = DrawableIds.icon_marker_streamline_v2,
                        iconColor = iconColor,
                        title = stringResource(StringIds.main_map),
                    ) {
                        onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.MAP))
                    }
                }

                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_sun_streamline_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.main_weather),
                ) {
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.WEATHER))
                }
                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_add_stickers_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.main_sticker),
                ) {
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.STICKER))
                }
                forwardNavigationActionItemWithIcon(
                    iconId = DrawableIds.icon_add_flights_v2,
                    iconColor = iconColor,
                    title = stringResource(StringIds.topics_travel_title),
                ) {
                    onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.FLIGHT))
                }
            }
            // This final group is picked by mode, and at most one branch runs, so no screen shows
            // both the blank-page rows and the special-dates row.
            if (type == BookMode.BOOK) {
                actionItemsColumn {
                    val iconColor = getAppColors().mediaColors().icon()
                    // The blank-page rows use buttonActionItem instead of the forward-navigation
                    // rows used everywhere else, and reuse the media color family from the first
                    // group.
                    buttonActionItem(
                        iconId = DrawableIds.icon_chevron_left_v2,
                        iconColor = iconColor,
                        title = stringResource(StringIds.book_preview_add_blank_page_left),
                    ) {
                        // BLANK_LEFT goes with the left chevron and BLANK_RIGHT with the right
                        // chevron, so swapping either element type would mismatch icon and result.
                        onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.BLANK_LEFT))
                    }
                    buttonActionItem(
                        iconId = DrawableIds.icon_chevron_right_v2,
                        iconColor = iconColor,
                        title = stringResource(StringIds.book_preview_add_blank_page_right),
                    ) {
                        onElementSelected(PageElementSelection.ElementTypeSelection(JournalElement.ElementType.BLANK_RIGHT))
                    }
                }
            } else if (type == BookMode.CALENDAR) {
                actionItemsColumn {
                    val iconColor = getAppColors().calendarColors().icon()
                    forwardNavigationActionItemWithIcon(
                        iconId = DrawableIds.icon_present_v2,
                        iconColor = iconColor,
                        title = stringResource(StringIds.calendar_settings_special_dates),
                    ) {
                        // This is the only row that emits SpecialDatesSelection, which carries no
                        // element type and is the reason the sealed class has a second case.
                        onElementSelected(PageElementSelection.SpecialDatesSelection)
                    }
                }
            }
            // With spacedBy, the spacer sits 16dp below the last group and adds 24dp more, so the
            // content ends 40dp below whichever group is composed last.
            Spacer(Modifier.height(24.dp))
        }
    }
}
