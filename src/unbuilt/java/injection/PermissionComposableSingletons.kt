/*
 * Holds fixed composable lambdas that draw labels for a photo-permission prompt, plus one preview
 * lambda. Each BoxScope lambda uses talretorTextWithStyle to draw a string resource in the body
 * typography, recoloured to the primary text colour, centred in its box with 15dp padding. Because
 * they use BoxScope.align, they only compile when invoked inside a Box.
 */
package injection

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res2.DrawableRes
import app.res2.StringResourceIds
import app.theme2.TalretorTypography2
import theme.getJourniColors
import customviews.talretorTextWithStyle

/**
 * As vals of an object, each lambda is built once when the object is first used, and every caller
 * gets that same instance.
 */
internal object PermissionComposableSingletons {
    /**
     * The BoxScope receiver is what makes Modifier.align available to centre the text in the
     * caller's Box.
     */
    val selectPhotosPrompt: @Composable BoxScope.() -> Unit = {
        talretorTextWithStyle(
            text = stringResource(StringResourceIds.permission_pictures_android_system_prompt_select_photos),
            style = TalretorTypography2.body.copy(color = getJourniColors().text.primary),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(15.dp)
        )
    }

    /**
     * All three children share one Box: a 32dp right chevron pinned to the start edge, the label
     * centred, and a 32dp left chevron at the end edge. The icons have a null contentDescription,
     * so accessibility services skip them.
     */
    val allowAllComponent: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.icon_chevron_right_v2),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.CenterStart),
            tint = getJourniColors().text.primary
        )
        talretorTextWithStyle(
            text = stringResource(StringResourceIds.permission_pictures_android_system_allow_all),
            style = TalretorTypography2.body.copy(color = getJourniColors().text.primary),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(15.dp)
        )

        Icon(
            painter = painterResource(DrawableRes.icon_chevron_left_v2),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.CenterEnd),
            tint = getJourniColors().text.primary
        )
    }

    /**
     * Laid out the same way as selectPhotosPrompt, with only the string resource differing.
     */
    val dontAllowComponent: @Composable BoxScope.() -> Unit = {
        talretorTextWithStyle(
            text = stringResource(StringResourceIds.permission_pictures_android_system_prompt_dont_allow),
            style = TalretorTypography2.body.copy(color = getJourniColors().text.primary),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(15.dp)
        )
    }

    /**
     * Has no BoxScope receiver because it aligns nothing itself. It renders
     * SystemPickerAllowFullAccess with fixed dark-mode, portrait and interaction-enabled flags and
     * callbacks that do nothing.
     */
    val previewContent: @Composable () -> Unit = {
        SystemPickerAllowFullAccess(
            isDarkMode = true,
            isUserInteractionEnabled = true,
            portraitOrientation = true,
            onAllowSelectedAccessClicked = {},
            onDismissPermissionDialog = {}
        )
    }
}
