/*
 * Shows the onboarding step where the user names a journal, with a text field bound to the view
 * model's current title and preset titles offered as chips. The public composable collects the
 * view model's model flow and passes plain values and callbacks to a stateless content composable.
 * Typing and tapping a chip both store the title through setTitle. Continuing navigates to the
 * reminders route, while going back marks this step skipped before it opens sign-up.
 */
package onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import resources.R
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorButton
import ui.customviews.TalretorChip
import textfield.TextInputField
import customviews.TextFieldInput as TalretorTextFieldInput
import ui.customviews.TalretorText

@Composable
fun OnboardingJournalTitleScreen(
    navController: NavController,
    viewModel: OnboardingViewModel = viewModel(),
) {
    // Collection runs only while the lifecycle is at least started, and the value can be null
    // before the view model has produced a model.
    val uiModel by viewModel.currentModelFlow.collectAsStateWithLifecycle()
    // A missing model or title falls back to an empty TalretorTextFieldInput, so the field can
    // render before any title exists.
    OnboardingJournalTitleScreenContent(
        titleValue = uiModel?.journeyTitle?.value ?: TalretorTextFieldInput(),
        onTitleChanged = { onTitleChanged(viewModel, it) },
        onContinueClicked = { onContinueClicked(navController) },
        onBackClicked = { navigateBack(viewModel, navController) }
    )
    // Runs alongside the content on each composition of this screen, passing the view model and
    // the JournalTitle route.
    OnboardingTrackScreenEffect(
        viewModel,
        OnboardingRoute.JournalTitle
    )
}

private fun onTitleChanged(viewModel: OnboardingViewModel, it: TalretorTextFieldInput) {
    viewModel.setTitle(it)
}

private fun onContinueClicked(
    navController: NavController
) {
    // The title is neither read nor checked here, so it must already be stored through setTitle
    // when the user continues.
    navController.navigate(OnboardingRoute.SetupReminders.path)
}

private fun navigateBack(
    viewModel: OnboardingViewModel,
    navController: NavController
) {
    // The skip is recorded before navigation, and navigate pushes the sign-up route rather than
    // popping back to it.
    viewModel.skipScreen(OnboardingRoute.JournalTitle)
    navController.navigate(OnboardingRoute.SignUp.path)
}

@Composable
private fun OnboardingJournalTitleScreenContent(
    titleValue: TalretorTextFieldInput,
    onTitleChanged: (TalretorTextFieldInput) -> Unit,
    onContinueClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Remembered so that the same requester is attached to the field and used later by the
    // launched effect, across recompositions.
    val focusRequester = remember { FocusRequester() }
    OnboardingScreenBackground(Modifier.fillMaxWidth()) {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState())) {
            // The field is the anchor of the layout, so the other references are positioned
            // relative to it rather than to the parent.
            val (backButtonRef, titleRef, suggestionsRef, textFieldRef, continueButtonRef) = createRefs()

            OnboardingSkipToolbar(
                Modifier.constrainAs(backButtonRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onBackClicked
            )

            TextInputField(
                modifier = Modifier
                    .constrainAs(textFieldRef) {
                        // The field is centred vertically in the parent, and the suggestions,
                        // title and button are chained above and below it from here.
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .focusRequester(focusRequester),
                input = titleValue,
                label = stringResource(R.string.onboarding_first_journal_manual_title_title),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrectEnabled = true,
                    imeAction = ImeAction.Go
                ),
                keyboardActions = KeyboardActions(onGo = { onContinueClicked() }),
                onValueChange = {
                    onTitleChanged(it)
                }
            )

            TalretorButton(
                modifier = Modifier.constrainAs(continueButtonRef) {
                    // Only a top constraint is set, placing the button 8dp below the field.
                    top.linkTo(textFieldRef.bottom, margin = 8.dp)
                },
                text = stringResource(id = R.string.main_continue),
                icon = painterResource(R.drawable.icon_chevron_right_v2),
                size = ButtonSize.MEDIUM,
                onClick = onContinueClicked
            )

            // Preset titles; tapping one replaces the current title.
            LazyRow(
                modifier = Modifier.constrainAs(suggestionsRef) {
                    // The row sits 8dp above the field, aligned to the start.
                    bottom.linkTo(textFieldRef.top, margin = 8.dp)
                    start.linkTo(parent.start)
                },
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Item keys only need to be unique within this row; they are separate from the
                // localized chip text.
                item(key = "diary") {
                    val suggestion = stringResource(R.string.onboarding_first_journal_manual_title_suggestion_diary)
                    // TextFieldValue built from text alone has its selection at offset zero, so
                    // after a tap the cursor lands at the start of the suggestion.
                    TalretorChip(
                        text = suggestion,
                        onClick = { onTitleChanged(TalretorTextFieldInput(TextFieldValue(suggestion))) }
                    )
                }
                item(key = "yearbook") {
                    val suggestion = stringResource(R.string.onboarding_first_journal_manual_title_suggestion_yearbook)
                    TalretorChip(
                        text = suggestion,
                        onClick = { onTitleChanged(TalretorTextFieldInput(TextFieldValue(suggestion))) }
                    )
                }
                item(key = "DIY Journal") {
                    val suggestion = stringResource(R.string.onboarding_first_journal_manual_title_suggestion_journal)
                    TalretorChip(
                        text = suggestion,
                        onClick = { onTitleChanged(TalretorTextFieldInput(TextFieldValue(suggestion))) }
                    )
                }
            }

            TalretorText(
                stringResource(R.string.onboarding_first_journal_manual_title),
                talretorTypography.title.copy(color = talretorColors.text.primary),
                Modifier.constrainAs(titleRef) {
                    // The heading hangs 44dp above the suggestion row, so it moves whenever the
                    // field and the row move.
                    bottom.linkTo(suggestionsRef.top, margin = 44.dp)
                    start.linkTo(parent.start)
                }
            )
        }
    }
    // The constant key makes this run once when the screen enters composition, after the
    // focusRequester modifier has been attached, and not on later recompositions.
    LaunchedEffect(true) { focusRequester.requestFocus() }

}
