/*
 * Shows a support menu: a toolbar with a back action, a heading and subtitle, a divider, and three
 * tappable navigation rows. The screen holds no state of its own, and every tap is passed to a
 * lambda from the caller, so the caller decides all navigation.
 */
package app.checkaddress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.StringIds
import app.theme2.talretorTypography
import app.resources.DividerComposable
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorActionItemsColumn
import ui.customviews.TalretorNavigationActionItem
import ui.customviews.TalretorText

/**
 * Each row has its own callback, so a caller can route the three problem types to different
 * destinations without checking which row was tapped.
 */
@Composable
fun SupportTreeScreen(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
    onCheckAddressClick: () -> Unit,
    onOrderDamagedClick: () -> Unit,
    onAnotherProblemClick: () -> Unit,
) {
    // The caller's modifier is applied first, so it sits outside the 16dp horizontal padding and
    // the full-width sizing added here.
    Column(modifier = modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()) {
        // The title parameter is used only in the toolbar; the heading below always comes from a
        // string resource, so the two can show different text.
        AppToolbarWithBackButton(title, onBackButtonClick = onBack)
        Spacer(Modifier.height(16.dp))
        TalretorText(
            stringResource(StringIds.support_tree_title),
            style = talretorTypography.title
        )
        Spacer(Modifier.height(8.dp))
        TalretorText(
            stringResource(StringIds.support_tree_help_subtitle),
            style = talretorTypography.body
        )
        Spacer(Modifier.height(8.dp))
        // The divider gets its own 16dp padding on top of the column's padding, and the 8dp
        // spacers keep the gaps above and below it equal.
        DividerComposable(padding = 16.dp)
        Spacer(Modifier.height(8.dp))
        TalretorActionItemsColumn {
            TalretorNavigationActionItem(
                title = stringResource(StringIds.support_tree_delayed_order),
                subtitle = stringResource(StringIds.support_tree_delayed_order_check_address),
                onClick = onCheckAddressClick
            )
            TalretorNavigationActionItem(
                title = stringResource(StringIds.support_tree_damaged_order),
                subtitle = stringResource(StringIds.support_tree_damaged_order_report_damage),
                onClick = onOrderDamagedClick
            )
            // This row's subtitle reuses the general help-center string instead of a support-tree
            // string, unlike the two rows above.
            TalretorNavigationActionItem(
                title = stringResource(StringIds.support_tree_other_problem),
                subtitle = stringResource(StringIds.main_help_center),
                onClick = onAnotherProblemClick
            )
        }
    }
}
