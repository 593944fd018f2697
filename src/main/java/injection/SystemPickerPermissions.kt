/*
 * Renders a screen that asks the user to grant full access to their media.
 * SystemPickerAllowFullAccess stacks a header and, if requested, a divider plus a card that
 * imitates the system permission dialog. The header has an icon, a title, a description, a
 * data-policy link and action buttons. The header's primary button and the imitation dialog's
 * middle option both call the same onAllowFullClick, so the caller sees one action whichever is
 * tapped. No state is kept here: every branch is chosen from the parameters on each recomposition,
 * and the data-policy link shows its message through SnackbarHelper.
 */
package injection

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import customviews.Card
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import app.res2.DrawableRes
import app.res2.StringResourceIds
import app.share.SnackbarHelper
import app.theme2.ButtonSize
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.resources.DividerComposable

/**
 * The title, description and systemPromptTitle defaults are read from string resources during
 * composition, so callers pass them only to override the wording. With showSystemPrompt true the
 * column fills the available height, because it also holds the prompt card. Otherwise it only
 * fills the width and wraps its height to the header.
 */
@Composable
fun SystemPickerAllowFullAccess(
    modifier: Modifier = Modifier,
    showSelectPhotos: Boolean,
    isVideo: Boolean,
    showSystemPrompt: Boolean,
    title: String = stringResource(StringResourceIds.permission_pictures_title),
    description: String = stringResource(StringResourceIds.permission_pictures_description),
    systemPromptTitle: String = stringResource(StringResourceIds.permission_pictures_android_system_prompt_title),
    onSelectPhotosClick: (() -> Unit)?,
    onAllowFullClick: () -> Unit
) {
    Column(
        modifier = if (showSystemPrompt) modifier.fillMaxHeight() else modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every flag and callback is forwarded unchanged. onSelectPhotosClick may be null, and the
        // header handles that case itself.
        SystemPickerAllowFullAccessHeader(
            title = title,
            description = description,
            showSelectPhotos = showSelectPhotos,
            isVideo = isVideo,
            onSelectPhotosClick = onSelectPhotosClick,
            onAllowFullClick = onAllowFullClick,
        )

        // With showSystemPrompt false only the header is drawn, and systemPromptTitle is never
        // shown.
        if (showSystemPrompt) {
            DividerComposable(thickness = 24.dp)

            SystemPickerAllowFullAccessBody(
                text = systemPromptTitle,
                onAllowFullClick = onAllowFullClick
            )
        }
    }
}

/**
 * Draws a bordered card imitating the system dialog: an icon, the centred prompt text, then three
 * stacked option cards. Only onAllowFullClick is wired to any of them. The text default is the
 * same resource as the outer function's systemPromptTitle default, so calling this directly gives
 * the same wording.
 */
@Composable
fun SystemPickerAllowFullAccessBody(
    modifier: Modifier = Modifier,
    text: String = stringResource(StringResourceIds.permission_pictures_android_system_prompt_title),
    onAllowFullClick: () -> Unit
) {
    // The outer card is inset 16dp on each side. The options inside are also padded by 16dp, so
    // they sit 32dp from the screen edges.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = talretorCardStyles.surface.copy(
            borderStrokeColor = talretorColors.borderColor
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(DrawableRes.icon_photos_v2),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = talretorColors.iconColor
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The body style is copied with centre alignment so that a prompt wrapping onto
            // several lines stays centred under the icon.
            val titleStyle = talretorTypography.body.copy(
                textAlign = TextAlign.Center
            )

            TalretorText(
                text = text,
                style = titleStyle
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Options of the system prompt; only the middle one is active and clickable
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The first and third options use the same style and corner flags as the middle
                // one but are drawn at half opacity with no onClick. They therefore look disabled
                // and ignore taps.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.5f),
                    style = talretorCardStyles.surface.copy(
                        borderStrokeColor = talretorColors.borderColor
                    ),
                    corners = listOf(false, false, false, false),
                    content = selectPhotosPrompt
                )
                // Only this option is at full opacity and has an onClick. Tapping it fires the
                // same callback as the header's primary button.
                Card(
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = talretorCardStyles.surface.copy(
                        borderStrokeColor = talretorColors.borderColor
                    ),
                    corners = listOf(false, false, false, false),
                    onClick = onAllowFullClick,
                    content = allowAllComponent
                )
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.5f),
                    style = talretorCardStyles.surface.copy(
                        borderStrokeColor = talretorColors.borderColor
                    ),
                    corners = listOf(false, false, false, false),
                    content = dontAllowComponent
                )
            }
        }
    }

}

private val selectPhotosPrompt: @Composable BoxScope.() -> Unit = {}

private val allowAllComponent: @Composable BoxScope.() -> Unit = {}

private val dontAllowComponent: @Composable BoxScope.() -> Unit = {}

/**
 * Lays out an icon beside a column of title, description and data-policy link, then a row of
 * action buttons below.
 */
@Composable
fun SystemPickerAllowFullAccessHeader(
    title: String,
    description: String,
    showSelectPhotos: Boolean,
    isVideo: Boolean,
    onSelectPhotosClick: (() -> Unit)?,
    onAllowFullClick: () -> Unit
) {
    // The Context is read here, during composition, because the clickable lambda further down is
    // not composable and cannot read a CompositionLocal itself.
    val ctx = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(DrawableRes.source_gallery),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TalretorText(
                    text = title,
                    style = talretorTypography.title
                )

                Spacer(modifier = Modifier.height(8.dp))

                TalretorText(
                    text = description,
                    style = talretorTypography.caption
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The lock icon is tinted with the tertiary text colour so it matches the
                // underlined caption beside it. The whole text element is the tap target for the
                // data-policy message.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(DrawableRes.icon_lock_v2),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = talretorColors.textTertiary
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    TalretorText(
                        text = stringResource(StringResourceIds.smart_suggestions_data_policy),
                        style = talretorTypography.caption.copy(
                            textDecoration = TextDecoration.Underline
                        ),
                        modifier = Modifier
                            .clickable(enabled = true, onClick = { openDataPolicyTooltip(ctx) })
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The secondary button appears only when showSelectPhotos is true. The safe call means
            // that if onSelectPhotosClick is null, the button still shows but a tap does nothing.
            if (showSelectPhotos) {
                TalretorSecondaryButton(
                    startIcon = painterResource(DrawableRes.icon_add_photos_v2),
                    size = ButtonSize.LARGE,
                    onClick = { onSelectPhotosClick?.invoke() },
                )
            }

            // In a Row without weights, fillMaxWidth takes the width left after the secondary
            // button. The primary button therefore stretches across the whole row when the
            // secondary one is hidden. The test tag lets UI tests find this button.
            TalretorPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("SystemPickerPermissionsAllowAllButton"),
                text = if (isVideo) {
                    stringResource(StringResourceIds.permission_video_title)
                } else {
                    stringResource(StringResourceIds.permission_pictures_action_allow_all)
                },
                size = ButtonSize.LARGE,
                onClick = onAllowFullClick,
            )
        }
    }
}

/**
 * Shows the data-policy tooltip string through SnackbarHelper with Toast.LENGTH_LONG as the
 * duration. It is internal so other code in the module can reuse it.
 */
internal fun openDataPolicyTooltip(ctx: Context) {
    SnackbarHelper.show(ctx, StringResourceIds.smart_suggestions_data_policy_tooltip, duration = Toast.LENGTH_LONG)
}
