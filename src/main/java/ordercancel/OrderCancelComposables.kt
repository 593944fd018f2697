/*
 * Holds the composable content for the order-cancel screen's title and top-bar actions. Both are
 * mutable properties on a singleton, so replacing one changes what every later composition draws.
 */
package ordercancel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.resources6.StringIds
import app.theme2.talretorTypography
import ui.customviews.TalretorText

object OrderCancelComposables {

    /**
     * The title fills the row width and takes its text direction from its content, so alignment
     * follows the script of the string.
     */
    var titleLambda: @Composable () -> Unit = {
        val title = stringResource(StringIds.order_cancel_title)
        val modifier = Modifier.fillMaxWidth()
        val textStyle = talretorTypography.titleLarge.copy(
            textDirection = TextDirection.Content
        )
        TalretorText(
            text = title,
            style = textStyle,
            modifier = modifier
        )
    }

    /**
     * Puts only a 48dp spacer in the row, reserving fixed width instead of showing actions.
     */
    var topBarLambda: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(48.dp))
    }
}
