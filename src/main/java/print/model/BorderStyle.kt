/*
 * Wraps a border style id and resolves its BorderStyleType on every read.
 */
package print.model

data class BorderStyle (val id: Int) {

    val type : BorderStyleType
        get() {
            return BorderStyleType.getBorderStyleType(id)
        }

}
