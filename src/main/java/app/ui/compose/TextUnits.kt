package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * A text size in dp at the current density and font scale, for offsets and paddings that follow
 * the text.
 */
@Composable
fun textUnitToDp(textUnit: TextUnit): Dp = with(LocalDensity.current) { textUnit.toDp() }
