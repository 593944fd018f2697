package velsavan

import androidx.activity.compose.rememberLauncherForActivityResult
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
import com.evrolor.common.base.BaseActivity
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.domain.tasks.model.Task
import components.AppCard
import components.AppIconButton
import components.AppText
import components.InfoChip
import components.LifecycleEventListener
import components.OptionsMenu
import components.infoChipStyles
import app.ui.DateFormatter
import images.PictureImage
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import model.ContentCategory
import model.OrderStatus
import modifiers.DropShadow
import modifiers.dropShadow
import app.journal.AppNavigator
import previews.sampleSystemImage
import resources.R
import app.share2.PluralFormatter
import app.theme2.ButtonSize
import theme.Radius
import theme.appColors
import theme.appTypography
import theme.cardStyles
import utils.findActivity
import widgets.AppDivider
import kotlin.math.roundToInt

private fun onLifecycleEvent(viewModel: CaptureViewModel, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_RESUME) viewModel.initDefaults()
}

@Composable
fun VelsaVanScreen(
    modifier: Modifier = Modifier,
    viewModel: CaptureViewModel,
    onPermissionsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onChangeTripClick: (LocalTripItem, List<LocalTripItem>) -> Unit,
    onEntryCreatedFromTask: (CaptureViewModel.EntryCreated) -> Unit,
    onAddManualEntryClick: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val activity = findActivity(LocalContext.current) as BaseActivity

    val pickEntryLauncher = rememberLauncherForActivityResult(LormeRixContract()) { result ->
        if (result != null && !result.isCanceled) {
            result.localEntryId?.let(viewModel::completeTask)
        } else {
            viewModel.clearTaskInWork()
        }
    }

    Box(
        modifier = modifier
    ) {

        StateLayout(
            state = uiState,
            onRetry = { viewModel.refreshPermissions() },
            modifier = Modifier.fillMaxSize()
        ) { model ->
            VelsaVanScreenContent(
                model = model,
                onTaskClick = { task ->
                    if (task.task.type == ContentCategory.MEDIA) {
                        viewModel.setTaskInWork(task.task)
                        pickEntryLauncher.launch(
                            LormeRixContract.Input(
                                tripId = model.trip.localTripId,
                                mode = EntryScreenMode.ADD_ENTRY,
                                fromTask = true,
                                pictures = task.media ?: emptyList()
                            )
                        )
                    }
                },
                onTaskStatusChanged = viewModel::updateTaskStatus,
                onEntryPicked = { entryItem ->
                    viewModel.tripHelperRef().openLormeRix(
                        activity,
                        AppNavigator.Source.Trip(model.trip.localTripId),
                        entryItem?.entryId ?: 0
                    )
                },
                onSettingsClickAction = onSettingsClick,
                onChangeTripClickAction = {
                    onChangeTripClick(model.trip, model.trips)
                },
                onPermissionsClickAction = onPermissionsClick
            )

            AppIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(24.dp),
                icon = painterResource(R.drawable.icon_plus_v2),
                size = ButtonSize.XLARGE,
                onClick = onAddManualEntryClick
            )
        }
    }

    LifecycleEventListener { _, event ->
        onLifecycleEvent(viewModel, event)
    }

    OnEntryCreatedEffect(
        viewModel = viewModel,
        onEntryCreated = onEntryCreatedFromTask
    )
}

