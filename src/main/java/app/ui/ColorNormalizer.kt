package app.ui

/**
 * The colour as "#RRGGBB" for Color.parseColor; the alpha byte of the int is dropped.
 */
fun normalizeColor(color: Int): String = String.format("#%06X", 0xFFFFFF and color)
