/*
 * Binds the video picker item: a PickableLayout root with a thumbnail, a video icon and a duration
 * text. bind checks the children in a fixed order, iv_picker_image, then iv_video_icon, then
 * tv_duration, and stops at the first one missing. inflate builds the layout unattached,
 * optionally adds it to parent, and delegates to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrolor.image.ui.melrebex.PickableLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for `item_element_picker_video.xml`.
 */
public final class PickerVideoItemBinding {

    // Root view
    public final PickableLayout rootView;

    // Fields
    public final AppCompatImageView ivPickerImage;
    public final ImageView ivVideoIcon;
    /**
     * Same object as rootView; both come from the one cast of the root in bind.
     */
    public final PickableLayout pickableLayout;
    public final TextView tvDuration;

    public PickerVideoItemBinding(
            PickableLayout rootView,
            AppCompatImageView ivPickerImage,
            ImageView ivVideoIcon,
            PickableLayout pickableLayout,
            TextView tvDuration
    ) {
        this.rootView = rootView;
        this.ivPickerImage = ivPickerImage;
        this.ivVideoIcon = ivVideoIcon;
        this.pickableLayout = pickableLayout;
        this.tvDuration = tvDuration;
    }

    public PickableLayout getRootView() {
        return rootView;
    }

    /**
     * Binds the given root view into a PickerVideoItemBinding.
     *
     * @param rootView The root view of your layout file.
     * @return An instance of PickerVideoItemBinding.
     */
    public static PickerVideoItemBinding bind(View rootView) {

        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId:
        {
            id = ViewIds.iv_picker_image;
            AppCompatImageView ivPickerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPickerImage == null) {
                break missingId;
            }

            id = ViewIds.iv_video_icon;
            ImageView ivVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVideoIcon == null) {
                break missingId;
            }

            // The root cast sits between lookups. A missing image or icon is reported before a
            // wrong root class, but a wrong root class throws ClassCastException before
            // tv_duration is checked.
            PickableLayout pickableLayout = (PickableLayout) rootView;

            id = ViewIds.tv_duration;
            TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // pickableLayout is passed twice, filling rootView and pickableLayout with the same
            // view.
            return new PickerVideoItemBinding(pickableLayout, ivPickerImage, ivVideoIcon,
                    pickableLayout, tvDuration);
        }
        // id names the first failed lookup only. For example, if both the icon and the duration
        // text are missing, only iv_video_icon is reported, because the block exits at the first
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PickerVideoItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent false makes inflate return the item root, not parent, which bind
        // requires; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_element_picker_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
