/*
 * Provides Compose building blocks for editing a journal entry: a row of add-content buttons, a
 * category, date-time, location, trip and secret setting, title and description fields, and a
 * media thumbnail with its own menu. Most controls take a caller-owned MutableState and write the
 * user's choice straight into it, so the caller sees changes on its next recomposition without
 * extra callbacks. Location, trip selection and the add buttons report through callbacks instead,
 * leaving the update to the caller. Dialogs and external screens follow the same path: a local
 * flag or an activity-result launcher opens them, and their result is written back into the shared
 * state.
 */
package app.lormerix

import android.annotation.SuppressLint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.journal.CategoryResources
import app.theme2.ButtonSize
import app.theme2.Radius
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.trip.map.TripMapContract
import app.trip.map.TripMapMode
import ui.media.MediaContentItem
import app.ui.DateFormatter

import com.google.android.gms.maps.model.LatLng
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.VideoContentEntity
import com.evrolor.talretor.ui.lormerix.LocationData
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton
import ui.customviews.EdgeMode
import ui.customviews.PickerWithDropdownMenu
import ui.customviews.TalretorSecondaryButton
import ui.customviews.enhancedTextFieldContent
import customviews.TextFieldInput
import ui.customviews.TalretorPickerActionItem
import ui.customviews.TalretorToggleActionItem
import java.time.Instant
import java.time.ZoneId

@Composable
fun AddContentButtons(
    modifier: Modifier = Modifier,
    onAddImageClick: () -> Unit,
    onAddStickerClick: () -> Unit,
    onAddWeatherClick: () -> Unit,
    onAddFlightClick: () -> Unit,
) {
    // The buttons sit in a horizontally scrolling row with 2dp gaps, so on narrow screens the
    // later ones scroll into view rather than wrapping.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        item {
            // The icon size is given in sp and converted to dp, so it grows with the user's font
            // scale. Tapping it triggers the same callback as the photos button.
            Icon(
                painterResource(DrawableIds.icon_plus_v2),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(with(LocalDensity.current) { 24.sp.toDp() })
                    .clickable { onAddImageClick() },
                tint = talretorColors.icon.primary,
            )
        }
        item {
            // Only the first and last secondary buttons are clipped, on their outer corners, so
            // the four buttons read as one rounded segmented group.
            Box(
                modifier = Modifier.clip(RoundedCornerShape(topStart = Radius.M.dp, bottomStart = Radius.M.dp))
            ) {
                TalretorSecondaryButton(
                    icon = painterResource(DrawableIds.icon_photos_v2),
                    size = ButtonSize.MEDIUM_XS_BIG_ICON,
                    onClick = onAddImageClick
                )
            }
        }
        item {
            TalretorSecondaryButton(
                icon = painterResource(DrawableIds.icon_add_stickers_v2),
                size = ButtonSize.MEDIUM_XS_BIG_ICON,
                onClick = onAddStickerClick
            )
        }
        item {
            TalretorSecondaryButton(
                icon = painterResource(DrawableIds.icon_add_flights_v2),
                size = ButtonSize.MEDIUM_XS_BIG_ICON,
                onClick = onAddFlightClick
            )
        }
        item {
            Box(
                modifier = Modifier.clip(RoundedCornerShape(topEnd = Radius.M.dp, bottomEnd = Radius.M.dp))
            ) {
                TalretorSecondaryButton(
                    icon = painterResource(DrawableIds.icon_sun_streamline_v2),
                    size = ButtonSize.MEDIUM_XS_BIG_ICON,
                    onClick = onAddWeatherClick
                )
            }
        }
    }
}

@Composable
fun CategoryActionItem(category: MutableState<Int>) {
    // The context is captured here because the translation lambda below runs outside composition
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    val categories = CategoryResources.categoryIds.toList()
    // The dropdown lists every category id, and choosing one writes that id into the shared state.
    // The picker text then re-resolves the display name from the stored id.
    PickerWithDropdownMenu(
        pickerDropdownItems = categories,
        translation = { id -> CategoryResources.getCategoryName(context, id) },
        onPickerDropdownClick = { category.value = it },
        content = { showPicker ->
            TalretorPickerActionItem(
                icon = DrawableIds.icon_layer_v2,
                title = stringResource(StringIds.trip_entry_category),
                pickerText = CategoryResources.getCategoryName(context, category.value),
                onClick = showPicker
            )
        }
    )
}

