/*
 * Lays out a draft article's bottom sheet as one top-aligned, start-aligned Column: title and
 * subtitle text, a group of edit and share navigation items, then a separately styled delete
 * button. Every action passes the same article it was given back to its callback, so the caller
 * decides what happens, and the sheet keeps no state of its own.
 */
package shopping.drafts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources3.R
import app.theme2.appColors
import app.theme2.appTypography
import ui.customviews.EdgeMode
import ui.customviews.actionItemsColumn
import ui.customviews.buttonActionItem
import ui.customviews.navigationActionItemWithIcon
import ui.customviews.textWithStyle
import com.evrolor.print.beans.OrderArticle

/**
 * Bottom sheet content for a draft article: title, subtitle, edit and share actions and a delete button.
 */
@Composable
public fun DraftsBottomSheetContent(
    modifier: Modifier = Modifier,
    article: OrderArticle,
    onEdit: (OrderArticle) -> Unit,
    onShare: (OrderArticle) -> Unit,
    onDelete: (OrderArticle) -> Unit,
    onRetry: (OrderArticle) -> Unit,
    onDismiss: (OrderArticle) -> Unit,
): Unit {
    // The caller's modifier applies only to this outer Column; the spacers and items inside use
    // fresh modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        textWithStyle(
            text = article.title,
            style = appTypography().title2
        )

        // Fixed gaps: 8dp between title and subtitle, 16dp before and after the action group, and
        // 36dp below the delete button.
        Spacer(
            modifier = Modifier.height(8.dp)
        )

        textWithStyle(
            text = article.subTitle,
            style = appTypography().subtitle
        )

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // Edit and share sit together inside actionItemsColumn, while delete is placed outside it
        // after its own spacer.
        actionItemsColumn {
            navigationActionItemWithIcon(
                icon = R.drawable.icon_pen_v2,
                title = stringResource(R.string.button_edit),
                onClick = {
                    onEdit(article)
                }
            )

            navigationActionItemWithIcon(
                icon = R.drawable.icon_share_ios_v2,
                title = stringResource(R.string.digital_article_drafts_share_preview),
                onClick = {
                    onShare(article)
                }
            )
        }

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // The test tag lets UI tests find this button; its icon and text colours both come from
        // the theme's deleteButton entry.
        buttonActionItem(
            modifier = Modifier.testTag("DraftsBottomSheetDelete"),
            icon = R.drawable.icon_delete_streamline_v2,
            iconColor = appColors().deleteButton.iconColor,
            title = stringResource(R.string.button_delete_draft),
            textColor = appColors().deleteButton.textColor,
            edgeMode = EdgeMode.ALL,
            onClick = {
                onDelete(article)
            }
        )

        Spacer(
            modifier = Modifier.height(36.dp)
        )
    }
}
