/*
 * Builds the book settings sheet in Compose. BookSettingsScreen collects state from BookViewModel
 * and PhotosViewModel, registers activity-result launchers, and hands plain values and lambdas to
 * BookSettingsContent. BookSettingsContent renders a fixed close button above a scrolling list of
 * grouped action items. Data flows down as values, and user actions flow back up as callbacks that
 * the screen routes to view-model calls, launchers or navigation lambdas. Some actions call
 * dismiss after their work so the sheet closes, while the photo picker path waits for a non-null
 * result before dismissing.
 */
package app.book.detail

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.ui.TextEditActivity
import com.evrolor.common.ui.TextEditContract
import com.evrolor.print.ui.article.ExtraPicturesPickerContract
import com.evrolor.print.ui.article.book.BookViewModel
import components.JourniSmallIconButton
import components.actionItemsColumn
import components.journiText
import components.navigationActionItemWithIcon
import components.pickerActionItem
import components.toggleActionItem
import print.model.ArticleConfiguration
import print.model.BorderStyleType
import print.model.ContentSelection
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.article.response.PreviewLanguage
import theme.getJourniColors
import theme.getJourniTypography
import util.getActivity

/**
 * Shows the title and the secondary description, separated by a 2dp gap, at the top of the
 * scrolling list.
 */
@Composable
fun BookSettingsHeader() {
    journiText(
        text = stringResource(StringIds.book_preview_settings),
        textStyle = getJourniTypography().title.copy(color = getJourniColors().textPrimary),
    )

    Spacer(modifier = Modifier.height(2.dp))

    journiText(
        text = stringResource(StringIds.book_editor_settings_description),
        textStyle = getJourniTypography().body.copy(color = getJourniColors().textSecondary),
    )
}

/**
 * Holds no state except the border toggle's checked flag; every other action is forwarded through
 * a callback. A null articleConfiguration renders no content-selection toggles and an unchecked
 * border toggle.
 */
