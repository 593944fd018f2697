/*
 * Gives typed access to the ten child views of an album item, found beneath a given root view.
 * bind runs a fixed chain of lookups. It either builds the binding from all ten children or throws
 * an exception that names the first one it cannot find. inflate adds the layout's views straight
 * into the parent and then binds against that parent. The fields are final and set once by the
 * constructor, so a binding holds the views found at bind time.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AlbumItemBinding {
    /**
     * This is the view that bind was called with. After inflate it is the parent itself, because
     * the layout's views are added into it rather than returned as a new root.
     */
    public final View root;

    public final androidx.cardview.widget.CardView smartAlbumCard;

    public final androidx.cardview.widget.CardView smartAlbumBackCard;

    public final AppCompatImageView smartAlbumCover;

    public final AppCompatImageView smartAlbumCoverBack;

    public final TextView albumName;

    public final TextView photoCount;

    public final View background;

    public final View backBackground;

    public final View gradient;

    public final ProgressBar progress;

    /**
     * Stores each view as given, with no null checks; bind is the path that guarantees all ten
     * children are present.
     */
    public AlbumItemBinding(View root, androidx.cardview.widget.CardView smartAlbumCard,
            androidx.cardview.widget.CardView smartAlbumBackCard,
            AppCompatImageView smartAlbumCover,
            AppCompatImageView smartAlbumCoverBack, TextView albumName, TextView photoCount,
            View background, View backBackground, View gradient, ProgressBar progress) {
        this.root = root;
        this.smartAlbumCard = smartAlbumCard;
        this.smartAlbumBackCard = smartAlbumBackCard;
        this.smartAlbumCover = smartAlbumCover;
        this.smartAlbumCoverBack = smartAlbumCoverBack;
        this.albumName = albumName;
        this.photoCount = photoCount;
        this.background = background;
        this.backBackground = backBackground;
        this.gradient = gradient;
        this.progress = progress;
    }

    /**
     * Each lookup is nested inside the previous non-null check, so the first missing view stops
     * the chain. Each cast assumes the layout declares that view type; a view with the right ID
     * but another type fails with ClassCastException instead.
     */
    public static AlbumItemBinding bind(View rootView) {
        // Reassigned before every lookup so that, when the chain falls through, it still holds the
        // ID of the view that was not found.
        int id;
        id = ViewIds.cv_smart_album;
        androidx.cardview.widget.CardView smartAlbumCard = (androidx.cardview.widget.CardView)ViewBindings.findChildViewById(rootView, id);
        if (smartAlbumCard != null) {
            id = ViewIds.cv_smart_album_back;
            androidx.cardview.widget.CardView smartAlbumBackCard = (androidx.cardview.widget.CardView)ViewBindings.findChildViewById(rootView, id);
            if (smartAlbumBackCard != null) {
                id = ViewIds.iv_smart_album_cover;
                AppCompatImageView smartAlbumCover = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                if (smartAlbumCover != null) {
                    id = ViewIds.iv_smart_album_cover_back;
                    AppCompatImageView smartAlbumCoverBack = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                    if (smartAlbumCoverBack != null) {
                        id = ViewIds.tv_album_name;
                        TextView albumName = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (albumName != null) {
                            id = ViewIds.tv_album_photo_count;
                            TextView photoCount = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (photoCount != null) {
                                id = ViewIds.v_bg;
                                View background = ViewBindings.findChildViewById(rootView, id);
                                if (background != null) {
                                    id = ViewIds.v_bg_back;
                                    View backBackground = ViewBindings.findChildViewById(rootView, id);
                                    if (backBackground != null) {
                                        id = ViewIds.v_gradient;
                                        View gradient = ViewBindings.findChildViewById(rootView, id);
                                        if (gradient != null) {
                                            id = ViewIds.v_progress;
                                            ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                                            if (progress != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views.
                                                return new AlbumItemBinding(rootView, smartAlbumCard, smartAlbumBackCard, smartAlbumCover, smartAlbumCoverBack, albumName, photoCount, background, backBackground, gradient, progress);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if cv_smart_album and cv_smart_album_back are found but
        // iv_smart_album_cover is not, id still holds ViewIds.iv_smart_album_cover. The message
        // then ends with that ID's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires a non-null parent, because the inflated views go straight into it. A null parent
     * fails here with the message parent, before anything is inflated.
     */
    public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id = LayoutIds.view_element_picker_albums_album;
        // The two-argument inflate attaches the inflated views to parent, and its return value is
        // not used. The lookups then run over parent's descendants, and parent becomes root.
        inflater.inflate(id, parent);
        return AlbumItemBinding.bind(parent);
    }
}
