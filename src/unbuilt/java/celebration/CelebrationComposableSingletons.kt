/*
 * Holds two composable lambdas for the celebration screen. The first draws a glow from the overlay
 * color whose alpha fades from 0.7 at the centre to 0.3 halfway out and 0 at the edge. The second
 * renders CelebrationScreen with placeholder texts, an IdentifiedPicture and no-op click handlers.
 */
package celebration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme2.getTalretorColors
import com.evrolor.image.beans.IdentifiedPicture

/**
 * The glow's scale factor is maxWidth divided by 120dp. For example, a 360dp-wide parent gives
 * 3.0, so drawing is widened around the centre while the box's layout size stays 120dp square.
 */
object CelebrationComposableSingletons {
    // Radial glow behind the picture, stretched horizontally to the available width.
    val lambda1: @Composable BoxWithConstraintsScope.() -> Unit = {
        val scaleX = maxWidth / 120.dp
        Box(
            Modifier
                .size(120.dp)
                .scale(scaleX, 1.0f)
                .background(
                    Brush.radialGradient(
                        0.0f to getTalretorColors().overlay.base.copy(alpha = 0.7f),
                        0.5f to getTalretorColors().overlay.base.copy(alpha = 0.3f),
                        1.0f to getTalretorColors().overlay.base.copy(alpha = 0.0f)
                    )
                )
        )
    }

    /**
     * Declared as var, unlike lambda1, so it can be reassigned. Both button labels are filled, so
     * the optional second button text is present.
     */
    var lambda2: @Composable () -> Unit = {
        CelebrationScreen(
            uiModel = CelebrationScreenUiModel(
                "label",
                "title",
                "description",
                " first button",
                "second button",
                IdentifiedPicture("id", null)
            ),
            onFirstButtonClick = {},
            onSecondButtonClick = {}
        )
    }
}
