package app.resources

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.talretorColors

/**
 * The design system's separators: a rounded strip across the full width in the border colour.
 * Invoked directly it is the padded separator between sections; [Divider] is the plain one.
 */
object DividerComposable {

    /** A separator with [padding] above and below it. */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        padding: Dp = 8.dp,
        color: Color = talretorColors.borderColor,
        thickness: Dp = 2.dp,
        shape: Shape = RoundedCornerShape(1.dp),
    ) {
        Box(
            modifier = modifier
                .padding(vertical = padding)
                .fillMaxWidth()
                .height(thickness)
                .background(color, shape)
        )
    }

    /** A separator without padding. */
    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        color: Color = talretorColors.borderColor,
        thickness: Dp = 2.dp,
        shape: Shape = RoundedCornerShape(1.dp),
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(thickness)
                .background(color, shape)
        )
    }
}
