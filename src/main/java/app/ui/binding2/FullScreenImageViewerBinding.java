/*
 * Binds a full-screen image viewer layout whose root is a RelativeLayout. It exposes a loading
 * view, two image buttons, a selected image, a toolbar, a touch area, a counter text and a view
 * pager. bind looks up the eight children beneath the given root in a fixed order and throws an
 * exception naming the first one that is absent. inflate creates a new root, optionally attaches
 * it, and binds that root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.HackyViewPager;
import androidx.viewbinding.ViewBindings;

public final class FullScreenImageViewerBinding {
    /**
     * Always the view given to bind, cast to RelativeLayout. getRoot returns this same object.
     */
    public final RelativeLayout root;

    public final ContentLoadingFullProgressView loadingView;

    public final AppCompatImageView shareButton;

    public final AppCompatImageView closeButton;

    public final ImageView selectedImage;

    public final Toolbar toolbar;

    public final RelativeLayout touchArea;

    public final TextView imageCountText;

    public final HackyViewPager pager;

    public FullScreenImageViewerBinding(RelativeLayout root,
            ContentLoadingFullProgressView loadingView,
            AppCompatImageView shareButton,
            AppCompatImageView closeButton,
            ImageView selectedImage,
            Toolbar toolbar,
            RelativeLayout touchArea,
            TextView imageCountText,
            HackyViewPager pager) {
        this.root = root;
        this.loadingView = loadingView;
        this.shareButton = shareButton;
        this.closeButton = closeButton;
        this.selectedImage = selectedImage;
        this.toolbar = toolbar;
        this.touchArea = touchArea;
        this.imageCountText = imageCountText;
        this.pager = pager;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Each lookup runs only if the one before it found its view, so at most one missing ID is ever
     * reported. A view found with the wrong type fails its cast with ClassCastException instead.
     */
    public static FullScreenImageViewerBinding bind(View rootView) {
        // Set before each lookup, so on the fall-through path it names the view that returned
        // null.
        int id;
        id = ViewIds.clfp_loading;
        ContentLoadingFullProgressView loadingView = (ContentLoadingFullProgressView)ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = ViewIds.iv_full_image_share;
            AppCompatImageView shareButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (shareButton != null) {
                id = ViewIds.iv_full_image_view_close;
                AppCompatImageView closeButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = ViewIds.iv_image_selected;
                    ImageView selectedImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (selectedImage != null) {
                        id = ViewIds.toolbar;
                        // This is the AppCompat Toolbar class. A layout that uses the framework
                        // Toolbar would fail this cast, because that class does not extend the
                        // AppCompat one.
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ViewIds.touch_area;
                            RelativeLayout touchArea = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                            if (touchArea != null) {
                                id = ViewIds.tv_image_count;
                                TextView imageCountText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (imageCountText != null) {
                                    id = ViewIds.vp_horizontal;
                                    HackyViewPager pager = (HackyViewPager)ViewBindings.findChildViewById(rootView, id);
                                    if (pager != null) {
                                        // The root is cast only after all eight children are
                                        // found, so a root that is not a RelativeLayout passes
                                        // every lookup and then fails here with
                                        // ClassCastException.
                                        return new FullScreenImageViewerBinding((RelativeLayout)rootView, loadingView, shareButton, closeButton, selectedImage, toolbar, touchArea, imageCountText, pager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ViewIds.toolbar is not found, id still holds it, and the message ends
        // with that ID's resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FullScreenImageViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout parameters. Attaching
        // is done separately, so bind gets the inflated root rather than parent. parent may be
        // null only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.fragment_full_screen_image_viewer, parent, false);
        if (attachToParent) {
            // addView appends the root as the last child of parent.
            parent.addView(root);
        }
        return FullScreenImageViewerBinding.bind(root);
    }
}
