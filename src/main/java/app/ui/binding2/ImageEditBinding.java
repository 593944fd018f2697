/*
 * Binds the activity_image_edit layout into one holder. Its ConstraintLayout root has two
 * guidelines, a CropImageView, three icon images, a progress bar, a rotation slider with its value
 * text, and cancel and done labels. The one-argument inflate forwards to the three-argument form
 * with no parent; that form inflates the tree, optionally attaches it and passes it to bind. bind
 * resolves the eleven child IDs in order and builds the holder only when each is present;
 * otherwise it throws, naming the first missing ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.canhub.cropper.CropImageView;
import com.evrolor.image.ui.RotationSliderView;
import androidx.viewbinding.ViewBindings;

public final class ImageEditBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineCenter;

    /**
     * The field name differs from its layout ID: the crop view is found under iev_image_edit.
     */
    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final AppCompatImageView ivAspectRatio;

    @NonNull
    public final AppCompatImageView ivReset;

    @NonNull
    public final AppCompatImageView ivTileRight;

    /**
     * Found under pb_loading rather than under an ID matching the field name.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RotationSliderView rotationSlider;

    @NonNull
    public final TextView rotationValue;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDone;

    public ImageEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
            @NonNull CropImageView cropImageView, @NonNull AppCompatImageView ivAspectRatio,
            @NonNull AppCompatImageView ivReset, @NonNull AppCompatImageView ivTileRight,
            @NonNull ProgressBar progressBar, @NonNull RotationSliderView rotationSlider,
            @NonNull TextView rotationValue, @NonNull TextView tvCancel, @NonNull TextView tvDone) {
        this.rootView = rootView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineCenter = guidelineCenter;
        this.cropImageView = cropImageView;
        this.ivAspectRatio = ivAspectRatio;
        this.ivReset = ivReset;
        this.ivTileRight = ivTileRight;
        this.progressBar = progressBar;
        this.rotationSlider = rotationSlider;
        this.rotationValue = rotationValue;
        this.tvCancel = tvCancel;
        this.tvDone = tvDone;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand. When attachToParent is true, parent
        // must be non-null, or addView is called on null.
        View root = inflater.inflate(LayoutIds.activity_image_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageEditBinding.bind(root);
    }

    @NonNull
    public static ImageEditBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the code after the labelled block can report
        // it. A break leaves id at the failing ID: for example, a missing rotation_slider after
        // six successful lookups leaves id equal to ViewIds.rotation_slider.
        int id;
        missingId: {
            // Guidelines are views too, and must exist in the layout like any other child or
            // binding fails.
            id = ViewIds.guideline_bottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = ViewIds.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = ViewIds.iev_image_edit;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = ViewIds.iv_aspect_ratio;
            AppCompatImageView ivAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (ivAspectRatio == null) {
                break missingId;
            }

            id = ViewIds.iv_reset;
            AppCompatImageView ivReset = ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = ViewIds.iv_tile_right;
            AppCompatImageView ivTileRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTileRight == null) {
                break missingId;
            }

            id = ViewIds.pb_loading;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.rotation_slider;
            RotationSliderView rotationSlider = ViewBindings.findChildViewById(rootView, id);
            if (rotationSlider == null) {
                break missingId;
            }

            id = ViewIds.rotation_value;
            TextView rotationValue = ViewBindings.findChildViewById(rootView, id);
            if (rotationValue == null) {
                break missingId;
            }

            id = ViewIds.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = ViewIds.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The root is cast here, so a root
            // that is not a ConstraintLayout fails with ClassCastException only after every child
            // was found.
            return new ImageEditBinding((ConstraintLayout) rootView, guidelineBottom, guidelineCenter, cropImageView, ivAspectRatio, ivReset, ivTileRight, progressBar, rotationSlider, rotationValue, tvCancel, tvDone);
        }
        // getResourceName converts the numeric ID into a readable name for the exception. An ID
        // unknown to the resources would make it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
