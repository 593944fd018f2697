/*
 * Shows the onboarding step for choosing a trip date and stores the chosen date in the shared
 * OnboardingViewModel. OnboardingTripDateScreen reads the current model from the view model. It
 * passes the model's date and past/future flag to the stateless OnboardingTripDateScreenContent.
 * It also keeps a local flag that opens OnboardingDatePicker on top of the content. A date
 * confirmed in the dialog goes to viewModel.setDate, and the content shows whatever date the model
 * then holds.
 */
package onboarding2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.ui.DateFormatter
import org.joda.time.DateTime
import ui.customviews.EdgeMode
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorTextButton
import ui.customviews.TalretorNavigationActionItem
import ui.customviews.TalretorText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingDatePicker(
    initialDate: Long,
    onDateSelected: (Long) -> Unit,
    onDismissRequest: () -> Unit
) {
    // initialDate is applied only when this state is created. Because the dialog leaves
    // composition when closed, each reopening starts again from the model's current date.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialDate
    )

    // Confirm reports the picker's selection and then closes the dialog. If nothing is selected,
    // selectedDateMillis is null and the current time is sent instead. Cancel and outside taps
    // only close the dialog, leaving the model date unchanged.
    DatePickerDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TalretorTextButton(
                text = stringResource(StringIds.main_ok),
                onClick = {
                    onDateSelected(
                        datePickerState.selectedDateMillis ?: DateTime.now().millis
                    )
                    onDismissRequest()
                }
            )
        },
        dismissButton = {
            TalretorTextButton(
                text = stringResource(StringIds.main_cancel),
                onClick = onDismissRequest
            )
        }
    ) {
        DatePicker(state = datePickerState)
    }
}

@Composable
fun OnboardingTripDateScreen(
    navController: NavController,
    viewModel: OnboardingViewModel = viewModel()
) {
    // Until the flow holds a non-null model, the screen composes nothing: no content, no dialog
    // and no tracking effect.
    val model = viewModel.currentModelFlow.collectAsStateWithLifecycle().value ?: return
    // This uses plain remember, not a saveable state, so the dialog starts closed whenever this
    // screen enters composition again.
    val isDatePickerVisibleState = remember { mutableStateOf(false) }

    OnboardingTripDateScreenContent(
        date = model.date.value,
        isPast = model.isPast,
        onContinue = {
            viewModel.skipScreen(OnboardingRoute.TripDate)
            navController.navigate(OnboardingRoute.SignUp.path)
        },
        onDateClick = {
            isDatePickerVisibleState.value = true
        },
        onBack = {
            navController.navigate(OnboardingRoute.SetupReminders.path)
        },
    )

    // The OK handler calls onDateSelected before onDismissRequest. So setDate runs first, and only
    // then is the flag reset and the dialog removed.
    if (isDatePickerVisibleState.value) {
        OnboardingDatePicker(
            initialDate = model.date.value,
            onDateSelected = {
                viewModel.setDate(it)
            },
            onDismissRequest = {
                isDatePickerVisibleState.value = false
            }
        )
    }

    // This call is composed last and is skipped entirely when the early return above exits for a
    // null model.
    OnboardingTrackScreenEffect(viewModel, OnboardingRoute.TripDate)
}

@Composable
fun OnboardingTripDateScreenContent(
    date: Long,
    isPast: Boolean,
    onContinue: () -> Unit,
    onDateClick: (Long) -> Unit,
    onBack: () -> Unit,
) {
    OnboardingScreenBackground(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            // Four constraint references. clickableBox is the slot used by the toolbar.
            val (clickableBox, title, navIcon, button) = createRefs()

            // The toolbar is pinned to the top across the full width. Its skip action is
            // onContinue, which the screen uses to mark TripDate as skipped and go to sign-up.
            OnboardingSkipToolbar(
                modifier = Modifier.constrainAs(clickableBox) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onSkip = onContinue
            )

            // The row sits centred in the layout and anchors the title and button. Its label
            // formats the millis as a date, and a tap reports the date being shown.
            TalretorNavigationActionItem(
                modifier = Modifier.constrainAs(navIcon) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                icon = DrawableIds.icon_calendar_v2,
                title = DateFormatter.formatDate(date),
                edges = EdgeMode.ALL,
                actionIcon = DrawableIds.icon_collapse_arrow_v2,
                onClick = { onDateClick(date) }
            )

            TalretorText(
                modifier = Modifier.constrainAs(title) {
                    // The title is start-aligned and hangs 100dp above the date row's top edge, so
                    // it moves with the vertically centred row.
                    bottom.linkTo(navIcon.top, margin = 100.dp)
                    start.linkTo(parent.start)
                },
                text = when {
                    // isPast picks the past-trip question; any other case shows the future-trip
                    // question.
                    isPast -> stringResource(StringIds.onboarding_first_journal_past_trip_when)
                    else -> stringResource(StringIds.onboarding_first_journal_future_trip_when)
                },
                style = talretorTypography.title
                    .copy(
                        color = talretorColors.text.primary
                    ),
            )

            TalretorPrimaryButton(
                modifier = Modifier.constrainAs(button) {
                    // The button sits 8dp below the date row with its end edge aligned to the
                    // row's end. Its click goes to onBack, which the screen wires to the
                    // SetupReminders route.
                    top.linkTo(navIcon.bottom, margin = 8.dp)
                    end.linkTo(navIcon.end)
                },
                text = stringResource(StringIds.main_continue),
                icon = painterResource(DrawableIds.icon_chevron_right_v2),
                size = ButtonSize.MEDIUM,
                onClick = onBack
            )
        }
    }
}
