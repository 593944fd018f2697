/*
 * Collects reusable composable lambdas for the book preview controls. Two take a click handler and
 * draw a single large icon button. Three draw BookPreviewButtons with fixed values and no-op
 * callbacks, each with a different mix of progress and next-button state.
 */
package book.preview

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources3.DrawableIds
import app.theme2.ButtonSize
import app.theme2.talretorColors
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton

object BookPreviewButtonsComposables {
    /**
     * Takes the click handler as its only argument and passes it on as onClick; a primary button
     * with the settings icon and the theme's button colors.
     */
    val settingsButtonContent: @Composable ((() -> Unit) -> Unit) = {
        TalretorPrimaryButton(
            icon = painterResource(id = DrawableIds.icon_settings_streamline_v2),
            colors = ButtonDefaults.buttonColors(
                talretorColors.button.background,
                talretorColors.button.content,
            ),
            size = ButtonSize.LARGE,
            onClick = it,
        )
    }
    /**
     * Same shape as the settings content, but a secondary button with the up-down icon and no
     * color override.
     */
    val upDownButtonContent: @Composable ((() -> Unit) ->  Unit) = {
        TalretorSecondaryButton(
            icon = painterResource(DrawableIds.icon_up_down_v2),
            size = ButtonSize.LARGE,
            onClick = it,
        )
    }
    /**
     * Full progress, with the next button shown and enabled.
     */
    val buttonRowA: @Composable () -> Unit = {
        BookPreviewButtons(
            progress = 1f,
            onSettingClick = {},
            onRearrangeClick = {},
            onNextClick = {},
            showNextButton = true,
            nextButtonEnabled = true,
        )
    }

    /**
     * Half progress, with the next button hidden.
     */
    val buttonRowB: @Composable () -> Unit = {
        BookPreviewButtons(
            progress = .5f,
            onSettingClick = {},
            onRearrangeClick = {},
            onNextClick = {},
            showNextButton = false,
            nextButtonEnabled = true,
        )
    }
    /**
     * Full progress, with the next button shown but disabled.
     */
    val buttonRowC: @Composable () -> Unit = {
        BookPreviewButtons(
            progress = 1f,
            onSettingClick = {},
            onRearrangeClick = {},
            onNextClick = {},
            showNextButton = true,
            nextButtonEnabled = false,
        )
    }
}
