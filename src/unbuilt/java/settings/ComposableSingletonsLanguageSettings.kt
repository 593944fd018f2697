/*
 * Holds a single composable lambda for a lazy list item, reused on every access, that shows the
 * language settings survey section with its message, action and link strings.
 */
package settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources3.StringIds
import customviews.surveySection

object ComposableSingletonsLanguageSettings {
    val languageSurveyContent: @Composable LazyItemScope.()->Unit = {
        surveySection(
            stringResource(StringIds.book_preview_settings_language_survey_message),
            stringResource(StringIds.book_preview_settings_language_survey_action),
            stringResource(StringIds.book_preview_settings_language_survey_link)
        )
    }
}
