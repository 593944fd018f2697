/*
 * Builds the intro-page editor: a stateful entry composable collects cover, title and description
 * state from a Hilt view model and passes plain values and callbacks to a stateless layout.
 * Leaving by system back or the top bar back exits at once only when the view model says nothing
 * needs saving. Otherwise it hides the keyboard and opens an unsaved-changes bottom sheet, whose
 * buttons either cancel or save and exit. The bottom sheet controller comes from a composition
 * local inside the sheet layout's content, so the back paths can reach it only after that content
 * has composed. Saving records the proceed action, hands getIntroPage() to the caller and then
 * calls onBack.
 */
package app.dormevo

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.BottomSheetController
import bottomsheet.BottomSheetLayout
import bottomsheet.LocalBottomSheetController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.common.ui.state.UiState
import com.evrolor.image.beans.Picture
import components.HandleBottomSheet
import components.JourniCard
import components.JourniPrimaryButton
import ui.customviews.TalretorScaffold
import components.JourniSecondaryButton
import components.JourniSimpleText
import ui.customviews.TalretorText
import ui.customviews.TalretorTextFieldInput
import ui.customviews.TalretorTitleCaption
import components.JourniTopBar
import components.TextFieldInput
import app.image.glide.ImageUtil.ImageSource
import imaging.ImageTransformation
import app.melrebex.CameraContract
import resources.R
import screen.ViewModelScreen
import theme.CornerRadius
import theme.JourniTheme
import theme.journiCardStyles
import theme.journiColors
import theme.journiTypography
import app.gallery.ResultAction

/**
 * Content of the unsaved-changes sheet; it makes no decision itself, and the caller supplies both
 * what leaving does and what saving does.
 */
@Composable
private fun IntroPageModalBottomSheet(onBack: () -> Unit, onSaveClicked: () -> Unit)
{
    HandleBottomSheet {
        Column(modifier = Modifier.padding(16.dp)) {
            TalretorText(stringResource(R.string.main_unsaved_chages_warning), journiTypography().title)
            Spacer(Modifier.height(8.dp))
            JourniSimpleText(stringResource(R.string.custom_page_save_changes), journiTypography().body)
            Spacer(Modifier.height(16.dp))

            // Leave is the secondary button and save the primary one, stacked with 16dp between
            // them so save is the emphasized last action.
            JourniSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.main_leave),
                onClick = { onBack() }
            )
            Spacer(Modifier.height(16.dp))
            JourniPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.button_save),
                onClick = { onSaveClicked() }
            )
        }
    }
}


/**
 * Stateful entry point; the private overload below is picked by its uiState and titleState
 * parameters. Every exit that saves calls onSaveClicked before onBack, so the caller gets the page
 * before the screen closes.
 */
@Composable
fun IntroPageScreen(
    modifier: Modifier = Modifier,
    viewModel: IntroPageViewModel = hiltViewModel(),
    onSaveClicked: (IntroPage) -> Unit,
    onBack: () -> Unit,
) {
    // The camera contract yields a nullable Picture; a null result is dropped, so an already
    // chosen image stays, and only a real picture reaches onPictureSelected.
    val photoPickerLauncher = rememberLauncherForActivityResult(CameraContract()) { picture: Picture? ->
        if (picture != null) {
            viewModel.onPictureSelected(picture)
        }
    }
    // Filled in once the bottom sheet host has been composed
    var bottomSheetController: BottomSheetController? = null
    val keyboardController = LocalSoftwareKeyboardController.current
    // System back follows the same rule as the top bar back. It tracks cancel and leaves when
    // canExitWithoutSaving() is true. Otherwise it hides the keyboard and asks the captured
    // controller for UnsavedChangesSheet; while the controller is still null, the safe call does
    // nothing.
    BackHandler {
        if (viewModel.canExitWithoutSaving()) {
            viewModel.trackAction(ResultAction.cancel)
            onBack()
        } else {
            keyboardController?.hide()
            bottomSheetController?.show(UnsavedChangesSheet)
        }
    }
    // The three flows are collected separately, so the text fields read title and description from
    // their own flows rather than from the wrapped UiState.
    val state = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
    val titleState = viewModel.titleFlow.collectAsStateWithLifecycle().value
    val descriptionState = viewModel.descriptionFlow.collectAsStateWithLifecycle().value
    val coroutineScope = rememberCoroutineScope()
    // Passes showLoading = false; the inner StateLayout is what renders uiState.
    ViewModelScreen(viewModel, showLoading = false) {
        // The sheet's content parameter is ignored. Its save path matches the screen's Save
        // button: track proceed, pass getIntroPage() to the caller, then call onBack so the screen
        // closes after saving.
        BottomSheetLayout(
            coroutineScope = coroutineScope,
            sheetContent = { _ ->
                IntroPageModalBottomSheet(
                    onBack = {
                        viewModel.trackAction(ResultAction.cancel)
                        onBack()
                    },
                    onSaveClicked = {
                        viewModel.trackAction(ResultAction.proceed)
                        onSaveClicked(viewModel.getIntroPage())
                        onBack()
                    }
                )
            }
        ) {
            TalretorScaffold(
                modifier.padding(horizontal = 16.dp).fillMaxSize().navigationBarsPadding(),
                {
                    // Top bar back repeats the BackHandler branch, so both ways out of the screen
                    // share the unsaved-changes check.
                    JourniTopBar(
                        stringResource(R.string.custom_page_intro_page_title),
                        onBackClicked = {
                            if (viewModel.canExitWithoutSaving()) {
                                viewModel.trackAction(ResultAction.cancel)
                                onBack()
                            } else {
                                keyboardController?.hide()
                                bottomSheetController?.show(UnsavedChangesSheet)
                            }
                        }
                    )
                }
            ) {
                // The controller is provided only inside BottomSheetLayout's content, so it is
                // read here during composition and stored in the outer variable the back handlers
                // use.
                bottomSheetController = LocalBottomSheetController.current
                // onPick hides the keyboard before launching the contract with Unit. onChange
                // clears the image by passing null to onPictureSelected. Text changes go straight
                // to the view model, which feeds titleState and descriptionState back.
                IntroPageScreen(
                    modifier = modifier,
                    uiState = state,
                    onPick = {
                        keyboardController?.hide()
                        photoPickerLauncher.launch(Unit)
                    },
                    onChange = {
                        viewModel.onPictureSelected(null)
                    },
                    onToggle = {
                        viewModel.onKeepTitleToggled()
                    },
                    titleState = titleState,
                    onTitleChanged = {
                        viewModel.onTitleChanged(it)
                    },
                    bodyState = descriptionState,
                    onBodyChanged = {
                        viewModel.onDescriptionChanged(it)
                    },
                    onSave = {
                        viewModel.trackAction(ResultAction.proceed)
                        onSaveClicked(viewModel.getIntroPage())
                        onBack()
                    }
                )
            }
        }
    }
}


