/*
 * Binds the element picker's suggestion item: a ConstraintLayout root with four cards, three image
 * views, three text views and three plain views. bind looks up the thirteen children one by one in
 * constructor-argument order, stopping at the first absent id and throwing with its resource name.
 * Only after all thirteen are found is the root cast to ConstraintLayout. inflate builds the
 * layout unattached, optionally adds it to parent, and then delegates to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for `item_element_picker_suggestion.xml`.
 */
public final class SuggestionItemBinding {

    // Root view
    public final ConstraintLayout rootView;

    // Fields
    public final CardView cvSelect;
    public final CardView cvSmartAlbum;
    /**
     * Front and back variants come in pairs (cvSmartAlbum and cvSmartAlbumBack, ivSmartAlbumCover
     * and ivSmartAlbumCoverBack, vBg and vBgBack). Each is a separate required view, so the layout
     * must define both ids of every pair.
     */
    public final CardView cvSmartAlbumBack;
    public final CardView cvSuggestion;
    public final AppCompatImageView ivSmartAlbumCover;
    public final AppCompatImageView ivSmartAlbumCoverBack;
    public final AppCompatImageView ivSuggestion;
    public final TextView tvSelect;
    public final TextView tvSuggestionName;
    public final TextView tvSuggestionPhotoCount;
    /**
     * Typed as plain View, so the binding exposes no subclass-specific methods for vBg, vBgBack or
     * vGradient.
     */
    public final View vBg;
    public final View vBgBack;
    public final View vGradient;

    /**
     * Takes already-resolved views in the order bind finds them and does no null checks. Code
     * calling it directly must pass non-null views to keep the non-null fields that bind otherwise
     * guarantees.
     */
    public SuggestionItemBinding(
            ConstraintLayout rootView,
            CardView cvSelect,
            CardView cvSmartAlbum,
            CardView cvSmartAlbumBack,
            CardView cvSuggestion,
            AppCompatImageView ivSmartAlbumCover,
            AppCompatImageView ivSmartAlbumCoverBack,
            AppCompatImageView ivSuggestion,
            TextView tvSelect,
            TextView tvSuggestionName,
            TextView tvSuggestionPhotoCount,
            View vBg,
            View vBgBack,
            View vGradient
    ) {
        this.rootView = rootView;
        this.cvSelect = cvSelect;
        this.cvSmartAlbum = cvSmartAlbum;
        this.cvSmartAlbumBack = cvSmartAlbumBack;
        this.cvSuggestion = cvSuggestion;
        this.ivSmartAlbumCover = ivSmartAlbumCover;
        this.ivSmartAlbumCoverBack = ivSmartAlbumCoverBack;
        this.ivSuggestion = ivSuggestion;
        this.tvSelect = tvSelect;
        this.tvSuggestionName = tvSuggestionName;
        this.tvSuggestionPhotoCount = tvSuggestionPhotoCount;
        this.vBg = vBg;
        this.vBgBack = vBgBack;
        this.vGradient = vGradient;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Binds the given root view into a SuggestionItemBinding.
     *
     * @param rootView The root view of your layout file.
     * @return An instance of SuggestionItemBinding.
     */
    public static SuggestionItemBinding bind(View rootView) {

        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId:
        {
            // Lookups run from cv_select to v_gradient, and this order decides which id is
            // reported when several are missing. For example, with cv_suggestion and tv_select
            // both absent, only cv_suggestion is reported.
            id = ViewIds.cv_select;
            // If a view with this id exists but is another class, the cast throws
            // ClassCastException rather than the missing-view exception; the same holds for every
            // cast lookup below.
            CardView cvSelect = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvSelect == null) {
                break missingId;
            }

            id = ViewIds.cv_smart_album;
            CardView cvSmartAlbum = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvSmartAlbum == null) {
                break missingId;
            }

            id = ViewIds.cv_smart_album_back;
            CardView cvSmartAlbumBack = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvSmartAlbumBack == null) {
                break missingId;
            }

            id = ViewIds.cv_suggestion;
            CardView cvSuggestion = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvSuggestion == null) {
                break missingId;
            }

            id = ViewIds.iv_smart_album_cover;
            AppCompatImageView ivSmartAlbumCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSmartAlbumCover == null) {
                break missingId;
            }

            id = ViewIds.iv_smart_album_cover_back;
            AppCompatImageView ivSmartAlbumCoverBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSmartAlbumCoverBack == null) {
                break missingId;
            }

            id = ViewIds.iv_suggestion;
            AppCompatImageView ivSuggestion = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSuggestion == null) {
                break missingId;
            }

            id = ViewIds.tv_select;
            TextView tvSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            id = ViewIds.tv_suggestion_name;
            TextView tvSuggestionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestionName == null) {
                break missingId;
            }

            id = ViewIds.tv_suggestion_photo_count;
            TextView tvSuggestionPhotoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestionPhotoCount == null) {
                break missingId;
            }

            id = ViewIds.v_bg;
            // No cast is applied, so any view class with id v_bg is accepted; only its presence is
            // checked, as for v_bg_back and v_gradient.
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = ViewIds.v_bg_back;
            View vBgBack = ViewBindings.findChildViewById(rootView, id);
            if (vBgBack == null) {
                break missingId;
            }

            id = ViewIds.v_gradient;
            View vGradient = ViewBindings.findChildViewById(rootView, id);
            if (vGradient == null) {
                break missingId;
            }

            // The root cast comes last, after all thirteen lookups succeed, so a missing child is
            // reported even when the root is not a ConstraintLayout.
            return new SuggestionItemBinding((ConstraintLayout) rootView, cvSelect, cvSmartAlbum,
                    cvSmartAlbumBack, cvSuggestion, ivSmartAlbumCover, ivSmartAlbumCoverBack,
                    ivSuggestion, tvSelect, tvSuggestionName, tvSuggestionPhotoCount, vBg,
                    vBgBack, vGradient);
        }
        // Each break happens right after its failed lookup and before id is reassigned, so id
        // always names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SuggestionItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent false makes inflate return the item root rather than parent, which bind
        // needs. parent must be non-null when attachToParent is true, since addView is called on
        // it.
        View root = inflater.inflate(LayoutIds.item_element_picker_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
