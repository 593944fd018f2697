/*
 * Builds 48dp square tiles for a color picker: an empty filler, one swatch per
 * RGBColorCombination, and a custom tile painted with a hue sweep. The swatch and custom tiles
 * share a 12dp rounded shape, a 4dp inset and an unbounded 16dp ripple. RGBColor values go through
 * colorToArgb, which forces full opacity, and colorToLong then wraps the result as a Compose
 * Color. The caller holds the selection, and ColorItem reports clicks only on tiles that are not
 * selected.
 */
package app.resources

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.core.graphics.ColorUtils
import app.theme.RGBColor
import app.theme.RGBColorCombination

/**
 * Takes the same 48dp size and 4dp inset as the other tiles but draws nothing.
 */
@Composable
public fun ColorFillerItem(modifier: Modifier = Modifier) {
  Box(
    modifier = modifier.size(48.dp).padding(4.dp),
  )
}

@Composable
public fun ColorItem(
  combination: RGBColorCombination,
  selected: Boolean,
  modifier: Modifier = Modifier,
  onSelected: (RGBColorCombination) -> Unit
) {
  // One shape is shared by the background and the border so that their rounded corners line up.
  val shape = RoundedCornerShape(12.dp)

  Box(
    modifier = modifier
      .size(48.dp)
      .padding(4.dp)
      .background(
        color = combination.backgroundRGBColor.colorToLong(),
        shape = shape
      )
      .border(
        width = 3.dp,
        color = if (selected) {
          // A selected tile is outlined in its own foreground color.
          combination.foregroundRGBColor.colorToLong()
        } else {
          // An unselected tile gets a faint 6% black outline, which keeps a light background
          // visible.
          Color.Black.copy(alpha = 0.06f)
        },
        shape = shape
      )
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false, radius = 16.dp),
      ) {
        // Clicking the tile that is already selected does nothing, so onSelected fires only when
        // the selection changes.
        if (selected.not()) {
          onSelected(combination)
        }
      },
    contentAlignment = if (selected) Alignment.Center else Alignment.CenterStart
  ) {
    // A selected tile shows a centered check icon. Otherwise it shows the other icon, padded and
    // start-aligned. Both icons are tinted with the foreground color.
    if (selected) {
      Icon(
        painter = painterResource(R.drawable.icon_check),
        contentDescription = null,
        tint = combination.foregroundRGBColor.colorToLong(),
      )
    } else {
      Icon(
        painter = painterResource(R.drawable.icon_aa),
        contentDescription = null,
        modifier = Modifier.padding(4.dp),
        tint = combination.foregroundRGBColor.colorToLong(),
      )
    }
  }
}

@Composable
public fun CustomColorPickerItem(modifier: Modifier = Modifier, onSelected: () -> Unit) {
  val shape = RoundedCornerShape(12.dp)

  Box(
    modifier = modifier
      .size(48.dp)
      .padding(4.dp)
      .background(
        brush = Brush.sweepGradient(defaultColors()),
        shape = shape
      )
      .border(
        width = 3.dp,
        color = Color.Black.copy(alpha = 0.06f),
        shape = shape
      )
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = false, radius = 16.dp),
      ) {
        onSelected()
      },
  )
}

// Forces the stored rgb value to be fully opaque.
public fun RGBColor.colorToArgb(): Int {
  return ColorUtils.setAlphaComponent(rgb, 255)
}

/**
 * Returns a Color despite its name. For example, an rgb of 0x00FF0000 becomes opaque red,
 * 0xFFFF0000.
 */
public fun RGBColor.colorToLong(): Color {
  return Color(this.colorToArgb())
}

// Hue wheel for the custom color picker, closing back on red.
public fun defaultColors(): List<Color> {
  // With no explicit stops, the sweep gradient spaces these 13 colors evenly, so each of the 12
  // gaps spans 30 degrees.
  return listOf(
    Color(255, 0, 0),
    Color(255, 122, 0),
    Color(255, 195, 0),
    Color(182, 255, 22),
    Color(36, 255, 0),
    Color(0, 255, 137),
    Color(0, 255, 248),
    Color(0, 148, 255),
    Color(0, 77, 255),
    Color(22, 0, 255),
    Color(151, 0, 255),
    Color(255, 0, 231),
    Color(255, 0, 0),
  )
}
