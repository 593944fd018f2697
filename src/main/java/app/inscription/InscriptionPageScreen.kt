/*
 * Renders the inscription editing screen, with a toolbar holding back and Add buttons above a
 * multiline text field, all driven by InscriptionViewModel's UiState. Edits flow to the view model
 * through updateInscriptionText, and the field shows the InscriptionPageUiState that comes back.
 * Pressing Add reports a proceed result and gives the shared BookViewModel a PageState.Inscription
 * built from the initial and current text. The toolbar back button reports a cancel result
 * instead. In both paths onBack is called last, after the view model calls.
 */
package app.inscription

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.R
import com.evrolor.print.ui.article.book.BookViewModel
import app.gallery.ResultAction
import sessiontracking.SessionTrackingPerformer
import aldavel.PageState
import ui.customviews.AppScaffold
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorPrimaryButton
import ui.customviews.enhancedTextFieldContent
import customviews.TextFieldInput
import app.theme2.ButtonSize

@Composable
fun InscriptionPageScreen(
    modifier: Modifier = Modifier,
    bookViewModel: BookViewModel,
    viewModel: InscriptionViewModel = hiltViewModel(),
    onBack: () -> Unit
) {
    // Reads the latest value on each recomposition, and collection pauses while the lifecycle is
    // below started.
    val state = viewModel.getUiState().collectAsStateWithLifecycle().value

    SessionTrackingPerformer(sessionTracking = viewModel) {
        AppScaffold(
            modifier = modifier.fillMaxSize(),
            header = {
                AppToolbarWithBackButton(
                    stringResource(R.string.book_navigation_inscription),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    trailingIcon = {
                        val isAddButtonEnabled =
                            state is UiState.Loaded && state.data.addButtonEnabled
                        TalretorPrimaryButton(
                            text = stringResource(R.string.button_add),
                            size = ButtonSize.SMALL,
                            enabled = isAddButtonEnabled
                        ) {
                            // The order is fixed: the proceed result is reported, then the page is
                            // applied to the book, and only then does onBack leave the screen. A
                            // null current text becomes an empty string, while the initial text
                            // must be present.
                            viewModel.completeWith(ResultAction.proceed)
                            bookViewModel.applySpecialPage(
                                PageState.Inscription(
                                    initialText = viewModel.requireInitialInscriptionText(),
                                    updatedText = viewModel.currentInscriptionText().orEmpty(),
                                    entryPoint = viewModel.entryPoint
                                )
                            )
                            onBack()
                        }
                    },
                    onBackButtonClick = {
                        viewModel.completeWith(ResultAction.cancel)
                        onBack()
                    },
                )
            },
            content = { InscriptionStateContent(state, viewModel::updateInscriptionText) }
        )
    }
    // System back presses go through cancelAndInvoke rather than the toolbar's cancel path.
    BackHandler { cancelAndInvoke(viewModel, onBack) }
}

@Composable
fun InscriptionStateContent(
    state: UiState<InscriptionPageUiState>,
    updateInscriptionText: (TextFieldInput) -> Unit
) {
    // Remembered outside StateLayout, so the same requester is kept across state changes and stays
    // attached to the field below.
    val focusRequester = remember { FocusRequester() }
    StateLayout(
        state = state
    ) { data ->
        val uiState = data as InscriptionPageUiState
        // Focus the text field once it is shown
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // The counter limit comes from the loaded state. Each edit is passed to the view model,
        // and the field shows only the inscriptionText that comes back in state.
        enhancedTextFieldContent(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize()
                .focusTarget()
                .focusRequester(focusRequester),
            label = stringResource(R.string.book_inscription_edit_hint),
            value = uiState.inscriptionText,
            singleLine = false,
            showCounter = true,
            maxLength = uiState.maxLength,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            onValueChange = updateInscriptionText
        )
    }
}

/**
 * Runs viewModel.onStart before the navigation callback, and the screen's BackHandler uses it.
 */
fun cancelAndInvoke(viewModel: InscriptionViewModel, onBack: () -> Unit) {
    viewModel.onStart()
    onBack()
}
