/*
 * Walks a Context's chain of ContextWrapper base contexts until it reaches an AppCompatActivity,
 * returning null if the chain ends without one.
 */
package nestedscroll

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable

@Composable
internal fun Context.getActivity(): AppCompatActivity?{
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}
