/*
 * Sets Compose content as an activity's content view. If the first child of the
 * android.R.id.content container is already a ComposeView, that view gets the new parent context
 * and content. Otherwise a new ComposeView is built with them, and ensureViewTreeOwners prepares
 * the decor view. The view is then installed with wrap-content size.
 */
package launcher;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.p1_2;
import androidx.lifecycle.q1_2;

import a9.g_2;

import app.lifecycle.ComponentActivity;

import c1.CompositionContext;

import kotlin.jvm.functions.Function2;

public abstract class ComposeViewSetter {

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static final void setComposeContent(ComponentActivity activity, CompositionContext parentContext, Function2 content) {
        // Find the root content ViewGroup
        ViewGroup contentViewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // getChildAt(0) returns null on an empty container, which falls through to creating a new
        // view.
        View existingView = contentViewGroup.getChildAt(0);

        ComposeView composeView = null;
        if (existingView instanceof ComposeView) {
            composeView = (ComposeView) existingView;
        }

        if (composeView != null) {
            // Update the existing ComposeView
            composeView.setParentCompositionContext(parentContext);
            composeView.setContent(content);
        } else {
            // Create a new ComposeView
            ComposeView newView = new ComposeView(activity, null, 0, 6, null);
            newView.setParentCompositionContext(parentContext);
            newView.setContent(content);

            // Done before setContentView, so the decor view is prepared before the new view is
            // attached to it.
            ensureViewTreeOwners(activity);
            activity.setContentView(newView, wrapContentParams);
        }
    }


    /**
     * Bit 1 of i marks a defaulted parentContext and replaces it with null; obj is not read.
     */
    public static void setComposeContentDefaults(ComponentActivity activity, CompositionContext parentContext, Function2 content, int i, Object obj) {
        if ((i & 1) != 0) {
            parentContext = null;
        }
        setComposeContent(activity, parentContext, content);
    }

    public static final void ensureViewTreeOwners(ComponentActivity componentActivity) {
        View decorView = componentActivity.getWindow().getDecorView();
        // For each of the three pairs, b(decorView, activity) is called only when a(decorView)
        // returns null.
        if (p1_2.a(decorView) == null) {
            p1_2.b(decorView, componentActivity);
        }

        if (q1_2.a(decorView) == null) {
            q1_2.b(decorView, componentActivity);
        }

        if (g_2.a(decorView) == null) {
            g_2.b(decorView, componentActivity);
        }
    }
}
