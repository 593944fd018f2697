/*
 * Holds typed references to the views of the full-screen photo item: a loading progress view and a
 * PhotoView under a HackyRelativeLayout root. inflate creates the layout unattached, optionally
 * adds it to the parent, and hands it to bind. bind looks up each child by id and throws with the
 * missing id's resource name if one is absent, so every built binding has non-null fields.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.HackyRelativeLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for `item_full_screen_photo.xml`.
 */
public final class FullScreenPhotoBinding {

    // Root view
    public final HackyRelativeLayout rootView;

    // Fields
    public final ContentLoadingFullProgressView clfpFullImageLoading;
    public final PhotoView pagerPhotosFullscreen;

    public FullScreenPhotoBinding(
            HackyRelativeLayout rootView,
            ContentLoadingFullProgressView clfpFullImageLoading,
            PhotoView pagerPhotosFullscreen
    ) {
        this.rootView = rootView;
        this.clfpFullImageLoading = clfpFullImageLoading;
        this.pagerPhotosFullscreen = pagerPhotosFullscreen;
    }

    public HackyRelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Binds the given root view into a FullScreenPhotoBinding.
     *
     * @param rootView The root view of your layout file.
     * @return An instance of FullScreenPhotoBinding.
     */
    public static FullScreenPhotoBinding bind(View rootView) {

        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId:
        {
            id = ViewIds.clfp_full_image_loading;
            ContentLoadingFullProgressView clfpFullImageLoading = (ContentLoadingFullProgressView) ViewBindings.findChildViewById(rootView, id);
            if (clfpFullImageLoading == null) {
                break missingId;
            }

            id = ViewIds.pager_photos_fullscreen;
            PhotoView pagerPhotosFullscreen = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (pagerPhotosFullscreen == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another class throws
            // ClassCastException instead of the missing-view exception.
            return new FullScreenPhotoBinding((HackyRelativeLayout) rootView, clfpFullImageLoading,
                    pagerPhotosFullscreen);
        }
        // Reached only through a break. id still holds the id whose lookup returned null, e.g.
        // pager_photos_fullscreen when only the PhotoView is absent, and getResourceName turns it
        // into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FullScreenPhotoBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false makes inflate return the item root rather than the
        // parent, which bind needs. parent must be non-null when attachToParent is true, since
        // addView is called on it.
        View root = inflater.inflate(LayoutIds.item_full_screen_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
