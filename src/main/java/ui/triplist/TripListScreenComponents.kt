/*
 * Composables for a trip list screen: an empty-state card that invites the first journal, a card
 * for each trip, and a search bar with sort, add and suggestion controls. They hold no state of
 * their own. Each reads the view model's UiModel or UiTripItem through .value and passes every
 * tap, text change or focus change to a callback, so the screen only changes once the caller
 * updates those values. Private helpers at the end map each onboarding task to its label and icon,
 * and each suggestion to its chip text.
 */
package ui.triplist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evrolor.talretor.beans.OfflinePicture
import app.mvi.ImageContentItem
import app.theme2.ButtonSize as TalretorButtonSize
import app.theme2.Radius as TalretorDimens
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.resources6.R
import app.share2.PluralFormatter
import app.journal.TripHelper
import customviews.Card as TalretorCard
import ui.customviews.TalretorChip
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import customviews.TextFieldInput as TalretorTextFieldInput
import ui.customviews.PickerWithDropdownMenu
import ui.customviews.enhancedTextFieldContent
import ui.customviews.TalretorText
import ui.triplist.ProfileTripsViewModel.OnboardingTask as TripAction
import ui.triplist.ProfileTripsViewModel.SortOrder as OrderType
import ui.triplist.ProfileTripsViewModel.Suggestion
import ui.triplist.ProfileTripsViewModel.UiModel
import ui.triplist.ProfileTripsViewModel.UiTripItem
import ui.triplist.JournalOrderPickerItem as OrderPickerItem

private val TripAction.title: String
    @Composable get() = when (this) {
        TripAction.EDIT_COVER -> stringResource(R.string.journal_edit_cover)
        TripAction.INVITE_FRIENDS -> stringResource(R.string.journal_invite_follower)
        TripAction.ADD_ENTRY -> stringResource(R.string.journal_add_first_entry)
        TripAction.INVITE_COLLABORATORS -> stringResource(R.string.journal_invite_collaborator)
    }

/**
 * Empty-state layout: a dimmed illustration with an add button, followed by two bars in the
 * surface style. The tappable image box and the button both call onAddTripClicked.
 */
@Composable
fun EmptyJournalPlaceholder(
    modifier: Modifier = Modifier,
    onAddTripClicked: () -> Unit
) {
    Column(modifier) {
        // The 1.25 aspect ratio sets the height to width / 1.25, so a 320dp-wide box is 256dp
        // tall. This is the same shape as an unselected JournalListItem cover. The clip comes
        // before clickable, so the click area and its ripple keep the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.25f)
                .clip(RoundedCornerShape(TalretorDimens.XL.dp))
                .clickable { onAddTripClicked() }
        ) {
            // The image is drawn at 70% opacity. A null contentDescription marks it as decorative,
            // so accessibility services skip it.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.journal_placeholder_bg),
                contentDescription = null,
                alpha = 0.7f
            )
            // The button is aligned to the bottom-start corner with a 12dp inset. The four colors
            // go to buttonColors by position: background, content, disabled background, disabled
            // content.
            TalretorPrimaryButton(
                text = stringResource(R.string.main_add_first_journal),
                startIcon = painterResource(R.drawable.icon_plus_v2),
                modifier = Modifier.padding(12.dp).align(Alignment.BottomStart),
                colors = ButtonDefaults.buttonColors(
                    talretorColors.primary.main,
                    talretorColors.primary.onMain,
                    talretorColors.neutral.subtle,
                    talretorColors.neutral.soft
                ),
                onClick = onAddTripClicked
            )
        }
        // The gaps and bar heights are given in sp and converted to dp, so they grow with the
        // user's font scale. At a font scale of 1.5, this 12sp gap becomes 18dp.
        Spacer(Modifier.height(with(LocalDensity.current) { 12.sp.toDp() }))
        // Placeholder bars standing in for the journal title and details
        TalretorCard(
            modifier = Modifier.fillMaxWidth(0.5f).height(with(LocalDensity.current) { 18.sp.toDp() }),
            style = talretorCardStyles.surface,
            radius = TalretorDimens.XS
        ) {}
        Spacer(Modifier.height(with(LocalDensity.current) { 6.sp.toDp() }))
        // The second bar is 30% of the width and the first is 50%, so the two bars look like a
        // title and a shorter line below it.
        TalretorCard(
            modifier = Modifier.fillMaxWidth(0.3f).height(with(LocalDensity.current) { 18.sp.toDp() }),
            style = talretorCardStyles.surface,
            radius = TalretorDimens.XS
        ) {}
    }
}

