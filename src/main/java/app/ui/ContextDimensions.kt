package app.ui

import android.content.Context

/** [dp] density-independent pixels in pixels of this context's screen, rounded. */
fun Context.dpToPx(dp: Number): Int = DimensionUtils.dpToPx(this, dp)

/** [dp] density-independent pixels in pixels of this context's screen, unrounded. */
fun Context.dpToPxFloat(dp: Number): Float = dp.toFloat() * resources.displayMetrics.density
