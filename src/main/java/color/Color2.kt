package color

abstract class Color2 {

    companion object  {

        /** Packs the components into an opaque ARGB color int. */
        fun packRgb(
            red: Int,
            green: Int,
            blue: Int,
        ): Int {
           // Alpha is always 0xFF. Components are not masked, so values outside 0..255 would spill
           // into neighbouring bytes. Callers pass clamped values.
           return (0xFF000000.toInt() or (red shl 16)) or (green shl 8) or blue

       }
    }

}
