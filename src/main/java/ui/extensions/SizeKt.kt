/*
 * Treats a size as unknown when either side is 0 or -1.
 */
package ui.extensions

import android.util.Size

fun Size.isUnsized(): Boolean = (width == 0 || height == 0 || width == -1 || height == -1)
