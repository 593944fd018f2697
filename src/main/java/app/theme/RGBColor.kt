package app.theme

import color.ColorConverter

/**
 * Holds only the low 24 bits; alpha or any higher bits of the input are discarded in init.
 */
class RGBColor(rgb: Int) {
    /**
     * The packed rgb integer.
     */
    val value: Int

    val red: Int
        get() = value shr 16 and 0xff

    val green: Int
        get() = value shr 8 and 0xff

    val blue: Int
        get() = value and 0xff

    val rgb: Int
        get() = value


    /**
     * Component values are checked first, so 256 throws instead of spilling into the neighbouring
     * channel.
     */
    constructor(red: Int, green: Int, blue: Int) : this(packChecked(red, green, blue)) {
    }


    /**
     * Creates a RGBColor from the given HSL color.
     *
     * @param hslColor The HSL color.
     */
    constructor(hslColor: HSLColor) : this(ColorConverter.hslToArgb(hslColorToFloats(hslColor))) {
    }

    init {
        // The mask drops alpha from hslToArgb output, so equality and hashCode depend on red,
        // green and blue alone.
        this.value = rgb and 0x00FFFFFF
    }


    /**
     * Compares the supplied object with this RGBColor for equality.
     */
    override fun equals(other: Any?): Boolean {
        // Equal packed values mean equal colors, which makes set-based duplicate detection in
        // combination selection work on visible RGB.
        return other is RGBColor && other.value == this.value
    }

    override fun hashCode(): Int {
        return this.value
    }

    /**
     * @return A readable representation of this color.
     */
    override fun toString(): String {
        return "Color[r=" + this.red + ",g=" + this.green + ",b=" + this.blue + "]"
    }

    companion object {
        /**
         * a black RGB Color
         */
        val black: RGBColor
            get() = RGBColor(0, 0, 0)

        /**
         * a white RGB Color
         */
        val white: RGBColor
            get() = RGBColor(255, 255, 255)

        fun checkRange(red: Int, green: Int, blue: Int) {
            var outOfRange = false
            var errorMessage = ""
            if (red < 0 || red > 255) {
                errorMessage += " Red"
                outOfRange = true
            }
            if (green < 0 || green > 255) {
                errorMessage += " Green"
                outOfRange = true
            }
            if (blue < 0 || blue > 255) {
                errorMessage += " Blue"
                outOfRange = true
            }
            if (outOfRange) {
                throw IllegalArgumentException("Color parameter outside of expected range:" + errorMessage)
            }
        }

        /**
         * Checks the range of the three rgb color components and packs them into a single rgb integer.
         *
         * @param red   8 bit red component
         * @param green 8 bit green component
         * @param blue  8 bit blue component
         * @return int rgb integer
         */
        private fun packChecked(red: Int, green: Int, blue: Int): Int {
            checkRange(red, green, blue)
            return pack(red, green, blue)
        }

        /**
         * Packs the three rgb color components into a single rgb integer.
         *
         * @param red   8 bit red component
         * @param green 8 bit green component
         * @param blue  8 bit blue component
         * @return int rgb integer
         */
        private fun pack(red: Int, green: Int, blue: Int): Int {
            // Each component is masked to 8 bits before shifting, e.g. red 0x12, green 0x34, blue
            // 0x56 packs to 0x123456.
            return (red and 0x0000ff shl 16
                    or ((green and 0x0000ff shl 8)
                    ) or (blue and 0x0000ff))
        }

        /**
         * Utility method to convert an HSL color to a raw float array (H: [0-360], S: [0..1], L: [0..1])
         *
         * @param hslColor the HSLColor to be converted into raw floats
         * @return a float array with the given HSL color
         */
        private fun hslColorToFloats(hslColor: HSLColor): FloatArray {
            // Narrowing to float loses precision, so close HSL doubles may convert to the same
            // RGB.
            return floatArrayOf(
                hslColor.hue.toFloat(),
                hslColor.saturation.toFloat(),
                hslColor.luminance.toFloat()
            )
        }
    }
}
