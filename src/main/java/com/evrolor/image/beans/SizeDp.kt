package com.evrolor.image.beans

/**
 * Size in dp. toString prints the name Size rather than SizeDp.
 */
data class SizeDp(val widthDp: Int, val heightDp: Int) {
    override fun toString(): String = "Size(widthDp=$widthDp, heightDp=$heightDp)"
}