@Composable
fun BookSettingsContent(
    isAldaVelEnabled: Boolean,
    selectedLanguage: PreviewLanguage?,
    dismiss: () -> Unit,
    onFullPagePicturesPickerOpen: () -> Unit,
    onResetBorderStyleType: () -> Unit,
    onContentSelectionItemModified: (ContentSelection, Boolean) -> Unit,
    onLanguageStill: () -> Unit,
    onThemesStyles: () -> Unit,
    onAldaVel: () -> Unit,
    onFontsAlignment: () -> Unit,
    articleConfiguration: ArticleConfiguration?,
    selectLanguage: () -> Unit,
) {
    val borderStyle = articleConfiguration?.contentStyle?.borderStyle
    // True only when the type is THICKER; a null configuration, content style or border style
    // yields false.
    val thickerBorder = borderStyle?.type == BorderStyleType.THICKER
    // Because remember has no key, the flag is seeded once from the first configuration seen and
    // later changes only through the toggle. For example, if the configuration is null on first
    // composition, the toggle starts unchecked and stays so until tapped, even after the
    // configuration loads.
    val thickerBorderChecked = remember { mutableStateOf(thickerBorder) }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Placed outside the scrolling column so it stays visible while the settings scroll.
        JourniSmallIconButton(
            painter = painterResource(DrawableIds.icon_close_v2),
            onClick = { dismiss() },
            modifier = Modifier.align(Alignment.Start),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BookSettingsHeader()

            Spacer(modifier = Modifier.height(16.dp))

            actionItemsColumn {
                navigationActionItemWithIcon(
                    title = stringResource(StringIds.book_preview_settings_themes_styles_title),
                    description = stringResource(StringIds.book_settings_themes_styles_description),
                    iconRes = DrawableIds.icon_palette_v2,
                    tint = getJourniColors().accent,
                    onClick = { onThemesStyles() },
                )

                // The special pages entry appears only when the flag passed in from
                // PhotosViewModel is true.
                if (isAldaVelEnabled) {
                    navigationActionItemWithIcon(
                        title = stringResource(StringIds.book_preview_settings_special_pages_title),
                        description = stringResource(
                            StringIds.book_preview_settings_special_pages_description,
                        ),
                        iconRes = DrawableIds.icon_book_streamline_v2,
                        tint = getJourniColors().highlight.base,
                        onClick = { onAldaVel() },
                    )
                }

                navigationActionItemWithIcon(
                    title = stringResource(StringIds.book_settings_fonts_alignment_title),
                    description = stringResource(StringIds.book_settings_fonts_alignment_description),
                    iconRes = DrawableIds.icon_aa_v2,
                    tint = getJourniColors().iconPrimary,
                    onClick = {
                        onFontsAlignment.invoke()
                        dismiss.invoke()
                    },
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            actionItemsColumn {
                navigationActionItemWithIcon(
                    title = stringResource(StringIds.book_settings_fullpage_photos_title),
                    iconRes = DrawableIds.icon_scale_up_v2,
                    tint = getJourniColors().iconPrimary,
                    onClick = onFullPagePicturesPickerOpen,
                )

                // Adds one toggle per ContentSelection in model order. Unlike the border toggle,
                // checked state comes from isSelected, so it reflects the latest configuration and
                // changes only when the view model updates it.
                articleConfiguration?.contentSelection?.forEach { selectionItem ->
                    toggleActionItem(
                        title = stringResource(selectionItem.titleStringRes),
                        description = selectionItem.descriptionStringRes?.let {
                            stringResource(it)
                        },
                        checked = selectionItem.isSelected,
                        iconRes = selectionItem.iconDrawableRes,
                        tint = getJourniColors().iconPrimary,
                        onCheckedChange = { checked ->
                            onContentSelectionItemModified(selectionItem, checked)
                        },
                    )
                }

                toggleActionItem(
                    title = stringResource(StringIds.book_settings_layout_borders),
                    checked = thickerBorderChecked.value,
                    iconRes = DrawableIds.icon_arrows_bigger_v2,
                    tint = getJourniColors().iconPrimary,
                    onCheckedChange = {
                        thickerBorderChecked.value = it
                        onResetBorderStyleType.invoke()
                    },
                )

                pickerActionItem(
                    title = stringResource(StringIds.main_language),
                    description = stringResource(StringIds.book_preview_settings_language),
                    value = selectedLanguage?.name ?: "",
                    iconRes = DrawableIds.icon_languages_v2,
                    tint = getJourniColors().iconPrimary,
                    onClick = {
                        selectLanguage.invoke()
                        dismiss.invoke()
                    },
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Separates the help entry from the settings groups with 24dp of space on each side.
            Divider(thickness = 2.dp)
            Spacer(modifier = Modifier.height(24.dp))

            actionItemsColumn {
                // The help center entry invokes onLanguageStill, which BookSettingsScreen wires to
                // intentHelper.openHome.
                navigationActionItemWithIcon(
                    title = stringResource(StringIds.main_help_center),
                    description = stringResource(StringIds.book_settings_get_help_description),
                    iconRes = DrawableIds.icon_info_v2,
                    tint = getJourniColors().iconPrimary,
                    onClick = onLanguageStill,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Wires both view models, the activity-result launchers and the navigation lambdas into
 * BookSettingsContent. It recomposes whenever either collected flow emits.
 */
@Composable
fun BookSettingsScreen(
    bookViewModel: BookViewModel,
    bookSettingsViewModel: PhotosViewModel,
    intentHelper: IntentHelper,
    dismiss: () -> Unit,
    openThemes: () -> Unit,
    openAldaVel: () -> Unit,
    openFontSettings: () -> Unit,
    openLanguageSelector: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // otherwise keeps the last value.
    val configurationState = bookSettingsViewModel.articleConfiguration.collectAsStateWithLifecycle()
    val settingsState = bookViewModel.uiState.collectAsStateWithLifecycle()
    // Throws if getActivity returns null, so this screen must be hosted in a context that resolves
    // to an activity.
    val activity = requireNotNull(LocalContext.current.getActivity())
    rememberLauncherForActivityResult(
        TextEditContract(TextEditActivity.EditType.TYPE_TEXT_INSCRIPTION),
    ) { result ->
        result?.let {
            // A null result, such as a cancelled edit, is ignored. A non-null result stores the
            // inscription before the sheet closes.
            bookViewModel.setInscription(it)
            dismiss.invoke()
        }
    }

    // Launcher for full-page photos picker
    val extraPicturesPickerLauncher =
        rememberLauncherForActivityResult(
            ExtraPicturesPickerContract(ExtraPicturesPickerContract.ArticleElementType.BOOK_FULL_PAGE_FAVORITES),
        ) { result ->
            result?.let { images ->
                bookViewModel.uploadPictures(images)
                // Runs only for a non-null picker result, so cancelling the picker leaves the
                // sheet open.
                dismiss.invoke()
            }
        }

    val aldaVelEnabled = bookSettingsViewModel.isAldaVelEnabled

    val articleConfiguration = configurationState.value

    // Null while the UI state has no data, which shows an empty language value.
    val selectedLanguage = settingsState.value.data?.selectedLanguage

    BookSettingsContent(
        isAldaVelEnabled = aldaVelEnabled,
        dismiss = dismiss,
        onFullPagePicturesPickerOpen = {
            bookViewModel.fetchCover { allPictures ->
                // Reads the configuration at click time, not at composition time
                val input =
                    ExtraPicturesPickerContract.Input(
                        extraPictures = allPictures,
                        extraSelectedPictures = configurationState.value?.largePictures,
                        allowEmptySelection = true,
                    )
                // Runs inside the fetchCover callback, so the picker opens only after all pictures
                // are delivered. The current largePictures are preselected, and
                // allowEmptySelection lets the user clear every selection.
                extraPicturesPickerLauncher.launch(input)
            }
        },
        onResetBorderStyleType = {
            bookViewModel.toggleBorderStyle()
        },
        onLanguageStill = {
            intentHelper.openHome(activity)
        },
        onContentSelectionItemModified = { item, isChecked ->
            bookViewModel.updateContentSelection(item.key, isChecked)
        },
        onThemesStyles = openThemes,
        onAldaVel = openAldaVel,
        onFontsAlignment = openFontSettings,
        articleConfiguration = articleConfiguration,
        selectedLanguage = selectedLanguage,
        selectLanguage = openLanguageSelector,
    )
}
