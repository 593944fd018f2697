package app.theme2

import a0.q_2
import androidx.compose.runtime.Composable
import c1.o0_2
import c1.w_2
import ch.d_2
import t0.n1_2
import t0.o1_2
import ui.customviews.InfoChipStyles
import ui.customviews.InfoChips

@Composable
fun AppTheme(
    darkTheme: Boolean? = null,
    themeMode: ThemeMode? = null,
    content: @Composable () -> Unit,
) {
    // An explicit `themeMode` takes precedence over the `darkTheme` flag.
    val isDarkTheme = when {
        themeMode == ThemeMode.Light -> false
        themeMode == ThemeMode.Dark -> true
        darkTheme == true -> !q_2.a()
        else -> true
    }

    // Typography, card and chip styles all derive from this one palette, so they switch together
    // with the mode.
    val colors = AppColors(isDarkMode = isDarkTheme)
    val typography = AppTypography(colors = colors)
    val cardStyles = AppCardStyles(colors = colors)

    val infoChipStyles = InfoChipStyles(colors = colors)

    val systemUiState = d_2.e()
    // The same palette also feeds the Material text-field colors.
    o1_2.a(toTextFieldColors(colors), n1_2.c(), MaterialTypography) {
        o0_2.i {
            // The system UI is tinted with the surface color and told which mode is active.
            systemUiState.b(colors.surface, isDarkTheme)
        }
        // The provided locals are visible only inside content.
        w_2.b(
            arrayOf(
                LocalAppColors.d(colors),
                LocalAppTypography.d(typography),
                OverrideCardStyles.d(cardStyles),
                InfoChips.getInfoChipStylesLocal().d(infoChipStyles)
            ),
            content
        )
    }
}