@Composable
internal fun VelsaVanScreenContent(
    modifier: Modifier = Modifier,
    model: CaptureViewModel.UiModel,
    onTaskClick: (CaptureViewModel.UiTask) -> Unit,
    onTaskStatusChanged: (Task, OrderStatus) -> Unit,
    onEntryPicked: (EntryItem?) -> Unit,
    onSettingsClickAction: () -> Unit,
    onChangeTripClickAction: () -> Unit,
    onPermissionsClickAction: () -> Unit
) {
    val horizontalPadding = Modifier.padding(horizontal = 16.dp)

    Column(
        modifier = modifier
    ) {
        CaptureToolbar(
            modifier = horizontalPadding
                .statusBarsPadding()
                .padding(top = 16.dp),
            item = model.trip,
            onChangeTripClick = onChangeTripClickAction,
            onSettingsClick = onSettingsClickAction
        )
        Spacer(Modifier.height(8.dp))

        AppDivider(startIndent = 0.dp, thickness = 1.dp)

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (!model.hasPermissions) {
                item(key = "permission") {
                    AppText(
                        text = stringResource(R.string.capture_permissions_required),
                        style = appTypography().body,
                        modifier = horizontalPadding.clickable(onClick = onPermissionsClickAction)
                    )
                }
            } else {
                item(key = "statistics") {
                    VelsaVanStatistics(
                        modifier = horizontalPadding,
                        model = model,
                        entries = model.recentEntries,
                        onEntryClick = onEntryPicked
                    )
                }
                item(key = "recents") {
                    CategoryTitle(
                        modifier = horizontalPadding,
                        title = stringResource(R.string.capture_recents),
                        count = model.recentTasks.size
                    )
                }
                if (model.recentTasks.isEmpty()) {
                    item(key = "recents_empty") {
                        RecentsEmptyPlaceholder(modifier = horizontalPadding)
                    }
                }
                items(model.recentTasks.take(5), key = { it.task.id }) { task ->
                    CaptureTaskItem(
                        modifier = horizontalPadding,
                        task = task,
                        onClick = { onTaskClick(task) },
                        onStatusChange = { status -> onTaskStatusChanged(task.task, status) }
                    )
                }
                if (model.fadingTasks.isNotEmpty()) {
                    item(key = "fading") {
                        CategoryTitle(
                            modifier = horizontalPadding,
                            title = stringResource(R.string.capture_fading),
                            count = model.fadingTasks.size
                        )
                    }
                    item(key = "fading_description") {
                        AppText(
                            text = stringResource(R.string.capture_fading_description),
                            style = appTypography().body,
                            modifier = horizontalPadding
                        )
                    }
                    items(model.fadingTasks, key = { it.task.id }) { task ->
                        CaptureTaskItem(
                            modifier = horizontalPadding,
                            task = task,
                            onClick = { onTaskClick(task) },
                            onStatusChange = { status -> onTaskStatusChanged(task.task, status) }
                        )
                    }
                }
            }
            item {
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}

@Composable
private fun VelsaVanStatistics(
    modifier: Modifier = Modifier,
    model: CaptureViewModel.UiModel,
    entries: List<EntryItem>,
    onEntryClick: (EntryItem?) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Row {
            AppText(text = stringResource(R.string.captured_title), style = appTypography().title)
            Spacer(Modifier.weight(1f))
            AppText(
                text = stringResource(R.string.main_view_all),
                style = appTypography().label.copy(color = appColors().primary.link),
                modifier = Modifier.clickable { onEntryClick(null) }
            )
        }
        Spacer(Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(Radius.M.dp))
                .clickable { onEntryClick(null) },
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                val statistics = model.statistics
                StatisticsItem(
                    modifier = Modifier.weight(1f),
                    isActive = statistics.capturedToday > 0,
                    value = statistics.capturedToday.toString(),
                    label = stringResource(R.string.captured_today)
                )
                val withTextPercent = if (statistics.total > 0) {
                    statistics.withText.toFloat() / statistics.total * 100
                } else {
                    0f
                }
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

            AppCard(
                modifier = Modifier.fillMaxWidth(),
                style = cardStyles().flat.copy(backgroundColor = appColors().primary.container),
                radius = Radius.XS,
                contentAlignment = Alignment.Center
            ) {
                if (entries.isEmpty()) {
                    Column(
                        modifier = Modifier.padding(vertical = 36.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AppText(
                            text = model.emptyStatisticsTitle,
                            style = appTypography().bodyLarge.copy(
                                fontStyle = FontStyle.Italic,
                                textAlign = TextAlign.Center,
                                color = appColors().textSecondary
                            )
                        )
                        AppText(
                            text = stringResource(R.string.captured_empty_prompts),
                            style = appTypography().body.copy(
                                fontStyle = FontStyle.Italic,
                                textAlign = TextAlign.Center,
                                color = appColors().textSecondary
                            )
                        )
                    }
                } else {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        items(entries) { entry ->
                            CaptureEntryDisplay(
                                pictures = entry.pictures,
                                onClick = { onEntryClick(entry) }
                            )
                        }
                    }
                }
            }
        }
    }
}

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
                AppText(text = stringResource(R.string.journal_active), style = appTypography().body)
                Spacer(Modifier.height(with(LocalDensity.current) { 2.sp.toDp() }))
                AppText(text = item.title, style = appTypography().label)
            }
            Spacer(Modifier.width(12.dp))
            Icon(
                painter = painterResource(R.drawable.icon_collapse_arrow_v2),
                contentDescription = "Change trip",
                modifier = Modifier
                    .size(with(LocalDensity.current) { 16.sp.toDp() })
                    .clickable { onChangeTripClick() }
            )
        }
        Spacer(Modifier.width(12.dp))

        val (icon, label) = when (item.isTravel) {
            true -> R.drawable.icon_add_flights_v2 to stringResource(R.string.journal_type_trip)
            false -> R.drawable.icon_book_streamline_v2 to stringResource(R.string.journal_type_diary)
        }
        InfoChip(
            icon = icon,
            iconTint = appColors().primary.content,
            text = label,
            textColor = appColors().primary.content,
            style = infoChipStyles().regular.copy(borderColor = appColors().primary.border)
        )
        Spacer(Modifier.width(8.dp))

        Icon(
            painter = painterResource(R.drawable.icon_settings_streamline_v2),
            contentDescription = "Settings",
            modifier = Modifier
                .clickable { onSettingsClick() }
                .padding(12.dp),
            tint = appColors().textSecondary
        )
    }
}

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
        AppText(text = title, style = appTypography().title)
        Spacer(Modifier.weight(1f))
        AppText(
            text = count.toString(),
            style = appTypography().label.copy(color = appColors().onPrimary),
            modifier = Modifier
                .clip(RoundedCornerShape(Radius.M.dp))
                .background(appColors().primary.accent)
                .padding(
                    horizontal = with(LocalDensity.current) { 11.sp.toDp() },
                    vertical = with(LocalDensity.current) { 4.sp.toDp() }
                )
        )
    }
}

