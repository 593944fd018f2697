/*
 * Wraps the feedback screen layout without data binding variables. inflate inflates the layout
 * unattached and adds it to the parent only when asked. bind then looks up the frame container and
 * the toolbar by id and returns them together with the root. The root must be a ConstraintLayout,
 * and a missing child ends in an exception that names the id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding {

    public final FrameLayout container;

    public final ConstraintLayout root;

    public final Toolbar toolbar;

    public FeedbackBinding(ConstraintLayout root,
                           FrameLayout container, Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot) {
        // Inflation always passes false and attaches by hand afterwards, so when attachToRoot is
        // true the parent must not be null.
        View view = inflater.inflate(LayoutIds.activity_feedback, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static FeedbackBinding bind(View rootView) {
        int id;

        // id is reassigned before each lookup, so on failure it still holds the id that was not
        // found, and the message reports that id.
        id = ViewIds.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The cast throws ClassCastException if the inflated root is not a
                // ConstraintLayout.
                return new FeedbackBinding((ConstraintLayout) rootView, container, toolbar);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
