/*
 * Shows an onboarding step where the user sets a morning and an evening reminder, each with a time
 * and an on/off switch, and then moves on to the home screen. Reminder data comes from the view
 * model's current model, or from its defaults when none is present. Every edit builds a changed
 * copy of the reminders model and hands it back to the view model through setReminders. On Android
 * 13 and later, Next raises a local flag that shows the notification permission request. Granting
 * or denying that request clears the flag, logs an analytics label and navigates home. On older
 * versions Next navigates home directly, and Skip records the skip before opening home.
 */
package onboarding2

import android.Manifest
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.TalretorColors
import app.theme2.TalretorIllustrations
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorImage
import ui.customviews.ImageScale
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorTextButton
import ui.customviews.RequestPermission
import ui.customviews.TimePickerDialog
import ui.customviews.TalretorText
import com.evrolor.common.CommonConst

@Composable
fun OnboardingSetupRemindersScreen(
  navController: NavController,
  vm: OnboardingViewModel = viewModel(),
) {
  // Reading value here makes the screen recompose whenever the view model emits a new model, and
  // only while the lifecycle is at least started.
  val screenState = vm.currentModelFlow.collectAsStateWithLifecycle().value
  // If the model or its reminders is null, the screen renders the default reminders. The defaults
  // are not written back into the view model until the user edits something.
  val reminders = screenState?.reminders?.value ?: OnboardingViewModel.defaultReminders()

  // Held only in this composition, not in the view model, so a recreated screen starts with no
  // pending permission request.
  val showPermissionDialog = remember { mutableStateOf(false) }

  OnboardingSetupRemindersScreenContent(
    reminders = reminders,
    onRemindersChanged = { onRemindersChanged(vm, it) },
    onNext = { onNotificationPermissionRequested(vm, navController, showPermissionDialog) },
    onSkip = { onSetupSkipped(vm, navController) }
  )

  // --- Permission Dialog ---
  if (isPermissionRequestPending(showPermissionDialog) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // The request stays composed only while the flag is true. Each callback clears the flag so the
    // request is not raised again on the next recomposition. When permissions are revoked, the
    // flag is cleared without navigating, so the user stays on this screen and can tap Next again.
    RequestPermission(
      permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
      onPermissionGranted = {
        onPermissionGranted(vm, navController, showPermissionDialog)
      },
      onPermissionDenied = {
        onPermissionDenied(vm, navController, showPermissionDialog)
      },
      onPermissionsRevoked = {
        dismissPermissionRequest(showPermissionDialog)
      },
    )
  }

  // Reports this screen under the SetupReminders route, using the same view model as the rest of
  // the screen.
  OnboardingTrackScreenEffect(vm, OnboardingRoute.SetupReminders)
}

// --- Logic Functions ---

private fun onSetupSkipped(vm: OnboardingViewModel, navController: NavController) {
  // Skipping is recorded first and then home is opened with pushPermissionChoice set to true, unlike the Next
  // paths, which pass false.
  vm.skipScreen(OnboardingRoute.SetupReminders)
  vm.navigateToHome(navController, pushPermissionChoice = true)
}

private fun onNotificationPermissionRequested(
  vm: OnboardingViewModel,
  navController: NavController,
  showPermissionDialog: MutableState<Boolean>,
) {
  // Below API 33 the flag is never set, so the permission request can only appear on versions
  // where the runtime notification permission exists.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    setPermissionRequestPending(showPermissionDialog, true)
  } else {
    // For older versions, just navigate to home as there's no runtime notification permission
    vm.navigateToHome(navController, pushPermissionChoice = false)
  }
}

/**
 * The whole reminders model is replaced at once, so both the morning and the evening entries are
 * always sent together.
 */
private fun onRemindersChanged(vm: OnboardingViewModel, reminders: OnboardingViewModel.RemindersUiModel) {
  vm.setReminders(reminders)
}

/**
 * Every change to the pending-request flag goes through this setter, so showing and dismissing the
 * request stay in one place.
 */
private fun setPermissionRequestPending(
  showPermissionDialog: MutableState<Boolean>,
  show: Boolean,
) {
  showPermissionDialog.value = show
}

private fun dismissPermissionRequest(showPermissionDialog: MutableState<Boolean>) {
  setPermissionRequestPending(showPermissionDialog, false)
}

