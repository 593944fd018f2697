package extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The coroutine scope of the activity behind this context, found by unwrapping context wrappers
 * (a view's context is often a wrapper of its activity). Work launched in it is cancelled when that
 * activity is destroyed. Throws when no lifecycle owner stands behind the context.
 */
fun Context.lifecycleCoroutineScope(): LifecycleCoroutineScope {
    var current: Context = this
    while (current !is LifecycleOwner) {
        current = (current as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("No lifecycle owner behind $this")
    }
    return current.lifecycleScope
}
