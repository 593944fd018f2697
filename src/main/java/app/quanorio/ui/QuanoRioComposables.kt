/*
 * Supplies Compose content for a book-theme list and for previews of its items and bottom sheet.
 * Two properties are typed as LazyItemScope extensions, so a lazy list can use them as item
 * content: a header with a title and description, and a survey section built from three string
 * resources. The other properties render QuanoRioBottomSheetFragment's item or whole sheet from
 * sample models made by previewTheme, with callbacks that do nothing. Each property only calls the
 * Content function of a nested object with a matching name.
 */
package app.quanorio.ui

import app.theme2.talretorTypography
import app.theme2.talretorColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources3.R.string as StringIds
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.BookThemeListModel
import print.model.BookThemeResponse
import ui.customviews.TalretorText
import ui.customviews.SurveySection
import androidx.compose.material.ButtonDefaults

object QuanoRioComposables {

    /**
     * The LazyItemScope receiver is never used here; it is only there so a lazy list can take this
     * lambda as item content.
     */
    val themesHeaderContent:
            @Composable()
            (LazyItemScope.() -> Unit) =
        {
            ThemesHeaderContent.Content()
        }

    val surveyMessageContent:
            @Composable()
            (LazyItemScope.() -> Unit) =
        {
            SurveyMessageContent.Content()
        }

    object ThemesHeaderContent {

        @Composable
        fun Content() {
            // Items stack in source order, so the title always sits above the description.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                TalretorText(
                    stringResource(StringIds.book_preview_settings_themes_styles_list_title),
                    style = talretorTypography.title,
                )


                TalretorText(
                    stringResource(StringIds.book_preview_settings_themes_styles_list_description),
                    style = talretorTypography.body
                )
            }
        }
    }


    object SurveyMessageContent {

        @Composable
        fun Content() {
            val message = stringResource(StringIds.book_preview_settings_themes_survey_message)
            val action = stringResource(StringIds.book_preview_settings_themes_survey_action)
            val link = stringResource(StringIds.book_preview_settings_themes_survey_link)
            // Material's buttonColors takes the background first and the content color second, so
            // the button is filled with the text color and its label uses the surface color.
            val colors = ButtonDefaults.buttonColors(talretorColors.textColor, talretorColors.surface)

            // All three strings come from resources, so the survey text and its link change with
            // the app's localization.
            SurveySection(title = message, buttonText = action, surveyLink = link, modifier = Modifier.padding(16.dp), colors = colors)
        }
    }


    val themeListSinglePreview:
            @Composable()
            (() -> Unit) =
        {
            ThemeListSinglePreview.Content()
        }

    object ThemeListSinglePreview {

        @Composable
        fun Content() {
            // ThemeListSelectedPreview below differs from this only in passing true to
            // previewTheme.
            val model = previewTheme(false)

            QuanoRioBottomSheetFragment.ItemBookTheme(model, ::onThemeClick, ::onThemeChange)
        }

        /**
         * Empty handlers let the function references match the item's callback types, so tapping
         * or changing a theme in the preview has no effect.
         */
        private fun onThemeClick(it: BookThemeListModel) {}

        private fun onThemeChange(it: BookThemeListModel) {}
    }

    val themeListSelectedPreview: @Composable() (() -> Unit) = {
        ThemeListSelectedPreview.Content()
    }

     object ThemeListSelectedPreview {

        @Composable
        fun Content() {
            val model = previewTheme(true)

            QuanoRioBottomSheetFragment.ItemBookTheme(model, ::onThemeClick, ::onThemeChange)
        }

        private fun onThemeClick(it: BookThemeListModel) {}

        private fun onThemeChange(it: BookThemeListModel) {}
    }

    val themeListMixedPreview: @Composable() (() -> Unit) = {
        ThemeListMixedPreview.Content()
    }

    object ThemeListMixedPreview {


        @Composable
        fun Content() {
            // The state is already Loaded, so the sheet shows its list at once. Only the first of
            // the three models gets true, which puts both kinds of item in one list.
            val state = UiState.Loaded(
                BookThemeResponse(
                    themes = listOf(
                        previewTheme(true),
                        previewTheme(false),
                        previewTheme(false),
                    )
                )
            )

            // The final argument is true in both sheet previews, so those two previews differ only
            // in their list data.
            QuanoRioBottomSheetFragment.Content(
                state,
                ::onDismiss,
                ::onThemeClick,
                ::onThemeChange,
                true
            )
        }

        private fun onDismiss() {}

        private fun onThemeClick(it: BookThemeListModel) {}

        private fun onThemeChange(it: BookThemeListModel) {}
    }

    val themeListUnselectedPreview: @Composable() (() -> Unit) =
        {
            ThemeListUnselectedPreview.Content()
        }

    object ThemeListUnselectedPreview {


        @Composable
        fun Content() {
            // Every model gets false here, the counterpart to the mixed list above.
            val state = UiState.Loaded(
                BookThemeResponse(
                    themes = listOf(
                        previewTheme(false),
                        previewTheme(false),
                        previewTheme(false),
                    )
                )
            )

            QuanoRioBottomSheetFragment.Content(
                state,
                ::onDismiss,
                ::onThemeClick,
                ::onThemeChange,
                true
            )
        }

        /**
         * Dismissing the sheet in this preview does nothing.
         */
        private fun onDismiss() {}

        private fun onThemeClick(it: BookThemeListModel) {}

        private fun onThemeChange(it: BookThemeListModel) {}
    }
}
