package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

data class TalretorCardStyles(
    val elevated: CardStyle,
    val surface: CardStyle,
    val outlined: CardStyle,
) {
    /**
     * Builds all three styles from one TalretorColors. Only outlined is not clickable. Surface keeps
     * the default zero elevation, and outlined takes its border from the secondary color.
     */
    constructor(talretorColors: TalretorColors) : this(
        elevated = CardStyle(
            color = talretorColors.cardColor,
            borderStrokeColor = Color.Transparent,
            elevation = 12.dp,
            clickable = true
        ),
        surface = CardStyle(
            color = talretorColors.materialColors.primary,
            borderStrokeColor = Color.Transparent,
            clickable = true
        ),
        outlined = CardStyle(
            color = Color.Transparent,
            borderStrokeColor = talretorColors.materialColors.secondary,
            elevation = 0.dp,
            clickable = false
        )
    )

}

/**
 * AppTheme provides the card styles of its palette here; without it readers get the default
 * palette's styles.
 */
val OverrideCardStyles: ProvidableCompositionLocal<TalretorCardStyles> =
    staticCompositionLocalOf { TalretorCardStyles(createTalretorColors()) }

val talretorCardStyles: TalretorCardStyles
    @Composable
    get() = OverrideCardStyles.current