private fun onPermissionGranted(
  vm: OnboardingViewModel,
  navController: NavController,
  showPermissionDialog: MutableState<Boolean>,
) {
  // The flag is cleared first so the request leaves composition before navigation starts.
  setPermissionRequestPending(showPermissionDialog, false)
  vm.trackingHelper.trackEventWithLabel(
    CommonConst.ANALYTICS_ACTION_ACCESS,
    "push_granted",
  )
  vm.navigateToHome(navController, pushPermissionChoice = false)
}

private fun onPermissionDenied(
  vm: OnboardingViewModel,
  navController: NavController,
  showPermissionDialog: MutableState<Boolean>,
) {
  // A denial still leads home with the same pushPermissionChoice value as a grant. Only the
  // analytics label differs between the two outcomes.
  setPermissionRequestPending(showPermissionDialog, false)
  vm.trackingHelper.trackEventWithLabel(
    CommonConst.ANALYTICS_ACTION_ACCESS,
    "push_denied",
  )
  vm.navigateToHome(navController, pushPermissionChoice = false)
}

private fun isPermissionRequestPending(showPermissionDialog: MutableState<Boolean>): Boolean = showPermissionDialog.value

// --- Composable Parts ---

@Composable
private fun OnboardingSetupRemindersScreenContent(
  reminders: OnboardingViewModel.RemindersUiModel,
  onRemindersChanged: (OnboardingViewModel.RemindersUiModel) -> Unit,
  onNext: () -> Unit,
  onSkip: () -> Unit,
) {
  OnboardingScreenBackground(modifier = Modifier.fillMaxSize()) {
    // The column scrolls, so on short screens the content can still be reached. Each gap between
    // sections keeps a minimum height of 24 dp.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)
        .verticalScroll(rememberScrollState()),
    ) {
      Spacer(modifier = Modifier.height(56.dp))
      Notification()
      Spacer(modifier = Modifier
        .weight(1f)
        .heightIn(min = 24.dp))
      Header()
      Spacer(modifier = Modifier
        .weight(1f)
        .heightIn(min = 24.dp))
      RemindersRow(reminders, onRemindersChanged)
      Spacer(modifier = Modifier
        .weight(1f)
        .heightIn(min = 24.dp))
      Footer(onNext, talretorColors, onSkip)
      Spacer(modifier = Modifier.height(56.dp))
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Reminder(
  modifier: Modifier = Modifier,
  reminder: OnboardingViewModel.Reminder,
  icon: Painter,
  label: String,
  onReminderChanged: (OnboardingViewModel.Reminder) -> Unit,
) {
  // Each Reminder owns its own dialog flag, so the morning and evening pickers open and close
  // independently.
  val showTimePickerDialog = remember { mutableStateOf(false) }

  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    Icon(
      painter = icon,
      contentDescription = null, // Decorative
      modifier = Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }),
      tint = talretorColors.textSecondary,
    )
    Spacer(modifier = Modifier.height(4.dp))
    TalretorText(
      text = label,
      style = talretorTypography.caption,
    )
    Spacer(modifier = Modifier.height(16.dp))

    // The text is recomputed on each recomposition from the device's 12/24-hour setting, so
    // changing that setting changes the label the next time this recomposes.
    val timeText = formatTime(reminder, LocalContext.current)
    TalretorSecondaryButton(
      modifier = Modifier.fillMaxWidth(),
      onClick = {
        showTimePickerDialog.value = true
      },
      text = timeText
    )

    Spacer(modifier = Modifier.height(16.dp))
    // Toggling changes only isSelected in a copy of the reminder. The stored hour and minute stay
    // as they are, even while the reminder is off.
    Switch(
      modifier = Modifier.requiredHeight(with(LocalDensity.current) { 24.sp.toDp() }),
      checked = reminder.isSelected,
      onCheckedChange = {
        onReminderChanged(reminder.copy(isSelected = it))
      },
      colors = SwitchDefaults.colors(
        checkedThumbColor = talretorColors.accent.main,
        checkedTrackColor = talretorColors.accent.dark,
      ),
    )
  }

  // Time Picker Dialog
  if (showTimePickerDialog.value) {
    // Confirming copies only the hour and minute from the picked time and keeps isSelected
    // unchanged. Cancelling just closes the dialog and changes no data.
    TimePickerDialog(
      positiveButtonText = stringResource(app.resources6.StringIds.main_ok),
      negativeButtonText = stringResource(app.resources6.StringIds.main_cancel),
      onPositiveClick = { updatedTime ->
        onReminderChanged(reminder.copy(hour = updatedTime.hour, minute = updatedTime.minute))
        showTimePickerDialog.value = false
      },
      onNegativeClick = {
        showTimePickerDialog.value = false
      },
    )
  }
}

