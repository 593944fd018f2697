package app.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text style plus a vertical offset that TextStyle has no field for.
 */
data class AppTextStyle(
    val fontFamily: FontFamily,
    val fontWeight: FontWeight,
    val fontSize: TextUnit,
    val lineHeight: TextUnit,
    val fontStyle: FontStyle = FontStyle.Normal,
    val letterSpacing: TextUnit = 0.sp,
    val textAlign: TextAlign? = null,
    val color: Color,
    val offsetY: TextUnit,
    val textDecoration: TextDecoration? = null
) {
    /**
     * A null textAlign falls back to TextAlign.Start; offsetY is not passed on, so callers needing the
     * shift must apply it themselves.
     */
    fun toTextStyle() = TextStyle(
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign ?: TextAlign.Start,
        color = color,
        textDecoration = textDecoration
    )
}
