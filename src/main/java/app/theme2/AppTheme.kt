/*
 * Decides between light and dark, builds one palette from that choice and derives typography, card
 * styles and info chip styles from it, then exposes all four to content through composition locals
 * inside a MaterialTheme. The system bars take the palette's surface color after each composition.
 * None of these objects is remembered, so each recomposition builds them anew.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ui.customviews.InfoChipStyles
import ui.customviews.TalretorInfoChipStylesLocal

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
        // With themeMode null, darkTheme counts; with both null, the system setting decides.
        darkTheme != null -> darkTheme
        else -> isSystemInDarkTheme()
    }

    val colors = TalretorColors(isDarkMode = isDarkTheme)
    val typography = AppTypography(colors = colors)
    val cardStyles = TalretorCardStyles(talretorColors = colors)

    val infoChipStyles = InfoChipStyles(talretorColors = colors)

    val systemUiState = rememberSystemUiController()
    MaterialTheme(colors = colors.toTextFieldColors()) {
        SideEffect {
            // darkIcons is the inverse of isDarkTheme, so a light palette gets dark bar icons.
            systemUiState.setSystemBarsColor(colors.surface, darkIcons = !isDarkTheme)
        }
        CompositionLocalProvider(
            LocalTalretorColors provides colors,
            LocalAppTypography provides typography,
            OverrideCardStyles provides cardStyles,
            TalretorInfoChipStylesLocal provides infoChipStyles,
            content = content
        )
    }
}
