package app.theme

import kotlin.math.max
import util.rotateList

fun withMinSaturation(hslColor: HSLColor): HSLColor {
    val saturationMin = 0.3
    return hslColor.copy(saturation = max(hslColor.saturation, saturationMin))
}

/**
 * Drops every color whose hue lies within a few degrees above the hue of the last kept color.
 */
fun removeSimilarHues(hslColors: List<HSLColor>): List<HSLColor> {
    // The distance is measured forward modulo 360, e.g. last 355 and current 3 gives (3 - 355 +
    // 360) % 360 = 8, under 10, so current is dropped.
    val similarHueMinDistance = 10.0
    return hslColors.fold(emptyList<HSLColor>()) { acc, current ->
        val last = acc.lastOrNull() ?: return@fold acc.plus(current)
        if ((current.hue - last.hue + 360) % 360 < similarHueMinDistance) acc else acc.plus(current)
    }
}

/**
 * Sorts the colors by hue and rotates the list so that the heaviest color comes first.
 */
fun rotateToMaxWeight(dominantHSLColors: List<DominantHSLColor>) : List<DominantHSLColor> {
    val hueSortedDominantHSLColors = dominantHSLColors.sortedWith { d1, d2 -> d1.hslColor.hue compareTo d2.hslColor.hue }

    // With an empty list maxByOrNull gives null and the index falls back to 0; ties keep the first
    // heaviest in hue order.
    val maxWeightIndex = hueSortedDominantHSLColors.withIndex().maxByOrNull { it.value.weight }?.index ?: 0
    return hueSortedDominantHSLColors.rotateList(maxWeightIndex)
}
