package typedarray

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/**
 * The drawable at index, or null when the attribute is not set.
 */
fun TypedArray.readDrawable(index: Int): Drawable? = if (hasValue(index)) getDrawable(index) else null
