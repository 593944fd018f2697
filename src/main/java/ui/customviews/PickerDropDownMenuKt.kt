/*
 * Builds a dropdown picker: a caller-supplied trigger composable receives a callback that opens a
 * menu listing the given items. Two convenience overloads turn icon-title items or translated text
 * into an item composable and delegate to the generic overload. The generic overload holds the
 * open or closed state, draws each item, reports the chosen item and closes the menu.
 */
package ui.customviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.talretorColors
import app.theme2.talretorTypography

@Composable
fun PickerDropDownItem(
    modifier: Modifier = Modifier,
    item: IconTitleSource,
    titleColor: Color = talretorColors.textPrimary,
    iconColor: Color = talretorColors.textPrimary
) {
    // The title takes all width left by the spacer and icon through weight(1f), so the icon is
    // pushed to the row's end.
    Row(modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TalretorText(
            item.title,
            talretorTypography.body.copy(color = titleColor),
            Modifier.weight(1f)
        )
        Spacer(Modifier.size(24.dp))
        // With no icon, nothing follows the spacer, so the title still stops 24dp before the row's
        // end.
        item.icon?.let {
            // Icon size follows the text scale (16.sp converted to dp)
            Icon(
                it,
                item.title,
                Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
                iconColor
            )
        }
    }
}

@Composable
fun PickerWithDropdownMenu(
    modifier: Modifier = Modifier,
    pickerDropdownItems: List<IconTitleSource>,
    onPickerDropdownClick: (IconTitleSource) -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit
) {
    // Each item is drawn with the default title and icon colors of PickerDropDownItem.
    PickerWithDropdownMenu(
        modifier,
        pickerDropdownItems,
        itemComposable = { PickerDropDownItem(item = it) },
        onPickerDropdownClick,
        content
    )
}

@Composable
fun <T> PickerWithDropdownMenu(
    modifier: Modifier = Modifier,
    pickerDropdownItems: List<T>,
    translation: @Composable (item: T) -> String,
    onPickerDropdownClick: (T) -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit
) {
    // translation runs during composition for each item while the menu is shown, so it may read
    // composition locals such as resources.
    PickerWithDropdownMenu(
        modifier,
        pickerDropdownItems,
        itemComposable = { TalretorText(translation(it), talretorTypography.body) },
        onPickerDropdownClick,
        content
    )
}

@Composable
fun <T> PickerWithDropdownMenu(
    modifier: Modifier = Modifier,
    pickerDropdownItems: List<T>,
    itemComposable: @Composable RowScope.(T) -> Unit,
    onPickerDropdownClick: (T) -> Unit,
    content: @Composable (onClick: () -> Unit) -> Unit
) {
    // remember keeps the flag across recompositions; the menu starts closed.
    var menuExpanded by remember { mutableStateOf(false) }

    Box(
        modifier
            .wrapContentSize(Alignment.TopStart),
        contentAlignment = Alignment.TopStart
    ) {
        // The trigger can only open the menu; it is closed by dismissal or by picking an item.
        content { menuExpanded = true }
        // DropdownMenu is placed relative to this inner box, which sits at the top end of the
        // outer box.
        Box(
            modifier = Modifier.align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {
            DropdownMenu(
                expanded = menuExpanded,
                onDismissRequest = { menuExpanded = false }
            ) {
                pickerDropdownItems.forEach {
                    // The selection is reported before the menu closes; an empty list gives an
                    // empty menu.
                    DropdownMenuItem(
                        onClick = {
                            onPickerDropdownClick(it)
                            menuExpanded = false

                        }
                    ) {
                        // Passing this supplies the menu item's RowScope as receiver, so item
                        // composables can use weight.
                        itemComposable.invoke(this, it)
                    }

                }
            }
        }

    }
}
