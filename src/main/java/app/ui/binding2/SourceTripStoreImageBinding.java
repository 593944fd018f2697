/*
 * Binds the item_source_trip_store_image layout: a ConstraintLayout root with one ImageView.
 * inflate creates the tree detached, optionally adds it to parent, and calls bind. bind looks up
 * the image and either returns the holder or throws, naming the missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SourceTripStoreImageBinding {
    public final ConstraintLayout rootView;

    /**
     * The field name differs from its ID: the image is found under the ID iv.
     */
    public final ImageView image;

    public SourceTripStoreImageBinding(ConstraintLayout rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SourceTripStoreImageBinding bind(View rootView) {
        int id;
        missingId: {
            ImageView image;

            id = ViewIds.iv;
            image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new SourceTripStoreImageBinding((ConstraintLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SourceTripStoreImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since the root is added by addView
        // rather than by the inflater.
        View root = inflater.inflate(LayoutIds.item_source_trip_store_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SourceTripStoreImageBinding.bind(root);
    }
}
