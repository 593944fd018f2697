/*
 * Holds one shared composable lambda that renders the dropdown item of a given ContentItemActions
 * inside a row scope.
 */
package app.lormerix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object LormeRixComposableSingletons {
    val `lambda-1`: @Composable RowScope.(ContentItemActions) -> Unit =
        { action: ContentItemActions ->
            action.ActionDropdownItem()
        }
}
