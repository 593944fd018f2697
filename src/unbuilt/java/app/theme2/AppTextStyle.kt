package app.theme2

import c3.h_2
import c3.n_2
import c3.p_2
import i3.j_2
import i3.k_2
import k3.v_2
import k3.w_2
import w1.y1_2
import x2.o0_2

/**
 * Text style plus a vertical offset that o0_2 has no field for.
 */
data class AppTextStyle(
    val fontFamily: h_2,
    val fontWeight: p_2,
    val fontSize: v_2,
    val lineHeight: v_2,
    val fontStyle: n_2 = n_2.b(),
    val letterSpacing: v_2 = w_2.f(0),
    val textAlign: j_2? = null,
    val color: y1_2,
    val offsetY: v_2,
    val textDecoration: k_2? = null
) {
    /**
     * A null textAlign falls back to j_2.f(); offsetY is not passed on, so callers needing the
     * shift must apply it themselves.
     */
    fun toTextStyle() = o0_2(
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign ?: j_2.f(),
        color = color,
        textDecoration = textDecoration
    )
}
