package app.theme2

import c3.h_2
import c3.p_2
import k3.w_2
import w1.y1_2
import x2.o0_2

/**
 * Colors are fixed at construction; a new palette needs a new instance.
 */
class AppTypography(
    primaryColor: y1_2,
    secondaryColor: y1_2,
    tertiaryColor: y1_2,
    emphasisColor: y1_2,
    mutedColor: y1_2,
) {
    /**
     * Maps palette roles in order: primary, secondary, tertiary, emphasis, muted text.
     */
    constructor(colors: AppColors) : this(
        colors.textPrimary,
        colors.textSecondary,
        colors.textTertiary,
        colors.textEmphasis,
        colors.textMuted,
    )

    // region Base Material typography
    val displayLarge = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.a(),
        fontSize = w_2.f(34),
        lineHeight = w_2.f(41),
        letterSpacing = w_2.d(0.11),
        color = primaryColor
    )

    /**
     * Display and headline styles use primaryColor with weight p_2.a(); title and label styles use
     * secondaryColor; body styles use tertiaryColor.
     */
    val displayMedium = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.a(),
        fontSize = w_2.f(28),
        lineHeight = w_2.f(34),
        letterSpacing = w_2.d(0.13),
        color = primaryColor
    )

    val displaySmall = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.a(),
        fontSize = w_2.f(22),
        lineHeight = w_2.f(28),
        letterSpacing = w_2.d(0.16),
        color = primaryColor
    )

    val headlineLarge = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.a(),
        fontSize = w_2.f(20),
        lineHeight = w_2.f(25),
        letterSpacing = w_2.d(0.19),
        color = primaryColor
    )

    /**
     * headlineSmall, titleLarge and titleMedium share size 17, line height 22 and spacing -0.24,
     * and differ only in weight or color.
     */
    val headlineSmall = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.a(),
        fontSize = w_2.f(17),
        lineHeight = w_2.f(22),
        letterSpacing = w_2.d(-0.24),
        color = primaryColor
    )

    val titleLarge = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.d(),
        fontSize = w_2.f(17),
        lineHeight = w_2.f(22),
        letterSpacing = w_2.d(-0.24),
        color = secondaryColor
    )

    val titleMedium = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.d(),
        fontSize = w_2.f(17),
        lineHeight = w_2.f(22),
        letterSpacing = w_2.d(-0.24),
        color = secondaryColor
    )

    /**
     * titleSmall and labelLarge match in size, line height and spacing and differ in weight.
     */
    val titleSmall = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.d(),
        fontSize = w_2.f(15),
        lineHeight = w_2.f(20),
        letterSpacing = w_2.d(-0.16),
        color = secondaryColor
    )

    val labelLarge = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.c(),
        fontSize = w_2.f(15),
        lineHeight = w_2.f(20),
        letterSpacing = w_2.d(-0.16),
        color = secondaryColor
    )

    /**
     * Body styles set letter spacing to zero explicitly.
     */
    val bodyMedium = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.c(),
        fontSize = w_2.f(12),
        lineHeight = w_2.f(16),
        letterSpacing = w_2.f(0),
        color = tertiaryColor
    )

    val bodySmall = o0_2(
        fontFamily = h_2.b(),
        fontWeight = p_2.c(),
        fontSize = w_2.f(11),
        lineHeight = w_2.f(13),
        letterSpacing = w_2.f(0),
        color = tertiaryColor
    )
    // endregion

    // region Text styles with a vertical offset
    val emphasisXL = AppTextStyle(
        fontFamily = h_2.b(),
        fontWeight = p_2(900),
        fontSize = w_2.f(34),
        lineHeight = w_2.f(41),
        letterSpacing = w_2.e(0.11F),
        color = emphasisColor,
        offsetY = w_2.e(-0.58F)
    )

    /**
     * Each offsetY is specific to its size and weight, so change it together with fontSize or
     * lineHeight.
     */
    val emphasisL2 = AppTextStyle(
        fontFamily = h_2.b(),
        fontWeight = p_2(800),
        fontSize = w_2.f(22),
        lineHeight = w_2.f(27),
        letterSpacing = w_2.e(0.16F),
        color = emphasisColor,
        offsetY = w_2.e(-0.61F)
    )

    val emphasisM = AppTextStyle(
        fontFamily = h_2.b(),
        fontWeight = p_2(700),
        fontSize = w_2.f(17),
        lineHeight = w_2.f(21),
        letterSpacing = w_2.e(-0.24F),
        color = emphasisColor,
        offsetY = w_2.e(-0.54F)
    )

    val emphasisS = AppTextStyle(
        fontFamily = h_2.b(),
        fontWeight = p_2(700),
        fontSize = w_2.f(15),
        lineHeight = w_2.f(19),
        letterSpacing = w_2.e(-0.24F),
        color = emphasisColor,
        offsetY = w_2.e(-0.21F)
    )

    val regularM = AppTextStyle(
        fontFamily = h_2.b(),
        fontWeight = p_2(400),
        fontSize = w_2.f(16),
        lineHeight = w_2.f(19),
        letterSpacing = w_2.e(-0.23F),
        color = emphasisColor,
        offsetY = w_2.e(-0.12F)
    )

    /**
     * No letterSpacing is given here, so the AppTextStyle default of zero applies.
     */
    val boldS = AppTextStyle(
        fontFamily = h_2.b(),
        fontWeight = p_2(500),
        fontSize = w_2.f(12),
        lineHeight = w_2.f(16),
        color = mutedColor,
        offsetY = w_2.e(-0.97F)
    )

    /**
     * Weight 500 with mutedColor, same as boldS; only the size, line height and offset differ.
     */
    val boldXS = AppTextStyle(
        fontFamily = h_2.b(),
        fontWeight = p_2(500),
        fontSize = w_2.f(11),
        lineHeight = w_2.f(14),
        color = mutedColor,
        offsetY = w_2.e(-0.05F)
    )

    // endregion
}
