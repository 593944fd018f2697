package ui.extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * The first locale of the context's configuration, or the default locale when it lists none.
 */
val Context.locale: Locale
    get() = ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

/**
 * The lifecycle scope of the activity (or other lifecycle owner) this context belongs to,
 * unwrapping context wrappers; jobs launched in it end when that activity is destroyed.
 */
fun Context.getActivityScope(): CoroutineScope {
    var context: Context = this
    while (true) {
        if (context is LifecycleOwner) return context.lifecycleScope
        context = (context as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("$this does not belong to a lifecycle owner")
    }
}
