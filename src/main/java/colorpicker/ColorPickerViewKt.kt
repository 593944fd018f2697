/*
 * Shows a color-combination picker: a title, a scrollable grid of combinations, then a row of
 * recent combinations beside a button that opens a custom picker. The grid is built once per
 * colorCombinations value: a default column followed by the transposed input lists, each shown as
 * one column. Taps in the grid and in the recents row both report the tapped combination through
 * onSelectedCombinationChanged with true, and the custom button only invokes its callback.
 */
package colorpicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import app.res.R
import app.resources.LazyRowWithShadows
import app.resources.ColorFillerItem
import app.resources.ColorItem
import app.resources.CustomColorPickerItem
import app.theme.RGBColor
import app.theme.RGBColorCombination
import app.theme2.talretorTypography
import ui.customviews.TalretorText
import ui.extensions.transpose

/**
 * White-and-black pair placed at the top of the grid's first column.
 */
val defaultCombination: RGBColorCombination = RGBColorCombination(RGBColor.white, RGBColor.black)

/**
 * Returns a mutable list whose first entry is the default column, followed by whatever transpose
 * yields for the input.
 */
private fun buildCombinationList(colorCombinations: List<List<RGBColorCombination>>): MutableList<List<RGBColorCombination?>> {
    val defaultList = buildList<RGBColorCombination?> {
        add(defaultCombination)
        // Pads with nulls so the first column has one cell per input list; with 3 lists it becomes
        // [default, null, null]. With 0 or 1 list the loop adds nothing and the column holds just
        // the default.
        for (i in 1 until colorCombinations.size) {
            add(null)
        }
    }
    return mutableListOf<List<RGBColorCombination?>>(defaultList).apply {
        // Added after the default column, so the default combination always renders first.
        addAll(transpose(colorCombinations))
    }
}

@Composable
fun ColorPickerView(
    pickerText: String,
    colorCombinations: List<List<RGBColorCombination>>,
    selectedCombination: RGBColorCombination,
    recentCombinations: List<RGBColorCombination>,
    shadowColor: Long,
    onSelectedCombinationChanged: (RGBColorCombination, Boolean) -> Unit,
    onClickCustomCombinationPicker: () -> Unit,
) {
    /**
     * Build the history list in a transposed way to display it as a grid.
     * The first list holds the default combination padded with nulls, the others are the
     * transposed color combinations, so each list is displayed as one column.
     */
    val history by remember(colorCombinations) {
        // Keyed on colorCombinations, so the grid is rebuilt whenever different combinations are
        // passed.
        mutableStateOf(buildCombinationList(colorCombinations))
    }

    Column(modifier = Modifier.fillMaxWidth()) {

        TalretorText(
            text = pickerText,
            style = talretorTypography.title,
            modifier = Modifier
                .padding(horizontal = 16.dp),
        )

        // Shared as the height of both scrolling rows.
        val itemSize = 48.dp

        LazyRowWithShadows(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentPadding = PaddingValues(horizontal = 12.dp),
            shadowColorComposited = shadowColor,
            shadowStartAlpha = 0f,
            shadowEndAlpha = 0.8f,
            height = itemSize,
        ) {
            // Each history entry becomes one vertical column of cells.
            items(history) { combinations ->
                Column {
                    // A null entry renders ColorFillerItem, so padding cells still take up space
                    // and keep the columns aligned.
                    combinations.forEach { combination ->
                        combination?.let {
                            // A cell is marked selected by equality with selectedCombination, so
                            // every equal combination in the grid is highlighted.
                            ColorItem(
                                combination = it,
                                selected = it == selectedCombination
                            ) { combination ->
                                onSelectedCombinationChanged(combination, true)
                            }
                        } ?: ColorFillerItem()
                    }
                }
            }
        }

        //text labels representing the eventual two rows
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        ) {
            TalretorText(
                text = stringResource(R.string.color_picker_recents),
                style = talretorTypography.title,
                modifier = Modifier.weight(1f),
            )

            // Sits above the custom picker item, while the weighted recents label fills the rest
            // of the width.
            TalretorText(
                text = stringResource(R.string.main_custom),
                style = talretorTypography.title,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, end = 12.dp),
        ) {
            // weight(1f) gives the recents row whatever width the custom picker item leaves.
            LazyRowWithShadows(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 48.dp),
                contentPadding = PaddingValues(horizontal = 12.dp),
                shadowColorComposited = shadowColor,
                shadowStartAlpha = 0f,
                shadowEndAlpha = 0.8f,
                height = itemSize,
            ) {
                // Shown in the order given, with no default or filler cells.
                items(recentCombinations) { combination ->
                    ColorItem(combination = combination, selected = combination == selectedCombination) {
                        onSelectedCombinationChanged(it, true)
                    }
                }
            }

            CustomColorPickerItem {
                onClickCustomCombinationPicker.invoke()
            }
        }
    }
}

// Color value with the alpha channel forced to fully opaque
fun RGBColor.toOpaqueColorInt(): Int = ColorUtils.setAlphaComponent(rgb, 255)

/**
 * Wraps the raw int as it is, leaving the alpha channel untouched, unlike toOpaqueColorInt.
 */
fun Int.toRGBColor(): RGBColor = RGBColor(this)
