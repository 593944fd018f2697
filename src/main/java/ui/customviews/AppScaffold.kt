/*
 * Stacks an optional header above the main content in a column that keeps clear of the status bar,
 * navigation bar and on-screen keyboard.
 */
package ui.customviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    header: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes before the inset padding, so a background it sets also fills the
    // inset areas.
    Column(
        modifier = modifier.statusBarsPadding().navigationBarsPadding().imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header?.invoke()
        content()
    }
}
