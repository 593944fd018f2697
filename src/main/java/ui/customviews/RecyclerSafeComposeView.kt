package ui.customviews

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.core.view.allViews

/**
 * A compose view that looks up a parent CompositionContext from the view tree or the
 * hosting activity when it is created, and only creates its composition once content
 * has been set.
 */
class RecyclerSafeComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    private val contentState = mutableStateOf<(@Composable () -> Unit)?>(null)
    /**
     * Starts as false, so attaching to a window creates no composition until setContent turns this
     * on.
     */
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false

    /**
     * The parent composition context is looked up once, at construction. It comes from the view
     * tree if there is one, otherwise from any view under the activity's content view. If neither
     * has one, it stays null.
     */
    init {
        // Assign a parent composition context before the view is attached
        if (compositionContext == null) {
            // Try the view tree first, then the activity's content views
            val detectedContext = findViewTreeCompositionContext()
                ?: getActivityCompositionContext()

            compositionContext = detectedContext
        }
    }

    @Composable
    override fun Content() {
        // Render the content if available
        contentState.value?.invoke()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return RecyclerSafeComposeView::class.java.name
    }

    fun setContent(content: @Composable () -> Unit) {
        // Turning this on first means a later attach creates the composition. If the view is
        // already attached, the composition is created right away.
        shouldCreateCompositionOnAttachedToWindow = true
        contentState.value = content
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    /**
     * Try to get a composition context from the activity's content view hierarchy
     */
    private fun getActivityCompositionContext(): CompositionContext? {
        // Returns null when no Activity is reached through the chain of ContextWrappers.
        val activity = getActivity() ?: return null

        // Find composition context in activity's content view hierarchy
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null

        // Look for views with composition context
        return contentView.allViews.mapNotNull {
            it.findViewTreeCompositionContext()
        }.firstOrNull()
    }

    /**
     * Get the activity from this context, if possible
     */
    private fun getActivity(): Activity? {
        var context = context
        // Unwraps nested ContextWrappers until an Activity is reached or the chain ends at a
        // non-wrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
