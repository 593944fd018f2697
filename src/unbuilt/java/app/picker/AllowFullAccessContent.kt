/*
 * Composable asking the user to allow full access to pictures. It stacks a title, a description, a
 * bordered box holding a video and a full-width large primary button that calls onClick. The items
 * are start-aligned with 16dp between them, and the passed modifier applies only to the outer
 * Column.
 */
package app.picker

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import components.StyledText
import ui.customviews.VideoPlayer
import res.R
import app.theme2.ButtonSize
import theme.Dimension
import theme.appColors
import theme.appTypography

@Composable
fun AllowFullAccessContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        StyledText(
            text = stringResource(R.string.permission_pictures_change_permission_title),
            style = appTypography().title
        )
        StyledText(
            text = stringResource(R.string.permission_pictures_change_permission_description),
            style = appTypography().body
        )

        // Clip and border use the same rounded shape, so the player's corners are cut to match the
        // 4dp border, with the container background drawn behind it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Dimension.XL.dp))
                .border(4.dp, appColors().container.border, RoundedCornerShape(Dimension.XL.dp))
                .background(appColors().container.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // The link comes from a string resource, so each locale can point to its own video; it
            // is parsed again on every recomposition.
            val uri = Uri.parse(stringResource(R.string.permission_pictures_change_permission_android_video_link))

            // The video stays paused until the user starts it, is capped at 360dp tall and is
            // centred in the box.
            VideoPlayer(
                modifier = Modifier
                    .heightIn(max = 360.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                autoPlay = false,
                videoUri = uri
            )
        }

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.permission_pictures_action_allow_all),
            onClick = onClick,
            size = ButtonSize.LARGE,
        )
    }
}
