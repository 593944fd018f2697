/*
 * View binding for the loading row: inflate builds the row, and bind wraps its root and progress
 * bar or throws a NullPointerException naming the progress bar ID when that view is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.talretor.R;

public final class ProgressItemBinding {

    public final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public ProgressItemBinding(ConstraintLayout rootView,
                                ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; parent only provides layout params, and
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressItemBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the error path with id still set to the
        // missing view's ID.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; anything else fails this cast with
            // ClassCastException.
            return new ProgressItemBinding((ConstraintLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
