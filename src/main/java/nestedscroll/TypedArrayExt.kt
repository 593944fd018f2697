/*
 * Returns a styled attribute's int value, or null when the attribute is unset.
 */
package nestedscroll

import android.content.res.TypedArray
import androidx.core.content.res.getIntOrThrow

internal fun TypedArray.getIntOrNull(index: Int) = if (hasValue(index)) getIntOrThrow(index) else null
