package nestedscroll

import android.content.res.TypedArray
import i4.k_2

/**
 * Returns null when the attribute has no value, so an unset index is told apart from a real value.
 */
internal fun TypedArray.getIntOrNull(index: Int) = if (hasValue(index)) k_2.b(this, index) else null
