/*
 * Renders a capture screen for the active trip: a toolbar, then either a permissions prompt or
 * today's statistics, recent tasks and fading tasks, with an add button drawn over the list. State
 * from CaptureViewModel is collected with collectAsStateWithLifecycle and passed to StateLayout,
 * which hands a UiModel to VelsaVanScreenContent. User actions go back up as lambdas, either to
 * the view model or to the caller's callbacks. Tapping a media task first stores it in the view
 * model as the task in work, then launches the entry picker, whose result either completes or
 * clears that task. A separate effect forwards each created entry from the task-in-work flow to
 * the caller and then resets that flow, and resume events refresh permissions.
 */
package velsavan

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import activity.rememberActivity
import app.base.BaseActivity
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.domain.tasks.model.Task
import customviews.Card as AppCard
import ui.customviews.TalretorSmallIconButton
import ui.customviews.TalretorText as AppText
import ui.customviews.TalretorChip
import ui.customviews.LifecycleUpdatesEffect
import ui.customviews.PickerDropDownItem
import ui.customviews.PickerWithDropdownMenu
import app.ui.DateFormatter
import images.PictureImage
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import model.ContentCategory
import model.OrderStatus
import app.journal.AppNavigator
import previews.sampleSystemImage
import resources.R
import app.share2.PluralFormatter
import app.theme2.ButtonSize
import app.theme2.Radius
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import kotlin.math.roundToInt

/**
 * Receives every lifecycle event from the screen's effect, but only ON_RESUME acts, so permissions
 * are checked again each time the screen returns to the foreground.
 */
private fun onLifecycleEvent(viewModel: CaptureViewModel, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshPermissions()
}

@Composable
fun VelsaVanScreen(
    modifier: Modifier = Modifier,
    viewModel: CaptureViewModel,
    onPermissionsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onChangeTripClick: (LocalTripItem, List<LocalTripItem>) -> Unit,
    onEntryCreatedFromTask: (CaptureViewModel.CreatedEntry) -> Unit,
    onAddManualEntryClick: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so the state is not collected while the screen is stopped.
    val uiState by viewModel.getStateFlow().collectAsStateWithLifecycle()
    // The cast throws if the hosting activity is not a BaseActivity, and that activity is what
    // openTimeline receives when an entry is picked.
    val activity = rememberActivity(LocalContext.current) as BaseActivity

    // The launcher is registered during composition so it can be launched later from a click. A
    // non-null, non-cancelled result completes the task in work, and a null or cancelled result
    // clears it instead.
    val pickEntryLauncher = rememberLauncherForActivityResult(LormeRixContract()) { result ->
        if (result != null && !result.isCanceled) {
            // If the result carries no localEntryId, let skips the call, so neither completeTask
            // nor clearTaskInWork runs for that result.
            result.localEntryId?.let(viewModel::completeTask)
        } else {
            viewModel.clearTaskInWork()
        }
    }

    Box(
        modifier = modifier
    ) {

        // The retry action refreshes permissions. The content lambda casts its data to UiModel, so
        // any other payload type in the state throws a ClassCastException here.
        StateLayout(
            state = uiState,
            onRetry = { viewModel.refreshPermissions() },
            modifier = Modifier.fillMaxSize()
        ) { data ->
            val model = data as CaptureViewModel.UiModel
            // Only MEDIA tasks react to a click, and other task types are ignored. When an entry
            // is picked, the timeline opens at that entry's localEntryId, and a null item (the
            // view-all actions) or a missing entry passes 0 instead.
            VelsaVanScreenContent(
                model = model,
                onTaskClick = { task ->
                    if (task.task.type == ContentCategory.MEDIA) {
                        // The picker result carries only an entry id, not the task, so the task is
                        // stored in the view model before launching. completeTask and
                        // clearTaskInWork then act on it.
                        viewModel.setTaskInWork(task.task)
                        // The picker opens in ADD_ENTRY mode for the current trip with
                        // fromSuggestion set. The task's media are preselected, or an empty list
                        // if the task has none.
                        pickEntryLauncher.launch(
                            LormeRixContract.Input(
                                localTripId = model.trip.localTripId,
                                filterType = EntryScreenMode.ADD_ENTRY,
                                fromSuggestion = true,
                                selectedPics = task.media ?: emptyList()
                            )
                        )
                    }
                },
                onTaskStatusChanged = viewModel::updateTaskStatus,
                onEntryPicked = { entryItem ->
                    viewModel.getIntentHelper().openTimeline(
                        activity,
                        AppNavigator.TripInfo.LocalTripId(model.trip.localTripId),
                        entryItem?.entry?.localEntryId ?: 0
                    )
                },
                onSettingsClickAction = onSettingsClick,
                onChangeTripClickAction = {
                    onChangeTripClick(model.trip, model.allTrips)
                },
                onPermissionsClickAction = onPermissionsClick
            )

            // The button is emitted after the content, so it draws above the list. It is only
            // shown when StateLayout renders content.
            TalretorSmallIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(24.dp),
                painter = painterResource(R.drawable.icon_plus_v2),
                onClick = onAddManualEntryClick
            )
        }
    }

    // Forwards every lifecycle event, and onLifecycleEvent decides which ones matter.
    LifecycleUpdatesEffect { _, event ->
        onLifecycleEvent(viewModel, event)
    }

    // This effect sits outside the Box and StateLayout, so created entries are delivered whatever
    // state the layout is showing.
    OnEntryCreatedEffect(
        viewModel = viewModel,
        onEntryCreated = onEntryCreatedFromTask
    )
}

