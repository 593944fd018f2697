/*
 * Turns five text colors into a fixed catalog of text styles: plain Compose TextStyles for
 * Material-like roles, and AppTextStyle values that also carry a vertical offset. Every value is
 * computed once in the initializers, so a different palette needs a new instance, which AppTheme
 * builds from its resolved colors and provides through LocalAppTypography. Screens read the
 * provided instance via talretorTypography; outside any AppTheme the local falls back to a
 * typography built from createTalretorColors.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The five colors are plain constructor parameters, not properties: only the initializers below
 * read them, so a built instance cannot report which colors it used.
 */
class AppTypography(
    primaryColor: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    emphasisColor: Color,
    mutedColor: Color,
) {
    /**
     * Maps the palette's text roles in order: textPrimary, textSecondary, textTertiary,
     * textEmphasis and textMuted fill the five parameters above.
     */
    constructor(colors: TalretorColors) : this(
        colors.textPrimary,
        colors.textSecondary,
        colors.textTertiary,
        colors.textEmphasis,
        colors.textMuted,
    )

    // region Base Material typography
    val displayLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 34.sp,
        lineHeight = 41.sp,
        letterSpacing = 0.11.sp,
        color = primaryColor
    )

    /**
     * Display and headline styles use primaryColor with weight FontWeight.Bold; title and label styles use
     * secondaryColor; body styles use tertiaryColor.
     */
    val displayMedium = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 34.sp,
        letterSpacing = 0.13.sp,
        color = primaryColor
    )

    val displaySmall = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.16.sp,
        color = primaryColor
    )

    val headlineLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 25.sp,
        letterSpacing = 0.19.sp,
        color = primaryColor
    )

    val headlineSmall = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 22.sp,
        letterSpacing = -0.24.sp,
        color = primaryColor
    )

    /**
     * Same size, line height and spacing as headlineSmall; only the weight, SemiBold instead of
     * Bold, and the color, secondaryColor instead of primaryColor, set them apart.
     */
    val titleLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        lineHeight = 22.sp,
        letterSpacing = -0.24.sp,
        color = secondaryColor
    )

    val titleMedium = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        lineHeight = 22.sp,
        letterSpacing = -0.24.sp,
        color = secondaryColor
    )

    val titleSmall = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 15.sp,
        lineHeight = 20.sp,
        letterSpacing = -0.16.sp,
        color = secondaryColor
    )

    /**
     * Shares the 15/20 sp metrics and spacing of titleSmall but uses Normal weight.
     */
    val labelLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 20.sp,
        letterSpacing = -0.16.sp,
        color = secondaryColor
    )

    val bodyMedium = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.sp,
        color = tertiaryColor
    )

    val bodySmall = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        lineHeight = 13.sp,
        letterSpacing = 0.sp,
        color = tertiaryColor
    )
    // endregion

    // region Text styles with a vertical offset
    val emphasisXL = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(900),
        fontSize = 34.sp,
        lineHeight = 41.sp,
        letterSpacing = 0.11F.sp,
        color = emphasisColor,
        offsetY = -0.58F.sp
    )

    /**
     * offsetY is not proportional to fontSize: emphasisXL at 34 sp shifts by -0.58 sp while this
     * 22 sp style shifts by -0.61 sp, so each value stands on its own.
     */
    val emphasisL2 = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(800),
        fontSize = 22.sp,
        lineHeight = 27.sp,
        letterSpacing = 0.16F.sp,
        color = emphasisColor,
        offsetY = -0.61F.sp
    )

    val emphasisM = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(700),
        fontSize = 17.sp,
        lineHeight = 21.sp,
        letterSpacing = -0.24F.sp,
        color = emphasisColor,
        offsetY = -0.54F.sp
    )

    val emphasisS = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(700),
        fontSize = 15.sp,
        lineHeight = 19.sp,
        letterSpacing = -0.24F.sp,
        color = emphasisColor,
        offsetY = -0.21F.sp
    )

    /**
     * Takes emphasisColor like the emphasis styles, though at regular weight 400.
     */
    val regularM = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(400),
        fontSize = 16.sp,
        lineHeight = 19.sp,
        letterSpacing = -0.23F.sp,
        color = emphasisColor,
        offsetY = -0.12F.sp
    )

    /**
     * Leaves letterSpacing at the AppTextStyle default of 0 sp and textAlign null, which
     * toTextStyle turns into TextAlign.Start; the weight is 500, the same as boldXS.
     */
    val boldS = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(500),
        fontSize = 12.sp,
        lineHeight = 16.sp,
        color = mutedColor,
        offsetY = -0.97F.sp
    )

    val boldXS = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight(500),
        fontSize = 11.sp,
        lineHeight = 14.sp,
        color = mutedColor,
        offsetY = -0.05F.sp
    )

    // endregion

    // region Named styles the screens use
    val title = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        lineHeight = 22.sp,
        letterSpacing = (-0.24).sp,
        color = primaryColor,
        offsetY = 0.sp
    )

    val body = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 20.sp,
        letterSpacing = (-0.16).sp,
        color = secondaryColor,
        offsetY = 0.sp
    )

    /**
     * The data class copy keeps every other field of body; this line must stay below body, because
     * property initializers run top to bottom and body would still be null here otherwise, failing
     * at construction.
     */
    val bodyBold = body.copy(fontWeight = FontWeight.Bold)

    val footnote = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 18.sp,
        color = tertiaryColor,
        offsetY = 0.sp
    )

    /**
     * Matches bodyMedium's 12/16 sp size and tertiaryColor, but as an AppTextStyle with zero
     * offset, for callers that expect that type.
     */
    val caption = AppTextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        color = tertiaryColor,
        offsetY = 0.sp
    )

    /** The title and subtitle of a list row. */
    val itemTitle = body.copy(fontWeight = FontWeight.SemiBold, color = primaryColor)

    /**
     * Like bodyBold, relies on caption being initialized first; only the color changes, to
     * mutedColor.
     */
    val itemSubtitle = caption.copy(color = mutedColor)
    // endregion
}

/**
 * Until AppTheme provides one, readers get the typography of the default palette.
 */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography> =
    staticCompositionLocalOf { AppTypography(createTalretorColors()) }

/**
 * The typography AppTheme provides; readable only during composition.
 */
val talretorTypography: AppTypography
    /**
     * Because the local is a staticCompositionLocalOf, a newly provided value recomposes the whole
     * subtree under the provider rather than just the readers; AppTheme supplies a new instance on
     * each of its recompositions.
     */
    @Composable
    get() = LocalAppTypography.current
