package activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The activity behind [context] (unwrapping context wrappers), or null when there is none;
 * looked up once per context.
 */
@Composable
fun rememberActivity(context: Context): Activity? = remember(context) {
    var current: Context? = context
    while (current is ContextWrapper && current !is Activity) {
        current = current.baseContext
    }
    current as? Activity
}
