/*
 * Provides two lazy-list item builders for the flag screen, both drawn with the app theme's colors
 * and typography. One is a header explaining the Auto, Off and On settings, and the other is a
 * faint divider.
 */
package app.featureflags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.talretorColors
import app.theme2.talretorTypography
import ui.customviews.TalretorText

object FeatureFlagComposables {

    /**
     * The text has its shared indentation trimmed. The background is applied before the padding,
     * so the colored area also covers the 16dp inset.
     */
    val headerComposable: (@Composable LazyItemScope.() -> Unit) = {
        TalretorText(
            """
            Each flag can be configured to:
            * Auto (default): Let our server decide as configured on its dashboard
            * Off: Forcefully disable the flag
            * On: Forcefully enable the flag

            If you think the "Auto" value is wrong, then please change it for everyone on the server dashboard.
        """.trimIndent(),
            style = talretorTypography.body.copy(color = talretorColors.onBackground),
            modifier = Modifier
                .background(talretorColors.background)
                .padding(16.dp)
        )
    }

    /**
     * Uses the foreground color at 12% opacity so the separator stays subtle against the
     * background.
     */
    val dividerComposable: (@Composable LazyItemScope.() -> Unit) = {
        Divider(color = talretorColors.onBackground.copy(alpha = 0.12f))
    }

}