/**
 * Stateless layout: StateLayout hands the lambda an IntroPageUiState taken from uiState, and the
 * lambda shows the cover preview, photo picker, keep-title switch, title and description fields
 * and Save button.
 */
@Suppress("LongParameterList")
@Composable private fun IntroPageScreen(
    modifier: Modifier = Modifier,
    uiState: UiState<IntroPageUiState>,
    onPick: () -> Unit,
    onChange: () -> Unit,
    onToggle: () -> Unit,
    titleState: TextFieldValue,
    onTitleChanged: (TextFieldInput) -> Unit,
    bodyState: TextFieldValue,
    onBodyChanged: (TextFieldInput) -> Unit,
    onSave: () -> Unit,
)
{
    // The column scrolls because the fixed 153dp cover, the cards and the description field's
    // 175dp minimum height can together be taller than the screen.
    StateLayout(uiState, modifier = modifier.padding(vertical = 8.dp).fillMaxSize()) { introPageUiState ->
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            JourniCard(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(153.dp)
                    .height(153.dp)
                    .align(Alignment.CenterHorizontally),
                cornerRadius = CornerRadius.NONE,
            ) {
                // The cover renders inside a fixed 153 by 153 dp card with square corners, and
                // R.drawable.ic_placeholder_image is passed as its placeholder.
                introPageUiState.coverImage.Display(null, placeholder = R.drawable.ic_placeholder_image)
            }
            Spacer(Modifier.height(16.dp))
            // The image's nullness drives the picker: with null there is no thumbnail and no
            // remove card.
            PhotoPickerElement(introPageUiState.image, onPick, onChange)
            Spacer(Modifier.height(16.dp))
            // Only the top corners are rounded; the title field follows after just a 2dp spacer,
            // so the two read as one block.
            JourniCard(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                style = journiCardStyles().primary,
                cornerRadius = CornerRadius.L,
                roundedCorners = listOf(true, true, false, false),
            ) {
                Row(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
                    Icon(
                        painterResource(R.drawable.ic_title_colored),
                        null,
                        Modifier.padding(6.dp),
                        journiColors().accent
                    )
                    TalretorTitleCaption(
                        stringResource(R.string.custom_page_cover_title),
                        stringResource(R.string.custom_page_keep_title),
                        Modifier.padding(horizontal = 4.dp, vertical = 5.dp).weight(1f)
                    )
                    // The new checked value is ignored and onToggle only asks the view model to
                    // flip it; the switch then shows whatever isKeepingCoverTitle comes back.
                    Switch(
                        checked = introPageUiState.isKeepingCoverTitle,
                        onCheckedChange = {
                            onToggle()
                        },
                        colors = SwitchDefaults.colors(checkedThumbColor = JourniTheme.colors.accent)
                    )
                }
            }
            Spacer(Modifier.height(2.dp))
            // The title is single-line with a counter and the length limit from the UI state;
            // ImeAction.Next sets the keyboard action to Next, not Done. The TextFieldInput is
            // rebuilt from titleState on each composition.
            TalretorTextFieldInput(
                label = stringResource(R.string.main_title),
                value = TextFieldInput(titleState),
                showCounter = true,
                maxLength = introPageUiState.titleMaxLength,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                maxLines = 1,
                onValueChange = {
                    onTitleChanged(it)
                },
            )
            Spacer(Modifier.height(16.dp))

            // The description is multiline with a counter but is given no maxLength, unlike the
            // title; its minimum height is 175dp.
            TalretorTextFieldInput(
                modifier = Modifier.defaultMinSize(minHeight = 175.dp),
                label = stringResource(R.string.book_preview_add_paragraph),
                value = TextFieldInput(bodyState),
                multiline = true,
                showCounter = true,
                onValueChange = {
                    onBodyChanged(it)
                },

            )
            Spacer(Modifier.height(16.dp))
            // Same save path as the sheet's save button, through the onSave callback.
            JourniPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.button_save),
                onClick = onSave
            )
        }
    }
}


