/*
 * Holds typed references to the views of the activity_book_elements layout: a ConstraintLayout
 * root, an add button, a FrameLayout content container and a toolbar. Callers either inflate the
 * layout, which always finishes in bind, or hand an already inflated root to bind. bind looks up
 * each child by id and builds the holder only when all three are found; otherwise it throws,
 * naming the first missing id.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class ActivityBookElementsBinding {
    /**
     * The root view, a androidx.constraintlayout.widget.ConstraintLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Add button.
     */
    public final androidx.appcompat.widget.AppCompatButton btnAdd;

    /**
     * Place holder for content.
     */
    public final android.widget.FrameLayout container;

    /**
     * Found under ViewIds.toolbar; like the other view fields it is non-null whenever the holder
     * came from bind.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityBookElementsBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.appcompat.widget.AppCompatButton btnAdd,
            android.widget.FrameLayout container,
            androidx.appcompat.widget.Toolbar toolbar) {
        this.root = root;
        this.btnAdd = btnAdd;
        this.container = container;
        this.toolbar = toolbar;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityBookElementsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBookElementsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.activity_book_elements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBookElementsBinding bind(View rootView) {
        int id;
        // Each break leaves the block early, skipping the return.
        missingId: {
            id = ViewIds.btn_add;
            androidx.appcompat.widget.AppCompatButton btnAdd = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = ViewIds.container;
            android.widget.FrameLayout container = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityBookElementsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnAdd, container, toolbar);
        }
        // id still holds the lookup that failed, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
