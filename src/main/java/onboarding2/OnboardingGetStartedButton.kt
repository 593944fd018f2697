/*
 * Draws a large primary button labelled with the onboarding get-started string. The caller's
 * modifier and click handler pass straight through, so the caller decides its size, placement and
 * action.
 */
package onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources5.StringIds
import app.theme2.ButtonSize
import ui.customviews.TalretorPrimaryButton

/** The onboarding's main "Get started" button. */
@Composable
fun GetStartedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    TalretorPrimaryButton(
        modifier = modifier,
        text = stringResource(StringIds.onboarding_get_started),
        size = ButtonSize.LARGE,
        onClick = onClick,
    )
}
