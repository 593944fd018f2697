/*
 * Builds both chip styles from the theme: filled uses the info-chip background, outlined is
 * transparent with the info-chip border.
 */
package ui.customviews

import androidx.compose.ui.graphics.Color
import app.theme2.TalretorColors

data class InfoChipStyles(
    val filled: InfoChipStyle,
    val outlined: InfoChipStyle,
) {
    /**
     * Unpassed fields, such as borderColor for filled, take InfoChipStyle's defaults.
     */
    constructor(talretorColors: TalretorColors) : this(
        filled = InfoChipStyle(
            backgroundColor = talretorColors.infoChip.background,
        ),
        outlined = InfoChipStyle(
            backgroundColor = Color.Transparent,
            borderColor = talretorColors.infoChip.border,
        ),
    )
}
