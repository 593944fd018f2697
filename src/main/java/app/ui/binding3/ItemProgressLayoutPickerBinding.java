/*
 * Binds the item_progress_layout_picker layout, a LinearLayout root holding a Lottie animation
 * view and a text view. inflate creates the view and passes it to bind, which looks up the
 * animation first and the text second and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class ItemProgressLayoutPickerBinding {
    /**
     * The root view, a LinearLayout.
     */
    public final LinearLayout root;

    /**
     * LottieAnimationView from ViewIds.lav_progress, required by bind.
     */
    public final com.airbnb.lottie.LottieAnimationView lavProgress;

    /**
     * TextView from ViewIds.tv_text, required by bind.
     */
    public final android.widget.TextView tvText;

    public ItemProgressLayoutPickerBinding(
            LinearLayout root,
            com.airbnb.lottie.LottieAnimationView lavProgress,
            android.widget.TextView tvText) {
        this.root = root;
        this.lavProgress = lavProgress;
        this.tvText = tvText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemProgressLayoutPickerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout params; attachment is
        // done explicitly below.
        View root = inflater.inflate(LayoutIds.item_progress_layout_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemProgressLayoutPickerBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.lav_progress;
            com.airbnb.lottie.LottieAnimationView lavProgress = (com.airbnb.lottie.LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavProgress == null) {
                break missingId;
            }

            // Reached only if lav_progress was found; a failure here reports tv_text.
            id = ViewIds.tv_text;
            android.widget.TextView tvText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // ClassCastException if the root is not a LinearLayout.
            return new ItemProgressLayoutPickerBinding((LinearLayout) rootView, lavProgress, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