@Composable
private fun CaptureTaskItem(
    modifier: Modifier = Modifier,
    task: CaptureViewModel.UiTask,
    isSelected: Boolean = true,
    onClick: () -> Unit,
    onStatusChange: (OrderStatus) -> Unit
) {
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
                    .background(appColors().primary.accent)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        CaptureEntryDisplay(
            pictures = task.media ?: emptyList(),
            onClick = onClick
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f)
        ) {
            AppText(text = getTaskTitle(task), style = appTypography().subtitle)
            MediaTaskBody(task = task)
        }
        OptionsMenu(
            options = CaptureTaskMenuOptions.entries,
            onOptionSelected = { option ->
                when (option) {
                    CaptureTaskMenuOptions.REVIEW -> onClick()
                    // Deleting is reported as a status change of the task
                    CaptureTaskMenuOptions.DELETE -> onStatusChange(OrderStatus.DELETED)
                }
            }
        ) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
    }
}

@Composable
private fun getTaskTitle(task: CaptureViewModel.UiTask): String {
    return task.task.title ?: run {
        if (task.task.type == ContentCategory.MEDIA) {
            PluralFormatter.format(
                stringResource(R.string.main_count_photo, task.media?.size ?: 0),
                stringResource(R.string.main_count_photos, task.media?.size ?: 0),
                task.media?.size ?: 0
            )
        } else {
            ""
        }
    }
}

@Composable
private fun MediaTaskBody(task: CaptureViewModel.UiTask) {
    AppText(
        text = task.task.body ?: run {
            if (task.task.type == ContentCategory.MEDIA) {
                val body = DateFormatter.formatDateAndTime(LocalContext.current, task.task.createdAt)
                body + (task.place.value ?: "")
            } else {
                ""
            }
        },
        style = appTypography().body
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
            val depth = when (index) {
                0 -> 3f
                1 -> 2f
                2 -> 1f
                else -> 0f
            }

            PictureImage(
                modifier = Modifier
                    .size(53.dp)
                    .rotate(rotation)
                    .scale(scale)
                    .offset(x = offsetX)
                    .dropShadow(
                        DropShadow(0.dp, 4.dp, 4.dp, appColors().black.copy(alpha = 0.25f)),
                        RoundedCornerShape(Radius.S.dp)
                    )
                    .clip(RoundedCornerShape(Radius.S.dp))
                    .zIndex(depth),
                picture = picture
            )
        }
    }
}

@Composable
private fun OnEntryCreatedEffect(
    viewModel: CaptureViewModel,
    onEntryCreated: (CaptureViewModel.EntryCreated) -> Unit
) {
    val event by viewModel.entryCreated.collectAsStateWithLifecycle()

    LaunchedEffect(event) {
        viewModel.restartImageSync()
        event?.let {
            onEntryCreated(it)
        }
    }
}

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
            tint = appColors().primary.icon
        )
        Spacer(Modifier.width(16.dp))
        AppText(
            text = stringResource(R.string.capture_recents_empty),
            style = appTypography().bodyLarge.copy(color = appColors().textSecondary)
        )
    }
}

@Composable
private fun StatisticsItem(
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
    value: String,
    label: String
) {
    val palette = when (isActive) {
        true -> appColors().primary
        false -> appColors().neutral
    }

    AppCard(
        modifier = modifier,
        style = cardStyles().flat.copy(backgroundColor = palette.container),
        radius = Radius.XS,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(text = value, style = appTypography().title.copy(color = palette.onContainer))
            AppText(text = label, style = appTypography().body.copy(color = palette.onContainer))
        }
    }
}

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