@Composable
fun ContentItem(
    modifier: Modifier = Modifier,
    content: LocalEntryMediaContent,
    onDeleted: () -> Unit,
    onFullScreen: () -> Unit
) {
    // Full screen is only offered for images and videos
    val actions = ContentItemActions.entries.filter {
        // Only FULL_SCREEN is filtered out for other content types, so every other action is
        // offered for all media.
        it != ContentItemActions.FULL_SCREEN || (content is ImageContentEntity || content is VideoContentEntity)
    }
    PickerWithDropdownMenu(
        modifier = modifier,
        pickerDropdownItems = actions,
        translation = { it.getTitle() },
        onPickerDropdownClick = {
            when (it) {
                // Each action only forwards to the caller's callback. Removing the item or opening
                // the viewer is left to the caller.
                ContentItemActions.DELETE -> onDeleted()
                ContentItemActions.FULL_SCREEN -> onFullScreen()
            }
        },
        content = { showDropdown ->
            MediaContentItem(
                Modifier
                    .fillMaxSize()
                    .clickable { showDropdown() }
                    .sizeIn(100.dp, 100.dp, 200.dp, 200.dp),
                mediaContentEntry = content
            )
        }
    )
}

@Composable
fun DatePickerListActionItem(dateTime: MutableState<Long>) {
    // The flag is remembered per call site. Because the dialog leaves composition when the flag is
    // false, its picker states are created anew on each open, seeded from the current dateTime
    // value.
    var isDatePickerOpen: Boolean by remember {
        mutableStateOf(false)
    }

    TalretorPickerActionItem(
        icon = DrawableIds.icon_clock_v2,
        title = stringResource(StringIds.entry_edit_date_time),
        pickerText = DateFormatter.formatDateTime(dateTime.value),
        onClick = { isDatePickerOpen = true }
    )

    if (isDatePickerOpen) {
        // Dismissing or confirming resets the flag, which closes the dialog. Only the OK button
        // writes a new value into dateTime.
        DateTimePickerDialog(
            dateTime,
            onDismiss = { isDatePickerOpen = false })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePickerDialog(dateTime: MutableState<Long>, onDismiss: () -> Unit) {

    // The stored value is epoch millis. It is read as wall-clock time in the device's zone so the
    // pickers show what the user expects locally.
    val dateTimeLocal = Instant.ofEpochMilli(dateTime.value)
        .atZone(ZoneId.systemDefault()).toLocalDateTime()

    // The date picker works in UTC-midnight millis. The local calendar day is therefore
    // re-expressed at UTC start of day. Example: 01:30 local in a UTC+2 zone is 23:30 UTC of the
    // previous day, and passing the raw instant would preselect the wrong day.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = dateTimeLocal.toLocalDate().atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli()
    )
    val timePickerState =
        rememberTimePickerState(
            initialHour = dateTimeLocal.hour,
            initialMinute = dateTimeLocal.minute
        )


    // Turning off the platform default width lets the dialog grow wider than a standard dialog,
    // which the full DatePicker layout needs.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier
                .background(talretorColors.background, RoundedCornerShape(Radius.L.dp))
                .padding(vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            TalretorText(
                stringResource(StringIds.entry_edit_date_time),
                talretorTypography.title,
                Modifier.padding(horizontal = 16.dp)
            )
            DatePicker(
                state = datePickerState
            )
            TimePicker(
                state = timePickerState, modifier = Modifier
                    .padding(
                        horizontal = 16.dp
                    )
                    .align(Alignment.CenterHorizontally)
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                // The weighted spacer takes the free width, pushing OK and Cancel to the end of
                // the row.
                Spacer(Modifier.weight(1f))
                TalretorTextButton(
                    text = stringResource(StringIds.main_ok),
                    onClick = {
                        // The date picker reports the selected day at midnight UTC
                        val date =
                            Instant.ofEpochMilli(datePickerState.selectedDateMillis ?: System.currentTimeMillis())
                                .atZone(ZoneId.of("UTC")).toLocalDateTime()
                                .withHour(timePickerState.hour)
                                .withMinute(timePickerState.minute)
                        dateTime.value =
                            date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                        onDismiss()
                    }
                )
                Spacer(Modifier.width(16.dp))
                TalretorTextButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(StringIds.main_cancel),
                    onClick = onDismiss
                )
            }
        }
    }
}