/**
 * The whole card is clickable and opens the picker. Whether imageRequest is null decides the
 * thumbnail, the trailing icon, the bottom corner shape and whether the remove card shows.
 */
@Composable
private fun PhotoPickerElement(imageRequest: ImageSource?, onPick: () -> Unit, onChange: () -> Unit) {
    JourniCard(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        style = journiCardStyles().primary.copy(backgroundColor = journiColors().backgroundSecondary),
        cornerRadius = CornerRadius.L,
        // The bottom corners stay square while the remove card is shown below
        roundedCorners = listOf(true, true, imageRequest == null, imageRequest == null),
        onClick = onPick,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_add_photo_no_padding),
                null,
                Modifier.padding(6.dp),
                journiColors().accent
            )
            JourniSimpleText(
                stringResource(R.string.button_change_photo),
                journiTypography().label,
                Modifier.weight(1f).padding(horizontal = 4.dp)
            )
            // A 28dp thumbnail with small rounded corners appears only when an image is set, just
            // before the action icon.
            if(imageRequest != null) {
                SelectedImage(
                    modifier = Modifier.size(28.dp).clip(RoundedCornerShape(CornerRadius.S.dp)),
                    imageRequest = imageRequest,
                )
            }
            Spacer(modifier = Modifier.width(4.dp))

            // The action icon always sits in a 28dp rounded box; only its drawable changes with
            // the image state.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .background(journiColors().button.background, RoundedCornerShape(CornerRadius.S.dp)),
                contentAlignment = Alignment.Center
            ) {
                // A plus icon is shown while no image is set, and a replace icon once one is set.
                val icon = when (imageRequest == null) {
                    true -> R.drawable.icon_plus_v2
                    false -> R.drawable.icon_replace_v2
                }
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = journiColors().button.content
                )
            }
        }
    }
    // The remove card expands down from its top edge under the picker, 2dp apart, with square top
    // corners to join the picker's square bottom. Clicking it calls onChange, which clears the
    // picture.
    AnimatedVisibility(
        visible = imageRequest != null,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(),
    ) {
        JourniCard(
            modifier = Modifier.padding(top = 2.dp).fillMaxWidth().wrapContentHeight(),
            style = journiCardStyles().primary,
            cornerRadius = CornerRadius.L,
            roundedCorners = listOf(false, false, true, true),
            onClick = onChange,
        ) {
            JourniSimpleText(
                stringResource(R.string.button_remove_photo),
                journiTypography().label,
                Modifier.padding(10.dp)
            )
        }
    }
}

/**
 * Draws an ImageSource through Glide, or a placeholder drawable in previews. contentScale defaults
 * to Crop, and imageTransformation is optional.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SelectedImage(
    modifier: Modifier = Modifier,
    imageRequest: ImageSource,
    contentScale: ContentScale = ContentScale.Crop,
    imageTransformation: ImageTransformation? = null,
) {
    // Previews cannot load images through Glide
    if (LocalInspectionMode.current) {
        Image(
            painterResource(R.drawable.ic_placeholder_image),
            contentDescription = null,
            modifier = modifier
        )
    } else {
        // The when has no else branch: a path source passes its path and a URI source its URI as
        // the Glide model.
        val requestModel = when (imageRequest) {
            is ImageSource.PathSource -> imageRequest.path
            is ImageSource.UriSource -> imageRequest.uri
        }

        // The button background color sits behind the image and shows where the image does not
        // cover the box, for example before it loads.
        Box(modifier = modifier.background(journiColors().button.background)) {
            // The builder lambda adds the transformation only when one was given; with null the
            // builder is returned unchanged.
            GlideImage(
                model = requestModel,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            ) { builder ->
                imageTransformation?.let { builder.transform(it) } ?: builder
            }
        }
    }
}