/**
 * Stateless body of the screen: it reads only the given UiModel and reports every interaction
 * through the callbacks, so it can be composed without a view model.
 */
@Composable
internal fun VelsaVanScreenContent(
    modifier: Modifier = Modifier,
    model: CaptureViewModel.UiModel,
    onTaskClick: (CaptureViewModel.UiTask) -> Unit,
    onTaskStatusChanged: (Task, OrderStatus) -> Unit,
    onEntryPicked: (CaptureViewModel.UiEntryItem?) -> Unit,
    onSettingsClickAction: () -> Unit,
    onChangeTripClickAction: () -> Unit,
    onPermissionsClickAction: () -> Unit
) {
    // One padding modifier is shared as the base for many children. Modifiers are immutable, so
    // chaining onto it for one child never changes it for the others.
    val horizontalPadding = Modifier.padding(horizontal = 16.dp)

    Column(
        modifier = modifier
    ) {
        // The toolbar adds status bar insets and top padding on top of the shared horizontal
        // padding, so it starts below the system status bar.
        CaptureToolbar(
            modifier = horizontalPadding
                .statusBarsPadding()
                .padding(top = 16.dp),
            item = model.trip,
            onChangeTripClick = onChangeTripClickAction,
            onSettingsClick = onSettingsClickAction
        )
        Spacer(Modifier.height(8.dp))

        Divider(startIndent = 0.dp, thickness = 1.dp)

        // Item keys must be unique across the whole list, because LazyColumn throws on duplicates.
        // Headers use fixed strings and task rows use task.id, so one task id must not appear in
        // both the recent and fading lists.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Without permissions, the list holds only the prompt and the trailing spacer.
            // Statistics and task sections are skipped entirely.
            if (!model.hasPermissions) {
                item(key = "permission") {
                    // The whole prompt text is the tap target that sends the user to the
                    // permissions flow.
                    AppText(
                        text = stringResource(R.string.capture_permissions_required),
                        style = talretorTypography.body,
                        modifier = horizontalPadding.clickable(onClick = onPermissionsClickAction)
                    )
                }
            } else {
                item(key = "statistics") {
                    VelsaVanStatistics(
                        modifier = horizontalPadding,
                        model = model,
                        entries = model.todaysEntries,
                        onEntryClick = onEntryPicked
                    )
                }
                // The badge counts every recent task while at most five rows are listed. For
                // example, 8 recent tasks show a badge of 8 above five rows.
                item(key = "recents") {
                    CategoryTitle(
                        modifier = horizontalPadding,
                        title = stringResource(R.string.capture_recents),
                        count = model.recent.size
                    )
                }
                // Recents always keep their header, and an empty list gets a placeholder. The
                // fading section below is dropped entirely when empty.
                if (model.recent.isEmpty()) {
                    item(key = "recents_empty") {
                        RecentsEmptyPlaceholder(modifier = horizontalPadding)
                    }
                }
                // take(5) caps the rows, so a list of 3 shows all 3 and a list of 12 shows the
                // first 5 in the model's order.
                items(model.recent.take(5), key = { it.task.id }) { task ->
                    CaptureTaskItem(
                        modifier = horizontalPadding,
                        task = task,
                        onClick = { onTaskClick(task) },
                        onStatusChange = { status -> onTaskStatusChanged(task.task, status) }
                    )
                }
                // The header, the description and the rows appear together only when at least one
                // fading task exists.
                if (model.fading.isNotEmpty()) {
                    item(key = "fading") {
                        CategoryTitle(
                            modifier = horizontalPadding,
                            title = stringResource(R.string.capture_fading),
                            count = model.fading.size
                        )
                    }
                    item(key = "fading_description") {
                        AppText(
                            text = stringResource(R.string.capture_fading_description),
                            style = talretorTypography.body,
                            modifier = horizontalPadding
                        )
                    }
                    // Unlike recents, fading tasks are not capped, and every one gets a row.
                    items(model.fading, key = { it.task.id }) { task ->
                        CaptureTaskItem(
                            modifier = horizontalPadding,
                            task = task,
                            onClick = { onTaskClick(task) },
                            onStatusChange = { status -> onTaskStatusChanged(task.task, status) }
                        )
                    }
                }
            }
            // This spacer has no key, so it uses the default index-based key. Its 80 dp leaves
            // space below the last row.
            item {
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}

/**
 * Shows a header with a view-all link, three statistic tiles, and a strip of today's entries or a
 * quote when there are none. Both the view-all text and the whole tile block call onEntryClick
 * with null, while a single entry passes itself.
 */
@Composable
private fun VelsaVanStatistics(
    modifier: Modifier = Modifier,
    model: CaptureViewModel.UiModel,
    entries: List<CaptureViewModel.UiEntryItem>,
    onEntryClick: (CaptureViewModel.UiEntryItem?) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Row {
            AppText(text = stringResource(R.string.captured_title), style = talretorTypography.title)
            // The weighted spacer pushes the view-all link to the far end of the row.
            Spacer(Modifier.weight(1f))
            AppText(
                text = stringResource(R.string.main_view_all),
                style = talretorTypography.labelLarge.copy(color = talretorColors.primary.main),
                modifier = Modifier.clickable { onEntryClick(null) }
            )
        }
        Spacer(Modifier.height(8.dp))

        // clip comes before clickable, so the ripple stays inside the rounded shape of the tile
        // block.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(Radius.M.dp))
                .clickable { onEntryClick(null) },
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                val statistics = model.tripStatistics
                // The today tile switches to the active palette as soon as at least one entry was
                // captured today.
                StatisticsItem(
                    modifier = Modifier.weight(1f),
                    isActive = statistics.today > 0,
                    value = statistics.today.toString(),
                    label = stringResource(R.string.captured_today)
                )
                // Share of entries with text, as a percentage. For example, 3 of 8 gives 37.5,
                // shown as "38%". A total of 0 yields 0f instead of dividing, because 0f / 0 is
                // NaN and roundToInt throws on NaN.
                val withTextPercent = if (statistics.total > 0) {
                    statistics.withText.toFloat() / statistics.total * 100
                } else {
                    0f
                }
                // The active flag uses the unrounded value, so 1 of 300 (about 0.33) shows "0%"
                // with the active palette.
                StatisticsItem(
                    modifier = Modifier.weight(1f),
                    isActive = withTextPercent > 0f,
                    value = "${withTextPercent.roundToInt()}%",
                    label = stringResource(R.string.captured_with_text)
                )
                StatisticsItem(
                    modifier = Modifier.weight(1f),
                    isActive = statistics.total > 0,
                    value = statistics.total.toString(),
                    label = stringResource(R.string.captured_total)
                )
            }

            // The card below the tiles holds either the empty-day message or the horizontal strip
            // of entries.
            AppCard(
                modifier = Modifier.fillMaxWidth(),
                style = talretorCardStyles.surface.copy(color = talretorColors.primary.background),
                radius = Radius.XS,
                alignment = Alignment.Center
            ) {
                // With no entries today, the quote of the day and a prompt are shown in centered
                // italic secondary text.
                if (entries.isEmpty()) {
                    Column(
                        modifier = Modifier.padding(vertical = 36.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AppText(
                            text = model.quoteOfTheDay,
                            style = talretorTypography.body.copy(
                                fontStyle = FontStyle.Italic,
                                textAlign = TextAlign.Center,
                                color = talretorColors.textSecondary
                            )
                        )
                        AppText(
                            text = stringResource(R.string.captured_empty_prompts),
                            style = talretorTypography.body.copy(
                                fontStyle = FontStyle.Italic,
                                textAlign = TextAlign.Center,
                                color = talretorColors.textSecondary
                            )
                        )
                    }
                } else {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // Items have no key, so the row tracks them by position. Only Picture
                        // contents are passed on, so an entry without pictures becomes an empty
                        // clickable box.
                        items(entries) { entry ->
                            CaptureEntryDisplay(
                                pictures = entry.contents.filterIsInstance<Picture>(),
                                onClick = { onEntryClick(entry) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The trip title column and the arrow icon both call onChangeTripClick, a chip shows whether the
 * trip is travel or a diary, and a settings icon calls onSettingsClick.
 */
@Composable
internal fun CaptureToolbar(
    modifier: Modifier = Modifier,
    item: LocalTripItem,
    onChangeTripClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.clickable { onChangeTripClick() }
            ) {
                AppText(text = stringResource(R.string.journal_active), style = talretorTypography.body)
                // Converting sp to dp makes this gap follow the user's font scale, like the text
                // around it.
                Spacer(Modifier.height(with(LocalDensity.current) { 2.sp.toDp() }))
                AppText(text = item.title, style = talretorTypography.labelLarge)
            }
            Spacer(Modifier.width(12.dp))
            // The arrow has its own click handler, so tapping it changes the trip just like
            // tapping the title.
            Icon(
                painter = painterResource(R.drawable.icon_collapse_arrow_v2),
                contentDescription = "Change trip",
                modifier = Modifier
                    .size(with(LocalDensity.current) { 16.sp.toDp() })
                    .clickable { onChangeTripClick() }
            )
        }
        Spacer(Modifier.width(12.dp))

        // The when on a non-null Boolean covers both values, and each branch pairs a drawable with
        // its label for the chip.
        val (icon, label) = when (item.isTravel) {
            true -> R.drawable.icon_add_flights_v2 to stringResource(R.string.journal_type_trip)
            false -> R.drawable.icon_book_streamline_v2 to stringResource(R.string.journal_type_diary)
        }
        TalretorChip(
            leadingIcon = {
                Icon(painter = painterResource(icon), contentDescription = null, tint = talretorColors.primary.content)
            },
            text = label,
            textColor = talretorColors.primary.content,
            borderStroke = BorderStroke(1.dp, talretorColors.primary.soft)
        )
        Spacer(Modifier.width(8.dp))

        // clickable is applied before padding, so the 12 dp padding is part of the touch area.
        Icon(
            painter = painterResource(R.drawable.icon_settings_streamline_v2),
            contentDescription = "Settings",
            modifier = Modifier
                .clickable { onSettingsClick() }
                .padding(12.dp),
            tint = talretorColors.textSecondary
        )
    }
}

/**
 * Title on the left and a count badge pushed to the right by a weighted spacer.
 */
@Composable
private fun CategoryTitle(
    modifier: Modifier = Modifier,
    title: String,
    count: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(text = title, style = talretorTypography.title)
        Spacer(Modifier.weight(1f))
        // The order clip, background, padding fills the rounded pill behind the padded number. The
        // padding is derived from sp, so the badge grows with the font scale.
        AppText(
            text = count.toString(),
            style = talretorTypography.labelLarge.copy(color = talretorColors.primary.onMain),
            modifier = Modifier
                .clip(RoundedCornerShape(Radius.M.dp))
                .background(talretorColors.primary.main)
                .padding(
                    horizontal = with(LocalDensity.current) { 11.sp.toDp() },
                    vertical = with(LocalDensity.current) { 4.sp.toDp() }
                )
        )
    }
}

/**
 * Row layout: a dot, a picture stack, the title and body, and an overflow menu. isSelected
 * defaults to true and no caller here passes it, so the dot is always shown.
 */
@Composable
private fun CaptureTaskItem(
    modifier: Modifier = Modifier,
    task: CaptureViewModel.UiTask,
    isSelected: Boolean = true,
    onClick: () -> Unit,
    onStatusChange: (OrderStatus) -> Unit
) {
    // The whole row is clickable, and the picture stack and the menu's review option call the same
    // onClick.
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isSelected) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(talretorColors.primary.main)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // A task with null media gets an empty picture stack rather than being skipped.
        CaptureEntryDisplay(
            pictures = task.media?.filterIsInstance<Picture>() ?: emptyList(),
            onClick = onClick
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weighted text column takes the remaining width, so the menu icon stays at the row's
        // end.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            AppText(text = getTaskTitle(task), style = talretorTypography.itemTitle)
            MediaTaskBody(task = task)
        }
        // Menu options come from CaptureTaskMenuOptions.entries, so any new option needs a branch
        // in the when below.
        PickerWithDropdownMenu(
            pickerDropdownItems = CaptureTaskMenuOptions.entries,
            itemComposable = { PickerDropDownItem(item = it) },
            onPickerDropdownClick = { option ->
                when (option) {
                    // Review behaves exactly like tapping the row.
                    CaptureTaskMenuOptions.REVIEW -> onClick()
                    // Deleting is reported as a status change of the task
                    CaptureTaskMenuOptions.DELETE -> onStatusChange(OrderStatus.DELETED)
                }
            }
        ) { open ->
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null, modifier = Modifier.clickable(onClick = open))
        }
    }
}

/**
 * Marked Composable only because it reads string resources. It returns the task's own title when
 * present, and for MEDIA tasks without a title it builds a photo count.
 */
@Composable
private fun getTaskTitle(task: CaptureViewModel.UiTask): String {
    return task.task.title ?: run {
        if (task.task.type == ContentCategory.MEDIA) {
            // Both the singular and the plural resource are formatted with the media count and
            // passed to PluralFormatter with that count. Null media count as 0.
            PluralFormatter.formatPlural(
                stringResource(R.string.main_count_photo, task.media?.size ?: 0),
                stringResource(R.string.main_count_photos, task.media?.size ?: 0),
                task.media?.size ?: 0
            )
        } else {
            ""
        }
    }
}

/**
 * Uses the task's body when present. MEDIA tasks without a body show their creation date and time,
 * and any other type shows an empty string.
 */
@Composable
private fun MediaTaskBody(task: CaptureViewModel.UiTask) {
    AppText(
        text = task.task.body ?: run {
            if (task.task.type == ContentCategory.MEDIA) {
                val body = DateFormatter.formatDateAndTime(LocalContext.current, task.task.createdAt)
                // The place text is appended right after the date with no separator, and a null
                // place value adds nothing.
                body + (task.place.value ?: "")
            } else {
                ""
            }
        },
        style = talretorTypography.body
    )
}

// Shows up to three pictures fanned out on top of each other, the first one in front.
@Composable
private fun CaptureEntryDisplay(
    modifier: Modifier = Modifier,
    pictures: List<Picture>,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
    ) {
        // At most three pictures are drawn. Index 0 is rotated -3°, kept at full size, shifted 8
        // dp left and given zIndex 3 so it sits in front. Index 2 is rotated 17°, scaled to 85%,
        // shifted 8 dp right and drawn at the back.
        pictures.take(3).forEachIndexed { index, picture ->
            val rotation = when (index) {
                0 -> -3f
                1 -> 5f
                2 -> 17f
                else -> 0f
            }
            val scale = when (index) {
                0 -> 1f
                1 -> 0.95f
                2 -> 0.85f
                else -> 0f
            }
            val offsetX = when (index) {
                0 -> (-8).dp
                1 -> 0.dp
                2 -> 8.dp
                else -> 0.dp
            }
            // A higher zIndex draws later among the Box's children, so depth puts the first
            // picture on top even though it is emitted first.
            val depth = when (index) {
                0 -> 3f
                1 -> 2f
                2 -> 1f
                else -> 0f
            }

            // Each picture is 53 dp. offset moves the drawing without changing its measured size,
            // so the Box stays 53 dp and the fanned pictures can extend past its bounds.
            PictureImage(
                modifier = Modifier
                    .size(53.dp)
                    .rotate(rotation)
                    .scale(scale)
                    .offset(x = offsetX)
                    .shadow(4.dp, RoundedCornerShape(Radius.S.dp), ambientColor = Color.Black.copy(alpha = 0.25f), spotColor = Color.Black.copy(alpha = 0.25f))
                    .clip(RoundedCornerShape(Radius.S.dp))
                    .zIndex(depth),
                picture = picture
            )
        }
    }
}

