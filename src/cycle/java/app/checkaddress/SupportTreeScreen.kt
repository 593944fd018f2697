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
import app.resources3.StringIds
import app.theme2.appTypography
import app.resources.DividerComposable
import ui.customviews.ToolbarWithBackButton
import ui.customviews.actionItemsColumn
import ui.customviews.navigationActionItemWithIcon
import ui.customviews.textWithStyle

@Composable
fun SupportTreeScreen(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
    onCheckAddressClick: () -> Unit,
    onOrderDamagedClick: () -> Unit,
    onAnotherProblemClick: () -> Unit,
) {
    // The horizontal padding applies to the whole column, toolbar included, so every row shares
    // the same 16dp inset.
    Column(modifier = modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()) {
        ToolbarWithBackButton(title, onBack = onBack)
        Spacer(Modifier.height(16.dp))
        textWithStyle(
            stringResource(StringIds.support_tree_title),
            style = appTypography().title
        )
        Spacer(Modifier.height(8.dp))
        textWithStyle(
            stringResource(StringIds.support_tree_help_subtitle),
            style = appTypography().body
        )
        Spacer(Modifier.height(8.dp))
        // The 8dp spacers on both sides keep equal gaps above and below the divider.
        DividerComposable(padding = 16.dp)
        Spacer(Modifier.height(8.dp))
        // Items appear in this order: delayed order (leading to the address check), damaged order,
        // then any other problem pointing to the help center. Each click is forwarded unchanged to
        // the caller's callback.
        actionItemsColumn {
            navigationActionItemWithIcon(
                title = stringResource(StringIds.support_tree_delayed_order),
                subtitle = stringResource(StringIds.support_tree_delayed_order_check_address),
                onClick = onCheckAddressClick
            )
            navigationActionItemWithIcon(
                title = stringResource(StringIds.support_tree_damaged_order),
                subtitle = stringResource(StringIds.support_tree_damaged_order_report_damage),
                onClick = onOrderDamagedClick
            )
            navigationActionItemWithIcon(
                title = stringResource(StringIds.support_tree_other_problem),
                subtitle = stringResource(StringIds.main_help_center),
                onClick = onAnotherProblemClick
            )
        }
    }
}
