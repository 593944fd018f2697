/*
 * Holds ready-made composable lambdas that render action items with placeholder titles and shared
 * icon resources. Two are empty row slots, one emits a short run of navigation and button items,
 * one stacks one item of each kind in a padded column and nests the short run inside an
 * actionItemsColumn, and one shows a single-choice list. Because they are object properties, each
 * lambda is created once and every caller gets the same instance; any state they hold comes from
 * remember and lives in the calling composition, not in the object.
 */
package ui.customviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.theme2.talretorColors

object ListActionItemSingletons {

    /**
     * Fits slots that expect RowScope content and renders nothing.
     */
    val emptyItemLambda: @Composable RowScope.() -> Unit = {}

    val secondaryEmptyItemLambda: @Composable RowScope.() -> Unit = {}

    /**
     * Has no declared type, so it is a plain composable lambda; its items are placed by whatever
     * layout invokes it, such as the actionItemsColumn below.
     */
    val iconItemLambda = @Composable {
        navigationActionItemWithIcon(
            iconDrawableId = DrawableIds.icon_languages_v2,
            title = "Title"
        )

        navigationActionItemWithIcon(
            iconDrawableId = DrawableIds.icon_languages_v2,
            title = "Title"
        )

        buttonActionItem(
            iconDrawableId = DrawableIds.icon_languages_v2,
            title = "Title",
            onActionClick = {}
        )
    }

    /**
     * Each item kind is shown once with EdgeMode.ALL, spaced 10 dp apart and centered
     * horizontally.
     */
    val detailedItemLambda = @Composable {
        Column(
            modifier = Modifier
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            navigationActionItemWithIcon(
                iconDrawableId = DrawableIds.icon_languages_v2,
                title = "Title",
                description = "Description",
                edgeMode = EdgeMode.ALL
            )

            buttonActionItem(
                iconDrawableId = DrawableIds.icon_languages_v2,
                title = "Title",
                description = "Description",
                onActionClick = {},
                edgeMode = EdgeMode.ALL,
            )

            pickerActionItem(
                iconDrawableId = DrawableIds.icon_languages_v2,
                title = "Title",
                text = "Picker",
                onPickerClick = {},
                edgeMode = EdgeMode.ALL
            )

            toggleActionItem(
                iconDrawableId = DrawableIds.icon_languages_v2,
                title = "Title",
                onEnabledChange = {},
                edgeMode = EdgeMode.ALL
            )

            quantityActionItem(
                quantity = 2,
                edgeMode = EdgeMode.ALL,
                iconDrawableId = DrawableIds.icon_layer_v2,
                iconTint = talretorColors.iconColors.tint,
                title = "Quantity"
            )

            // Reuses iconItemLambda so its three items appear grouped in one column at the end of
            // the stack.
            actionItemsColumn(content = iconItemLambda)
        }
    }

    /**
     * The chosen option starts as "Option 1" and is remembered per composition, so it resets when
     * this content leaves the composition.
     */
    val optionsItemLambda: @Composable () -> Unit = {
        val options = listOf("Option 1", "Option 2", "Option 3")
        val chosenOption = remember { mutableStateOf(options[0]) }
        actionItemsColumn(
            modifier = Modifier.padding(10.dp),
            content = {
                options.forEach { option ->
                    val isIt = option == chosenOption.value
                    // An item is selected when its title equals the stored choice, so clicking one
                    // moves the selection to it; two options with the same text would both show as
                    // selected.
                    selectableActionItem(
                        leadingIconDrawableId = DrawableIds.icon_languages_v2,
                        title = option,
                        selected = isIt,
                        onItemClick = { chosenOption.value = option }
                    )
                }
            }
        )
    }
}