/**
 * One card in the trip list. A tap anywhere on the card calls onTripClick. When selected is true,
 * the cover becomes square (1:1) instead of 1.25:1 and the suggested-task row is hidden.
 */
@Composable
fun JournalListItem(
    modifier: Modifier = Modifier,
    trip: UiTripItem,
    selected: Boolean = false,
    onTripClick: () -> Unit,
    onTripTaskClick: (TripAction) -> Unit,
    onTripTaskDismiss: (TripAction) -> Unit
) {
    Column(
        modifier = modifier.clickable { onTripClick() },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Cover area: it shows either the trip's own picture or a category background, with the
        // task controls drawn on top in the bottom-start corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (selected) 1f else 1.25f)
                .clip(RoundedCornerShape(TalretorDimens.XL.dp))
        ) {
            // The cover value is copied into a local, so the null check and the OfflinePicture
            // call use the same value and Kotlin can smart-cast it to non-null.
            val tripCover = trip.coverGuid.value
            if (tripCover != null) {
                ImageContentItem(modifier = Modifier.fillMaxSize(), thumbnail = OfflinePicture(tripCover))
            } else {
                // With no cover guid, the card falls back to a background chosen by trip category,
                // cropped to fill the clipped box.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(TripHelper.getCategoryBackgroundRes(trip.category)),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }

            // The task row is drawn only when the card is not selected and the trip has a
            // suggested task. In every other case, nothing sits on the cover.
            if (!selected) {
                // task.title and getIconRes(task) supply the label and icon. The task and dismiss
                // buttons pass the same task to different callbacks, so the caller decides whether
                // to start it or drop it.
                trip.suggestedTask.value?.let { task ->
                    Row(
                        Modifier.padding(12.dp).height(IntrinsicSize.Min).align(Alignment.BottomStart),
                        horizontalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        // Corner rounding flags so the task and dismiss buttons read as one joined control
                        TalretorPrimaryButton(
                            text = task.title,
                            startIcon = painterResource(getIconRes(task)),
                            colors = ButtonDefaults.buttonColors(
                                talretorColors.primary.main,
                                talretorColors.primary.onMain,
                                talretorColors.neutral.subtle,
                                talretorColors.neutral.soft
                            ),
                            onClick = { onTripTaskClick(task) },
                            modifier = Modifier.fillMaxHeight(),
                        )
                        // This button has no text; fillMaxHeight within the row's
                        // IntrinsicSize.Min height keeps both buttons level, and the flags
                        // round only its right-hand corners.
                        TalretorPrimaryButton(
                            startIcon = painterResource(R.drawable.icon_close_v2),
                            colors = ButtonDefaults.buttonColors(
                                talretorColors.neutral.main,
                                talretorColors.neutral.onMain,
                                talretorColors.neutral.subtle,
                                talretorColors.neutral.soft
                            ),
                            onClick = { onTripTaskDismiss(task) },
                            modifier = Modifier.fillMaxHeight(),
                        )
                    }
                }
            }
        }

        // Text under the cover: the trip title, then the entry count in the secondary text color.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            TalretorText(
                text = trip.title.value,
                style = talretorTypography.title
            )

            // The count comes from trip.entriesCount, and PluralFormatter chooses between the
            // singular and plural moment strings for it.
            TalretorText(
                text = PluralFormatter.formatPluralCount(
                    singular = stringResource(R.string.main_moment),
                    plural = stringResource(R.string.main_moments),
                    count = trip.entriesCount.value,
                    false
                ),
                style = talretorTypography.body.copy(color = talretorColors.secondaryText)
            )
        }
    }
}