@Composable
private fun RemindersRow(
  reminders: OnboardingViewModel.RemindersUiModel,
  onRemindersChanged: (OnboardingViewModel.RemindersUiModel) -> Unit,
) {
  // With intrinsic minimum height, the divider's fillMaxHeight stretches to the height of the
  // taller reminder column instead of collapsing.
  Row(
    modifier = Modifier.height(IntrinsicSize.Min),
  ) {
    // Morning
    Reminder(
      reminder = reminders.morning,
      icon = painterResource(DrawableIds.icon_sun_v2),
      label = stringResource(StringIds.blog_permissions_push_morning),
      onReminderChanged = {
        onRemindersChanged(reminders.copy(morning = it))
      },
      modifier = Modifier.weight(1f),
    )
    Spacer(modifier = Modifier.width(16.dp))
    // A 1 dp vertical divider with 16 dp of space on each side separates the two reminders. Both
    // reminders carry equal weight, so they split the remaining width evenly.
    Box(
      modifier = Modifier
        .width(1.dp)
        .fillMaxHeight()
        .background(talretorColors.borderColor),
    )

    Spacer(modifier = Modifier.width(16.dp))

    // Evening
    Reminder(
      reminder = reminders.evening,
      icon = painterResource(DrawableIds.icon_moon_v2),
      label = stringResource(StringIds.blog_permissions_push_evening),
      onReminderChanged = {
        onRemindersChanged(reminders.copy(evening = it))
      },
      modifier = Modifier.weight(1f),
    )
  }
}

private fun formatTime(reminder: OnboardingViewModel.Reminder, context: Context): String {
  // Both the hour mapping and the AM/PM choice use the raw 0..23 hour, so hour 12 shows as "12:xx
  // PM".
  val is24HourFormat = DateFormat.is24HourFormat(context)
  // In 12-hour mode 13..23 map to 1..11, 12 stays 12 and hour 0 is shown as 12;
  // e.g. 0:05 gives "12:05 AM", 18:30 gives "06:30 PM".
  val hour = if (is24HourFormat) reminder.hour else if (reminder.hour > 12) reminder.hour - 12 else if (reminder.hour == 0) 12 else reminder.hour
  val minute = reminder.minute
  val amPm = if (is24HourFormat) "" else if (reminder.hour >= 12) "PM" else "AM"
  // Both parts are zero-padded to two digits and always followed by a space and the suffix. In
  // 24-hour mode, 7:05 becomes "07:05 " with a trailing space, because the suffix is empty.
  return "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')} $amPm"
}

@Composable
private fun Footer(onNext: () -> Unit, colors: TalretorColors, onSkip: () -> Unit) {
  // Next and Maybe later are both full-width large buttons, separated by 8 dp. The lambdas are
  // passed through unchanged from the screen.
  TalretorPrimaryButton(
    modifier = Modifier.fillMaxWidth(),
    onClick = onNext,
    text = stringResource(StringIds.button_next),
    size = ButtonSize.LARGE,
  )
  Spacer(modifier = Modifier.height(8.dp))
  TalretorTextButton(
    modifier = Modifier.fillMaxWidth(),
    onClick = onSkip,
    text = stringResource(StringIds.main_maybe_later),
    size = ButtonSize.LARGE,
  )
}

@Composable
private fun Header() {
  // The title and body are both centred. The body uses the secondary text colour to set it apart
  // from the title.
  Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
    TalretorText(
      text = stringResource(StringIds.blog_permissions_push_title),
      style = talretorTypography.title.copy(textAlign = TextAlign.Center),
    )
    Spacer(modifier = Modifier.height(24.dp))
    TalretorText(
      text = stringResource(StringIds.blog_permissions_push_text),
      style = talretorTypography.body.copy(
        textAlign = TextAlign.Center,
        color = talretorColors.textSecondary,
      ),
    )
  }
}

@Composable
private fun Notification(modifier: Modifier = Modifier) {
  // The illustration comes from the current TalretorIllustrations value and is scaled to fit the
  // space it is given.
  TalretorImage(
    modifier = modifier,
    image = TalretorIllustrations.current.notificationIllustration,
    scale = ImageScale.fit(),
  )
}
