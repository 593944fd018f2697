/*
 * Plain view binding for the empty-state layout. inflate builds the view tree, and bind looks up
 * its button, icon and text by ID and wraps them in a holder with final fields. If a view is
 * absent, bind fails at once with a NullPointerException that names it, so a caller never gets a
 * partly filled binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.talretor.R;

public final class EmptyViewBinding {

    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final AppCompatImageView emptyIcon;

    public final TextView emptyText;

    public EmptyViewBinding(ConstraintLayout rootView, Button actionButton,
                             AppCompatImageView emptyIcon,
                             TextView emptyText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; parent only supplies layout params and
        // addView follows when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyViewBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view; lookups
        // run in the order button, icon, text.
        missingId: {
            id = R.id.btn_action;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.iv_empty_icon;
            AppCompatImageView emptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.tv_empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new EmptyViewBinding((ConstraintLayout) rootView, actionButton, emptyIcon,
                    emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
