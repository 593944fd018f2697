/*
 * Binds the text picker item, a PickableLayout root holding one TextView. bind casts the root
 * first and then looks up the text view by id, throwing with its resource name if it is absent.
 * inflate builds the layout unattached, optionally adds it to parent, and delegates to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrolor.image.ui.melrebex.PickableLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for `item_element_picker_text.xml`.
 */
public final class PickerTextItemBinding {

    // Root view
    public final PickableLayout rootView;

    // Fields
    public final PickableLayout pickableLayout;
    public final TextView tvPickerText;

    public PickerTextItemBinding(PickableLayout rootView, PickableLayout pickableLayout, TextView tvPickerText) {
        this.rootView = rootView;
        this.pickableLayout = pickableLayout;
        this.tvPickerText = tvPickerText;
    }

    public PickableLayout getRootView() {
        return rootView;
    }

    /**
     * Binds the given root view into a PickerTextItemBinding.
     *
     * @param rootView The root view of your layout file.
     * @return An instance of PickerTextItemBinding.
     */
    public static PickerTextItemBinding bind(View rootView) {

        // The cast runs before any lookup, so a root of the wrong class fails with
        // ClassCastException even when the text view exists.
        PickableLayout pickableLayout = (PickableLayout) rootView;
        int id;
        missingId:
        {
            id = ViewIds.tv_picker_text;
            TextView tvPickerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPickerText == null) {
                break missingId;
            }

            // The root fills both rootView and pickableLayout, so the two fields always refer to
            // the same view.
            return new PickerTextItemBinding(pickableLayout, pickableLayout, tvPickerText);
        }
        // Reached only when tv_picker_text was not found; id holds that id, and its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PickerTextItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent false makes inflate return the PickableLayout root that bind casts;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_element_picker_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
