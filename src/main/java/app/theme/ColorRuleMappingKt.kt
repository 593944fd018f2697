/*
 * Maps each background tone to a background/foreground pair built from one HSL color. Most tones
 * keep its hue and saturation and change only luminance. The two white tones zero hue and
 * saturation for a pure white background. The when has no else branch, so it must cover every
 * tone.
 */
package app.theme

fun BackgroundTone.toCombination(hslColor: HSLColor): HSLColorCombination {
    return when (this) {
        BackgroundTone.PastelleToneBackground -> HSLColorCombination(
            backgroundHSLColor = hslColor.copy(luminance = 0.92),
            foregroundHSLColor = hslColor.copy(luminance = 0.50)
        )
        BackgroundTone.VibrantToneBackground -> HSLColorCombination(
            backgroundHSLColor = hslColor.copy(luminance = 0.62),
            foregroundHSLColor = hslColor.copy(luminance = 0.92)
        )
        BackgroundTone.DarkToneBackground -> HSLColorCombination(
            backgroundHSLColor = hslColor.copy(luminance = 0.32),
            foregroundHSLColor = hslColor.copy(luminance = 0.92)
        )
        // With luminance 1.0 the background is white for any input. Zeroing hue and saturation
        // also makes these backgrounds equal as HSL values.
        BackgroundTone.WhiteBackgroundVibrantForeground -> HSLColorCombination(
            backgroundHSLColor = hslColor.copy(hue=0.0, saturation=0.0, luminance = 1.00),
            foregroundHSLColor = hslColor.copy(luminance = 0.62)
        )
        BackgroundTone.WhiteBackgroundDarkForeground -> HSLColorCombination(
            backgroundHSLColor = hslColor.copy(hue=0.0, saturation=0.0, luminance = 1.00),
            foregroundHSLColor = hslColor.copy(luminance = 0.32)
        )
    }
}
