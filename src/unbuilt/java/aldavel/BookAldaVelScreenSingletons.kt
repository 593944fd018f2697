package aldavel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.customviews.surveySection
import g0.c_2
import app.theme2.talretorColors
import app.resources3.StringIds
import t0.j_2

/**
 * Composable item content used by [BookAldaVelScreen].
 */
object BookAldaVelScreenSingletons {
    /**
     * Survey section about book topics.
     */
    val topicSurveyContent: @Composable c_2.() -> Unit = {
        surveySection(
            title = stringResource(StringIds.book_preview_settings_topics_survey_message),
            actionLabel = stringResource(StringIds.book_preview_settings_topics_survey_action),
            link = stringResource(StringIds.book_preview_settings_topics_survey_link),
            colors = j_2.a(
                talretorColors.card.background,
                talretorColors.card.content,
            ),
        )
    }
}
