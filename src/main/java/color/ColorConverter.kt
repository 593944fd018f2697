/*
 * Converts colors between HSL and packed opaque ARGB ints. hslToArgb picks one of six 60-degree
 * hue sectors to decide which channel gets the chroma and which gets the intermediate value. It
 * then clamps each channel and packs the result through Color2.packRgb. rgbToHsl runs the other
 * way and writes into a caller-supplied array. Both directions use the shared clamp helpers.
 */
package color

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Conversions between HSL components and packed ARGB color ints.
 */
object ColorConverter {
    /**
     * Converts [hsl] (hue 0..360, saturation and lightness 0..1) to an opaque ARGB color int.
     */
    fun hslToArgb(hsl: FloatArray): Int {
        val h: Float = hsl[0]
        val s: Float = hsl[1]
        val l: Float = hsl[2]
        // Chroma c shrinks toward zero as lightness nears 0 or 1. m lifts every channel to the
        // right lightness, and x is the second-largest channel's share of the chroma. For example,
        // hsl [120, 1, 0.5] gives c = 1, m = 0, x = 0.
        val c: Float = (1.0f - abs((2.0f * l) - 1.0f)) * s
        val m: Float = l - (0.5f * c)
        val x: Float = c * (1.0f - abs(((h / 60.0f) % 2.0f) - 1.0f))
        val red: Int
        val green: Int
        val blue: Int
        // The sector is the truncated hue divided by 60. In the example, 120 falls in sector 2,
        // giving red 0, green 255, blue 0.
        when (h.toInt() / 60) {
            0 -> {
                val tmp = (c + m) * 255.0f
                red = tmp.roundToInt()
                green = ((x + m) * 255.0f).roundToInt()
                blue = (255.0f * m).roundToInt()
            }

            1 -> {
                red = ((x + m) * 255.0f).roundToInt()
                green = ((c + m) * 255.0f).roundToInt()
                blue = (255.0f * m).roundToInt()
            }

            2 -> {
                red = (255.0f * m).roundToInt()
                green = ((c + m) * 255.0f).roundToInt()
                blue = (255.0f * (x + m)).roundToInt()
            }

            3 -> {
                red = (255.0f * m).roundToInt()
                green = ((x + m) * 255.0f).roundToInt()
                blue = (255.0f * (c + m)).roundToInt()
            }

            4 -> {
                red = ((x + m) * 255.0f).roundToInt()
                green = (255.0f * m).roundToInt()
                blue = (255.0f * (c + m)).roundToInt()
            }

            // A hue of exactly 360 gives sector 6, which is handled like sector 5. There x is 0,
            // so the result is pure red, the same as a hue of 0.
            5, 6 -> {
                red = ((c + m) * 255.0f).roundToInt()
                green = (255.0f * m).roundToInt()
                blue = (255.0f * (x + m)).roundToInt()
            }

            else -> {
                // Any hue whose sector falls outside 0..6, such as 420, produces black.
                red = 0
                green = 0
                blue = 0
            }
        }
        // Clamping keeps an out-of-range channel from spilling into neighbouring bytes when
        // packRgb shifts and ORs the channels.
        return Color2.packRgb(
            clampInt(red, 0, 255),
            clampInt(green, 0, 255),
            clampInt(blue, 0, 255)
        )
    }

    /**
     * Converts 0..255 [r], [g], [b] components to HSL.
     *
     * The result is written as hue in [0, 360], saturation and lightness in [0, 1].
     *
     * @param outHsl An float array for representing color in HSL model.
     * @see hslToArgb
     */
    fun rgbToHsl(r: Int, g: Int, b: Int, outHsl: FloatArray) {
        // Normalize to 0..1
        val rNorm: Float = r / 255.0f
        val gNorm: Float = g / 255.0f
        val bNorm: Float = b / 255.0f


        val cMax = maxOf(rNorm, gNorm, bNorm)
        val cMin = minOf(rNorm, gNorm, bNorm)
        val delta = cMax - cMin


        var h: Float
        val s: Float
        // Lightness is the midpoint of the largest and smallest normalized channels.
        val l = (cMax + cMin) / 2f

        when {
            // Outside this gray case, delta is positive and l lies strictly between 0 and 1. So
            // neither the hue division nor the saturation division can divide by zero.
            cMax == cMin -> {
                // Achromatic (gray)
                h = 0f
                s = 0f
            }

            else -> {
                // Saturation depends on lightness
                s = delta / (1f - abs(2f * l - 1f))

                // Red is checked first, then green, so ties pick the earlier channel. For example,
                // r = g = 255 and b = 0 takes the red branch, giving 1 × 60 = 60 degrees.
                h = when (cMax) {
                    rNorm -> {
                        // Red is max
                        val rawHue = (gNorm - bNorm) / delta % 6f
                        rawHue
                    }

                    gNorm -> {
                        // Green is max
                        val rawHue = (bNorm - rNorm) / delta + 2f
                        rawHue
                    }

                    else -> {
                        // Blue is max
                        val rawHue = (rNorm - gNorm) / delta + 4f
                        rawHue
                    }
                }

                // Scales the sector-relative value to degrees. For r 255, g 128, b 0, the red
                // branch gives about 0.502, so h becomes about 30.1.
                h *= 60f
            }
        }

        h %= 360f
        // The red branch can yield a negative hue. For r 255, g 0, b 128, h is about -30.1, which
        // becomes 329.9.
        if (h < 0) h += 360f

        // Clamping holds each output to its documented range even when the inputs lie outside
        // 0..255.
        outHsl[0] = clampFloat(h, 0f, 360f)
        outHsl[1] = clampFloat(s, 0f, 1f)
        outHsl[2] = clampFloat(l, 0f, 1f)
    }


    /**
     * Both bounds are inclusive, so a value equal to min or max is returned unchanged.
     */
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    /**
     * This is the integer counterpart of clampFloat, used to keep each channel in 0..255 before
     * packing.
     */
    fun clampInt(value: Int, min: Int, max: Int): Int {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }
}
