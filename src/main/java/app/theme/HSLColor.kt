package app.theme

import color.ColorConverter

/**
 * Values are range checked on every construction, including copy, so an out-of-range component
 * throws IllegalArgumentException.
 */
class HSLColor(
        /**
         * The unscaled hue component. Range : [0.0 - 360.0]
         */
        val hue: Double,

        /**
         * The saturation component. Range : [0.0 - 1.0]
         */
        val saturation: Double,

        /**
         * The luminance component. Range : [0.0 - 1.0]
         */
        val luminance: Double) {

    /**
     * Creates a new Color using the specified hue, saturation, and luminance.
     * @param hue The unscaled hue component. Range : [0 - 360]
     * @param saturation The saturation component. Range : [0 - 1]
     * @param luminance The luminance component. Range : [0 - 1]
     */
    init {
        // Bounds are inclusive, so a hue of exactly 360 passes even though it equals 0 on the
        // color wheel.
        checkRange(hue, saturation, luminance)
    }

    /**
     * Creates a HSLColor from the given RGB color.
     * @param rgbColor The RGB color
     */
    constructor(rgbColor : RGBColor) : this(rgbToHsl(rgbColor))

    /**
     * The converter fills floats, so components carry float precision; two RGB inputs giving equal
     * floats yield equal HSLColors.
     */
    private constructor(hsl: FloatArray) : this(
            hsl[0].toDouble(),
            hsl[1].toDouble(),
            hsl[2].toDouble()
    )

    /**
     * Gets a new color with the given components; a null component keeps the value of this color.
     */
    fun copy(hue: Double? = null, saturation: Double? = null, luminance: Double? = null): HSLColor {
        // Null means keep, so passing an explicit value of 0.0 still replaces the component.
        return HSLColor(hue ?: this.hue, saturation ?: this.saturation, luminance ?: this.luminance)
    }

    /**
     * Creates a hashCode based on the hue, saturation and luminance.
     */
    override fun hashCode(): Int {
        var hash = hue.hashCode()
        hash = 31 * hash + saturation.hashCode()
        hash = 31 * hash + luminance.hashCode()
        return hash
    }

    /**
     * Compares the supplied object with this Color for equality in hue, saturation, and luminance.
     */
    override fun equals(other: Any?): Boolean {
        if (other is HSLColor) {
            val o = other
            // Exact double comparison: colors that differ only by rounding are unequal, which
            // affects distinct and set membership upstream.
            return o.hue == this.hue && o.saturation == this.saturation && o.luminance == this.luminance
        } else {
            return false
        }
    }

    /**
     * @return A readable representation of this color.
     */
    override fun toString(): String {
        return "Color[h=" + this.hue + ",s=" + this.saturation + ",l=" + this.luminance + "]"
    }

    companion object {
        private fun checkRange(hue: Double, saturation: Double, luminance: Double) {
            var outOfRange = false
            var errorMessage = ""
            // All failing components are collected before throwing, so the message lists every bad
            // one, e.g. " Hue Luminance".
            if (hue < 0 || hue > 360) {
                errorMessage += " Hue"
                outOfRange = true
            }
            if (saturation < 0 || saturation > 1) {
                errorMessage += " Saturation"
                outOfRange = true
            }
            if (luminance < 0 || luminance > 1) {
                errorMessage += " Luminance"
                outOfRange = true
            }
            if (outOfRange) {
                throw IllegalArgumentException("Color parameter outside of expected range:" + errorMessage)
            }
        }

        /*
         * Converts an RGB color to an HSL float triple.
         */
        private fun rgbToHsl(rgbColor: RGBColor): FloatArray {
            val hsl = FloatArray(3)
            ColorConverter.rgbToHsl(
                rgbColor.red,
                rgbColor.green,
                rgbColor.blue,
                hsl
            )
            return hsl
        }
    }
}
