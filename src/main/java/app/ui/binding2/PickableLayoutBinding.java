/*
 * Binds the pickable_layout views, which are inflated directly into a caller-supplied parent
 * instead of under their own root, so the parent serves as the binding's root. inflate rejects a
 * null parent, inflates the layout into it and then calls bind on the parent. bind resolves eight
 * child IDs in order and either returns the holder or throws, naming the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PickableLayoutBinding {
    /**
     * Typed as plain View because it is whatever container was passed in. Unlike the other
     * bindings here, there is no getRoot and no cast of the root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivGroup;

    @NonNull
    public final AppCompatImageView ivQualityWarningIcon;

    @NonNull
    public final LinearLayout llQualityWarning;

    @NonNull
    public final TextView tvGroup;

    @NonNull
    public final TextView tvImageSelected;

    @NonNull
    public final TextView tvQualityWarning;

    @NonNull
    public final View vImageSelected;

    public PickableLayoutBinding(@NonNull View rootView, @NonNull ImageView ivCheck,
            @NonNull ImageView ivGroup, @NonNull AppCompatImageView ivQualityWarningIcon,
            @NonNull LinearLayout llQualityWarning, @NonNull TextView tvGroup,
            @NonNull TextView tvImageSelected, @NonNull TextView tvQualityWarning,
            @NonNull View vImageSelected) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivGroup = ivGroup;
        this.ivQualityWarningIcon = ivQualityWarningIcon;
        this.llQualityWarning = llQualityWarning;
        this.tvGroup = tvGroup;
        this.tvImageSelected = tvImageSelected;
        this.tvQualityWarning = tvQualityWarning;
        this.vImageSelected = vImageSelected;
    }

    @NonNull
    public static PickableLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check runs despite @NonNull, since the annotation alone does not stop a
        // null at run time. It fails with the message parent before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The layout's views are inflated straight into the parent, which becomes the root.
            inflater.inflate(LayoutIds.pickable_layout, parent);
            return PickableLayoutBinding.bind(parent);
        }
    }

    /**
     * Works on any view, not only on a parent filled by inflate; it only checks that the eight IDs
     * exist beneath rootView. If the layout was inflated into the same parent more than once, each
     * lookup takes whichever matching view it reaches first.
     */
    @NonNull
    public static PickableLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView ivCheck;
            id = ViewIds.iv_check;
            ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = ViewIds.iv_group;
            ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivGroup == null) {
                break missingId;
            }

            id = ViewIds.iv_quality_warning_icon;
            AppCompatImageView ivQualityWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivQualityWarningIcon == null) {
                break missingId;
            }

            id = ViewIds.ll_quality_warning;
            LinearLayout llQualityWarning = ViewBindings.findChildViewById(rootView, id);
            if (llQualityWarning == null) {
                break missingId;
            }

            id = ViewIds.tv_group;
            TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvGroup == null) {
                break missingId;
            }

            id = ViewIds.tv_image_selected;
            TextView tvImageSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvImageSelected == null) {
                break missingId;
            }

            id = ViewIds.tv_quality_warning;
            TextView tvQualityWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvQualityWarning == null) {
                break missingId;
            }

            id = ViewIds.v_image_selected;
            View vImageSelected = ViewBindings.findChildViewById(rootView, id);
            if (vImageSelected == null) {
                break missingId;
            }

            // No cast is needed, because rootView is stored as a plain View, so the root may be
            // any view type.
            return new PickableLayoutBinding(rootView, ivCheck, ivGroup, ivQualityWarningIcon, llQualityWarning, tvGroup, tvImageSelected, tvQualityWarning, vImageSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