@Composable
fun TalretorDescriptionTextField(
    modifier: Modifier = Modifier,
    value: MutableState<TextFieldValue>
) {
    // Recognised speech is appended directly after the existing text, with no separator, and cut
    // to 1000 characters. The cursor is placed at the end so typing continues after the inserted
    // words. A null result, meaning nothing was recognised, leaves the text untouched.
    val voiceLauncher = rememberLauncherForActivityResult(contract = SpeechToTextContract(), onResult = { text ->
        if (text != null) {
            val newText = (value.value.text + text).take(1000)
            value.value = TextFieldValue(
                text = newText,
                selection = TextRange(newText.length)
            )
        }
    })

    // The requester ties the field to focus handling from its click modifier.
    val focusRequester = remember { FocusRequester() }

    Column(modifier = modifier) {

        enhancedTextFieldContent(
            label = stringResource(StringIds.entry_edit_add_description),
            singleLine = false,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            value = TextFieldInput(value.value),
            modifier = Modifier
                .heightIn(min = 100.dp)
                .focusRequester(focusRequester)
                .clickable { focusRequester.freeFocus() },
            onValueChange = { input ->
                if (input.value.text.isBlank()) {
                    // Whitespace-only input is replaced by an empty value, so the field never
                    // holds only spaces and the counter returns to 1000.
                    value.value = TextFieldValue()
                } else if (input.value.text.length <= 1000) {
                    // Input longer than 1000 characters is rejected whole rather than truncated,
                    // so a paste that would exceed the limit leaves the previous text as it was.
                    // Voice input is the only path that truncates.
                    value.value = input.value
                }
            }
        )

        // The remaining-character counter and the microphone button sit together, aligned to the
        // end below the field.
        Row(
            modifier = Modifier.align(Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Remaining characters
            TalretorText((1000 - value.value.text.length).toString(), talretorTypography.caption)
            // Example for the counter: 950 characters typed shows 50, and text at the limit shows
            // 0. The count never goes negative because longer text is never stored.
            Spacer(Modifier.width(12.dp))
            TalretorSecondaryButton(
                icon = painterResource(DrawableIds.icon_microphone_v2),
                size = ButtonSize.MEDIUM,
                onClick = {
                    voiceLauncher.launch(Unit)
                }
            )
        }
    }
}

@Composable
fun TalretorTitleTextField(modifier: Modifier = Modifier, value: MutableState<TextFieldValue>, titleMaxLength: Int = 255) {
    // Like the description field, an edit longer than titleMaxLength (255 by default) is dropped
    // entirely. Unlike it, blank text is stored as typed.
    enhancedTextFieldContent(
        label = stringResource(StringIds.entry_edit_add_title),
        singleLine = true,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
        value = TextFieldInput(value.value),
        modifier = modifier,
        onValueChange = { input ->
            if (input.value.text.length <= titleMaxLength) {
                value.value = input.value
            }
        }
    )
}

@Composable
fun LocationListActionItem(
    location: State<LocationData?>,
    onLocationChange: (LocationData) -> Unit,
) {
    // A null result or a result without coordinates is ignored, so backing out of the map keeps
    // the current location.
    val launcher = rememberLauncherForActivityResult(contract = TripMapContract(),
        onResult = { result ->
            val latLng = result?.location
            if (latLng != null) {
                // The name is set to an empty string, not null, so the label below falls back to
                // showing rounded coordinates for a map-picked point.
                onLocationChange(LocationData(latLng.latitude, latLng.longitude, name = ""))
            }
        })

    // Without a location the item shows the add-location prompt. With one, it shows the formatted
    // label, or the prompt again when the name is null, since the label function returns null
    // then.
    TalretorPickerActionItem(
        icon = DrawableIds.icon_marker_streamline_v2,
        title = stringResource(StringIds.main_location),
        pickerText = location.value?.formatLocationLabel() ?: stringResource(StringIds.main_add_location),
        onClick = {
            launcher.launch(TripMapContract.Params(
                locationName = location.value?.name,
                latestLatLng = location.value?.let {
                    // The current name and coordinates are passed to the map in search mode, so it
                    // can open at the existing place.
                    LatLng(it.lat, it.lng)
                },
                filterType = TripMapMode.SEARCH
            ))
        }
    )

}

@Composable
fun SecretEntryActionItem(modifier: Modifier = Modifier, isSecret: MutableState<Boolean>) {
    // The toggle mirrors the shared flag, and each change is written straight back into it.
    TalretorToggleActionItem(
        modifier = modifier,
        icon = DrawableIds.icon_hide_v2,
        title = stringResource(StringIds.entry_secret_entry),
        edges = EdgeMode.ALL,
        checked = isSecret.value,
        onSelectionChanged = {
            isSecret.value = it
        }
    )
}

@Composable
fun TripPickerListActionItem(
    trip: MutableState<LocalTripItem?>,
    onClick: (LocalTripItem) -> Unit
) {
    // Until a trip is loaded the item shows a fixed placeholder, and taps do nothing because the
    // callback runs only for a non-null trip.
    TalretorPickerActionItem(
        icon = DrawableIds.icon_talretor_streamline_v2,
        title = stringResource(StringIds.entry_edit_add_to_journal),
        pickerText = trip.value?.title ?: "Loading...",
        onClick = { trip.value?.let(onClick) }
    )
}

/**
 * The format string is built from the count, for example "%.2f", and uses the default locale, so
 * the decimal separator can be a comma. Example: 1.23456 with the default gives "1.23", and 2.5
 * gives "2.50".
 */
@SuppressLint("DefaultLocale")
fun Double.formatDecimal(decimals: Int = 2): String = "%.${decimals}f".format(this)

// Null without a name; an empty name falls back to the coordinates
fun LocationData.formatLocationLabel(): String? =
    name?.let { if (it.isEmpty()) "${lat.formatDecimal()}, ${lng.formatDecimal()}" else it }
