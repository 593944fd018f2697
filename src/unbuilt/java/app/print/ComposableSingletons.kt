/*
 * Keeps three fixed composable lambdas for lazy list items: a padded themed text link, a
 * horizontal divider, and one built from a 24.dp modifier.
 */
package app.print

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.Dividers
import app.resources3.StringIds
import app.theme2.TalretorTypography2
import f0.y0_2
import ui.customviews.talretorText

/**
 * As object fields, each lambda is created once and the same instance is reused on every
 * recomposition.
 */
object ComposableSingletons {
    val previewLinkLambda: @Composable LazyItemScope.() -> Unit = {
        talretorText(
            text = stringResource(StringIds.preview_details_themes_graphics_link),
            style = TalretorTypography2.current().textStyle,
            modifier = g_2.h(Modifier.padding(horizontal = 8.dp))
        )
    }

    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Dividers.Horizontal()
    }

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        y0_2.a(g_2.i(Modifier, 24.dp))
    }
}
