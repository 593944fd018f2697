package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The app's palette in one object. AppTheme builds it for the light or dark mode and provides it
 * through LocalTalretorColors; composables read it with `talretorColors`.
 *
 * The shade families (accent, primary, secondary, muted, neutral, ...) are drawn from the eleven
 * step palettes in TalretorColorsKt, lightest first; the dark mode walks each palette from the
 * other end.
 */
class TalretorColors(val isDarkMode: Boolean) {

    val isLightTheme: Boolean get() = !isDarkMode

    /** The brand palette as Material roles (teal). */
    val materialColors: MaterialColors = if (isDarkMode) palette1.reversed() else palette1

    val accent = ColorGroup.of(palette1, isDarkMode, onMain = backgroundColor33, green = backgroundColor86)
    val brand = accent
    val primary = ColorGroup.of(palette3, isDarkMode, onMain = backgroundColor33)
    val secondary = ColorGroup.of(palette2, isDarkMode, onMain = backgroundColor33)
    val muted = ColorGroup.of(palette4, isDarkMode, onMain = backgroundColor33)
    val warning = ColorGroup.of(palette5, isDarkMode, onMain = backgroundColor40)
    val destructive = ColorGroup.of(palette6, isDarkMode, onMain = backgroundColor33)
    val neutral = ColorGroup.of(palette4, isDarkMode, onMain = backgroundColor40)

    // region Surfaces
    val background: Color = if (isDarkMode) backgroundColor83 else backgroundColor82
    val surface: Color = if (isDarkMode) backgroundColor85 else backgroundColor84
    val surfaceTertiary: Color = if (isDarkMode) backgroundColor16 else backgroundColor15
    val surfaceHighlight: Color = accent.subtle
    val cardColor: Color = surface
    val backdrop: Color = backgroundColor43
    val shadow: Color = backgroundColor81
    val sheetHandle: Color = if (isDarkMode) backgroundColor77 else backgroundColor70
    val borderColor: Color = if (isDarkMode) backgroundColor77 else backgroundColor71
    val unselected: Color = if (isDarkMode) backgroundColor76 else backgroundColor75
    // endregion

    // region Content on the surfaces
    val onBackground: Color = if (isDarkMode) backgroundColor57 else backgroundColor67
    val onSurface: Color = onBackground
    val textColor: Color = onBackground
    val textPrimary: Color = onBackground
    val textSecondary: Color = if (isDarkMode) backgroundColor75 else backgroundColor68
    val secondaryText: Color = textSecondary
    val textTertiary: Color = if (isDarkMode) backgroundColor76 else backgroundColor69
    val textEmphasis: Color = if (isDarkMode) backgroundColor57 else backgroundColor80
    val textMuted: Color = textTertiary
    val progress: Color = accent.main
    val error: Color = destructive.main
    val success: Color = backgroundColor86
    // endregion

    /** Text, label and placeholder colors of the text fields (see toTextFieldColors). */
    val containerColor: Color = surface
    val contentColor: Color = textColor
    val backgroundColor: Color = background
    val iconColor: Color = textSecondary
    val labelColor: Color = textSecondary
    val placeholderColor: Color = textTertiary

    /** Icons: primary is the default tint, secondary the quieter one. */
    val icon = ColorGroup.of(palette4, isDarkMode, onMain = backgroundColor33, primary = onBackground, secondary = textSecondary)

    /** Foreground fills drawn over the surface (chips, badges). */
    val foreground = ColorGroup.of(palette4, isDarkMode, onMain = onBackground, primary = surfaceTertiary, secondary = surface)

    val text = ColorGroup.of(palette4, isDarkMode, onMain = surface, primary = textPrimary, secondary = textSecondary)

    val infoChip = ChipColors(background = surfaceTertiary, border = borderColor, content = textColor)
    val valueChip = ChipColors(background = accent.subtle, border = accent.main, content = accent.dark)

    /** The round icon buttons and the call-to-action buttons. */
    val iconButton = ChipColors(background = surfaceTertiary, border = borderColor, content = onBackground)
    val button = ChipColors(background = accent.main, border = accent.main, content = accent.onMain)
}

/**
 * One family of shades, lightest (pale) to darkest (dark), with the colors drawn on it.
 * `content` on `background` is the quiet pairing (list rows, small buttons); `contrast` on
 * `strong` is the loud one.
 */
data class ColorGroup(
    val pale: Color,
    val subtle: Color,
    val soft: Color,
    val light: Color,
    val muted: Color,
    val main: Color,
    val strong: Color,
    val dark: Color,
    val onMain: Color,
    val primary: Color = main,
    val secondary: Color = light,
    val green: Color = main,
) {
    val base: Color get() = main
    val background: Color get() = subtle
    val content: Color get() = dark
    val icon: Color get() = main
    val contrast: Color get() = onMain
    val inactive: Color get() = soft
    val surface: Color get() = pale
    val almostWhite: Color get() = pale
    val transparent: Color get() = Color.Transparent

    companion object {
        /** Picks the shades of an eleven-step palette; the dark mode reads it from the dark end. */
        fun of(
            palette: MaterialColors,
            isDarkMode: Boolean,
            onMain: Color,
            primary: Color? = null,
            secondary: Color? = null,
            green: Color? = null,
        ): ColorGroup {
            val shades = if (isDarkMode) palette.colors.asReversed() else palette.colors
            return ColorGroup(
                pale = shades[0],
                subtle = shades[1],
                soft = shades[2],
                light = shades[3],
                muted = shades[4],
                main = shades[5],
                strong = shades[6],
                dark = shades[8],
                onMain = onMain,
                primary = primary ?: shades[5],
                secondary = secondary ?: shades[3],
                green = green ?: shades[5],
            )
        }
    }
}

/** Fill, border and content colors of a chip or button. */
data class ChipColors(
    val background: Color,
    val border: Color,
    val content: Color,
)

private fun MaterialColors.reversed() = MaterialColors(colors.asReversed())
