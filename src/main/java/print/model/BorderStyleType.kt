/*
 * Lists the two border styles, each keyed by an integer id, and looks up a style by id.
 */
package print.model

enum class BorderStyleType(val id: Int) {
    DEFAULT(0), THICKER(1);

    companion object {
        /**
         * A null id yields DEFAULT, and any id other than 0 or 1 throws IllegalStateException.
         */
        fun getBorderStyleType(integer: Int?): BorderStyleType {
            return when (integer) {
                null -> DEFAULT
                DEFAULT.id -> DEFAULT
                THICKER.id -> THICKER
                else -> {
                    throw IllegalStateException("unexpected border style id:" + integer)
                }
            }
        }
    }
}