/**
 * The opt-in is needed because animateItemPlacement, used on the suggestion chips, is an
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun JournalsSearchBar(
    modifier: Modifier = Modifier,
    uiModel: UiModel,
    onSearchTextChange: (TalretorTextFieldInput) -> Unit,
    onSortOrderChange: (OrderType) -> Unit,
    onAddJournalClick: () -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onSearchSuggestionClick: (Suggestion<*>) -> Unit
) {
    // The search row sits on top, and the suggestion chips appear below it only when there are
    // any.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The row's controls are spaced 8dp apart and centered vertically, so the text field and
        // the large buttons line up.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field all the width left after the sort button and the optional
            // add button. The value is read from uiModel.searchQuery, so typed text appears only
            // after the caller applies the input received through onSearchTextChange. Focus gains
            // and losses are reported through onSearchFocusChange.
            enhancedTextFieldContent(
                modifier = Modifier.weight(1f)
                    .clip(RoundedCornerShape(TalretorDimens.M.dp))
                    .onFocusChanged { onSearchFocusChange(it.isFocused) },
                label = stringResource(R.string.main_journals_search),
                value = uiModel.searchQuery.value,
                leadingIcon = {},
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                singleLine = true,
                onValueChange = onSearchTextChange,
            )

            // Each SortOrder entry becomes one picker item, flagged as chosen when it equals the
            // current order. The cast in the click handler holds because this list is built only
            // from OrderPickerItem instances.
            PickerWithDropdownMenu(
                pickerDropdownItems = OrderType.entries.map { OrderPickerItem(it, uiModel.orderType.value == it) },
                onPickerDropdownClick = { onSortOrderChange((it as OrderPickerItem).orderType) },
            ) { showDropdown ->
                // The sort button opens the order menu; it names the order in use.
                TalretorSecondaryButton(
                    text = OrderPickerItem(uiModel.orderType.value, true).title,
                    startIcon = painterResource(R.drawable.icon_sort_down_v2),
                    size = TalretorButtonSize.LARGE,
                    onClick = showDropdown,
                )
            }

            // The add button is shown only on the user's own profile. For other profiles, the
            // field and the sort button share the row.
            if (uiModel.isMyProfile) {
                TalretorSecondaryButton(
                    startIcon = painterResource(R.drawable.icon_plus_v2),
                    size = TalretorButtonSize.LARGE,
                    onClick = onAddJournalClick,
                )
            }
        }

        // When the suggestion list is empty, the chip row is left out entirely, so no 8dp gap is
        // added below the search row.
        if (uiModel.searchSuggestions.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Selected chips use the highlight background with strong accent text. Unselected
                // chips use the unselected background with subtle neutral text. A selected chip
                // also gets an empty leading-icon lambda, while an unselected chip gets null.
                items(uiModel.searchSuggestions) { suggestion ->
                    val backgroundColor = if (suggestion.selected.value)
                        talretorColors.surfaceHighlight else talretorColors.unselected
                    val contentColor = if (suggestion.selected.value)
                        talretorColors.accent.strong else talretorColors.neutral.subtle
                    // animateItemPlacement animates a chip's position when the suggestion list
                    // changes. A tap passes that chip's suggestion back unchanged.
                    TalretorChip(
                        modifier = Modifier.animateItemPlacement(),
                        text = suggestion.toDisplayText(),
                        leadingIcon = if (suggestion.selected.value) ({}) else null,
                        textColor = contentColor,
                        backgroundColor = backgroundColor,
                        onClick = { onSearchSuggestionClick(suggestion) },
                    )
                }
            }
        }
    }
}

/**
 * Icon drawable for each task. INVITE_FRIENDS and INVITE_COLLABORATORS share the same collaborate
 * icon, so only their labels tell them apart.
 */
private fun getIconRes(tripAction: TripAction): Int = when (tripAction) {
    TripAction.EDIT_COVER -> R.drawable.icon_add_photos_v2
    TripAction.INVITE_FRIENDS -> R.drawable.icon_collaborate_v2
    TripAction.ADD_ENTRY -> R.drawable.icon_plus_v2
    TripAction.INVITE_COLLABORATORS -> R.drawable.icon_collaborate_v2
}

/**
 * A query suggestion shows its text as it is, and a year suggestion shows its number through
 * toString. The when has no else branch, so it compiles only while Suggestion has exactly these
 * two subtypes.
 */
private fun Suggestion<*>.toDisplayText(): String {
    return when (this) {
        is Suggestion.QuerySuggestion -> value
        is Suggestion.YearSuggestion -> value.toString()
    }
}