/**
 * Relays each created entry from the view model's task-in-work flow to the caller exactly once.
 */
@Composable
private fun OnEntryCreatedEffect(
    viewModel: CaptureViewModel,
    onEntryCreated: (CaptureViewModel.CreatedEntry) -> Unit
) {
    val event by viewModel.getTaskInWorkFlow().collectAsStateWithLifecycle()

    // Keyed on the event, so the effect restarts whenever a new value arrives, and null values are
    // ignored.
    LaunchedEffect(event) {
        event?.let {
            onEntryCreated(it)
            // Resetting after the callback prevents the same entry from being delivered again if
            // the effect restarts with an unchanged value.
            viewModel.resetTaskInWorkFlow()
        }
    }
}

/**
 * Shown in place of recent rows when none exist. The icon size is derived from sp, so it scales
 * with the text.
 */
@Composable
private fun RecentsEmptyPlaceholder(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_recent_memories),
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 32.sp.toDp() }),
            tint = talretorColors.primary.icon
        )
        Spacer(Modifier.width(16.dp))
        AppText(
            text = stringResource(R.string.capture_recents_empty),
            style = talretorTypography.body.copy(color = talretorColors.textSecondary)
        )
    }
}

/**
 * One statistic tile. isActive picks the primary palette and false picks the neutral one, and the
 * palette sets both the tile background and the text color.
 */
@Composable
private fun StatisticsItem(
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
    value: String,
    label: String
) {
    val palette = when (isActive) {
        true -> talretorColors.primary
        false -> talretorColors.neutral
    }

    AppCard(
        modifier = modifier,
        style = talretorCardStyles.surface.copy(color = palette.background),
        radius = Radius.XS,
        alignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(text = value, style = talretorTypography.title.copy(color = palette.content))
            AppText(text = label, style = talretorTypography.body.copy(color = palette.content))
        }
    }
}

/**
 * Builds a MEDIA task with the given status, title, body and id, and fixed null or zero values for
 * the other constructor arguments. It carries three sample images, so the picture stack shows its
 * full three-picture fan.
 */
internal fun createSampleTaskItem(
    id: Int,
    title: String = "Task 1",
    body: String = "Task 1 description",
    status: OrderStatus = OrderStatus.NEW
) = CaptureViewModel.UiTask(
    task = LocalTask(status, ContentCategory.MEDIA, null, 0L, null, title, body, null, 0, id),
    media = listOf(
        sampleSystemImage(),
        sampleSystemImage(),
        sampleSystemImage()
    )
)
