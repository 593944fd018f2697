/*
 * Draws the settings rows for a book preview: a theme card and, when enabled, an inscription
 * action. themeItem lays both out in one padded action column. The theme card shows the theme name
 * and image and runs openTheme on tap. The inscription row fades in and out as showInscription
 * changes.
 */
package book.preview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.print.utils.setLabel
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.TalretorColors2
import app.theme2.talretorColors
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import ui.customviews.TalretorListImageItem
import ui.customviews.actionItemsColumn
import ui.customviews.navigationActionItemWithIcon

/**
 * Returns whatever actionItemsColumn yields. Both rows use the same card colors, with the accent
 * background set to the palette's primary color.
 */
@Composable
fun themeItem(item: BookPreviewMainSettings, onAddInscription: () -> Unit, openTheme: () -> Unit) =
    actionItemsColumn(Modifier.padding(16.dp, 8.dp)) {
        TalretorListImageItem(
            text = item.theme.name,
            imageDisplayable = {
                item.theme.themeImageGuid?.let {
                    TransparentTalretorImageDisplayable(it).Content(
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                }
            },
            onClick = openTheme,
            modifier = Modifier
                .testTag("PreviewChangeTheme")
                .semantics { setLabel(item.theme.name) },
            subtitle = stringResource(StringIds.book_preview_settings_themes_active_theme),
            cardColors = TalretorColors2.current.card.copy(
                backgroundAccented = talretorColors.palette.primary
            )
        )

        // The row stays in composition while it fades out and leaves once it is hidden.
        AnimatedVisibility(
            visible = item.showInscription,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Tapping runs onAddInscription; the star icon and the question text come from
            // resources.
            navigationActionItemWithIcon(
                icon = DrawableIds.icon_star_streamline_v2,
                text = stringResource(StringIds.book_inscription_question),
                onClick = onAddInscription,
                cardColors = TalretorColors2.current.card.copy(
                    backgroundAccented = talretorColors.palette.primary
                )
            )
        }
    }
