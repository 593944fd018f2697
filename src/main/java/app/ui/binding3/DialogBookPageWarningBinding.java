/*
 * Typed holder for the dialog_book_page_warning layout: a ConstraintLayout root with four Groups,
 * three Guidelines, four icons and six text views. Groups and guidelines are looked up like
 * ordinary children, so each needs its id present in the layout or binding fails. The inflate
 * overloads create the tree and hand it to bind; bind resolves the seventeen children in field
 * order, returns a holder only when every one is found, and otherwise throws a
 * NullPointerException naming the first absent id. All fields are public and final, so a built
 * holder never changes which views it refers to.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

/**
 * Book page warning dialog.
 */
public final class DialogBookPageWarningBinding {
    /**
     * The root view, a androidx.constraintlayout.widget.ConstraintLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Add more photos info.
     */
    public final androidx.constraintlayout.widget.Group groupAddMorePhotos;

    /**
     * Exclude photo info.
     */
    public final androidx.constraintlayout.widget.Group groupExcludePhoto;

    /**
     * Select photos info.
     */
    public final androidx.constraintlayout.widget.Group groupSelectPhotos;

    /**
     * Undo full page info.
     */
    public final androidx.constraintlayout.widget.Group groupUndoFullPage;

    /**
     * Bottom guideline from ViewIds.guideline_bottom, a ConstraintLayout positioning helper rather
     * than visible content; bind still requires it.
     */
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;

    /**
     * End guideline from ViewIds.guideline_end, required by bind like the others.
     */
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;

    /**
     * Start guideline from ViewIds.guideline_start, required by bind like the others.
     */
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    /**
     * Add more photos icon.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivAddMorePhotosIcon;

    /**
     * Exclude photos icon.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivExcludePhotoIcon;

    /**
     * Select photos icon.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivSelectPhotos;

    /**
     * Undo full page icon.
     */
    public final androidx.appcompat.widget.AppCompatImageView ivUndoFullPageIcon;

    /**
     * Add more photos.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvAddMorePhotos;

    /**
     * Dialog title.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvDialogTitle;

    /**
     * Exclude photos.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvExcludePhoto;

    /**
     * Select photos.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvSelectPhotos;

    /**
     * Supporting feedback text.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvSupportingTextFeedback;

    /**
     * Undo full page.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvUndoFullPage;

    /**
     * Stores each view as given with no checks; only bind guarantees non-null, matching views, so
     * direct callers must supply those themselves.
     */
    public DialogBookPageWarningBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.constraintlayout.widget.Group groupAddMorePhotos,
            androidx.constraintlayout.widget.Group groupExcludePhoto,
            androidx.constraintlayout.widget.Group groupSelectPhotos,
            androidx.constraintlayout.widget.Group groupUndoFullPage,
            androidx.constraintlayout.widget.Guideline guidelineBottom,
            androidx.constraintlayout.widget.Guideline guidelineEnd,
            androidx.constraintlayout.widget.Guideline guidelineStart,
            androidx.appcompat.widget.AppCompatImageView ivAddMorePhotosIcon,
            androidx.appcompat.widget.AppCompatImageView ivExcludePhotoIcon,
            androidx.appcompat.widget.AppCompatImageView ivSelectPhotos,
            androidx.appcompat.widget.AppCompatImageView ivUndoFullPageIcon,
            androidx.appcompat.widget.AppCompatTextView tvAddMorePhotos,
            androidx.appcompat.widget.AppCompatTextView tvDialogTitle,
            androidx.appcompat.widget.AppCompatTextView tvExcludePhoto,
            androidx.appcompat.widget.AppCompatTextView tvSelectPhotos,
            androidx.appcompat.widget.AppCompatTextView tvSupportingTextFeedback,
            androidx.appcompat.widget.AppCompatTextView tvUndoFullPage) {
        this.root = root;
        this.groupAddMorePhotos = groupAddMorePhotos;
        this.groupExcludePhoto = groupExcludePhoto;
        this.groupSelectPhotos = groupSelectPhotos;
        this.groupUndoFullPage = groupUndoFullPage;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivAddMorePhotosIcon = ivAddMorePhotosIcon;
        this.ivExcludePhotoIcon = ivExcludePhotoIcon;
        this.ivSelectPhotos = ivSelectPhotos;
        this.ivUndoFullPageIcon = ivUndoFullPageIcon;
        this.tvAddMorePhotos = tvAddMorePhotos;
        this.tvDialogTitle = tvDialogTitle;
        this.tvExcludePhoto = tvExcludePhoto;
        this.tvSelectPhotos = tvSelectPhotos;
        this.tvSupportingTextFeedback = tvSupportingTextFeedback;
        this.tvUndoFullPage = tvUndoFullPage;
    }

    /**
     * Returns the same root on every call; all other fields are descendants of this view.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static DialogBookPageWarningBinding inflate(
            LayoutInflater inflater) {
        // No parent and no attachment: the root's layout_* attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static DialogBookPageWarningBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; a non-null parent only supplies layout params, and
        // attaching is done below. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.dialog_book_page_warning, parent, false);
        if (attachToParent) {
            // Added after inflation, so the view is already in parent when bind runs; bind's
            // result is the same either way.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is the ConstraintLayout of this layout, inflated anywhere; the method
     * neither inflates nor attaches.
     */
    public static DialogBookPageWarningBinding bind(View rootView) {
        int id;
        // Labeled block: any null lookup breaks out with id left at the failing id, skipping the
        // constructor call.
        missingId: {
            // Example: if tv_dialog_title is absent, the first twelve lookups succeed, id becomes
            // ViewIds.tv_dialog_title, its lookup returns null and control jumps to the throw with
            // that id; later views are never looked up.
            id = ViewIds.group_add_more_photos;
            androidx.constraintlayout.widget.Group groupAddMorePhotos = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, id);
            if (groupAddMorePhotos == null) {
                break missingId;
            }

            // Each step overwrites id before its lookup; that write is what lets the error path
            // name the right view.
            id = ViewIds.group_exclude_photo;
            androidx.constraintlayout.widget.Group groupExcludePhoto = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, id);
            if (groupExcludePhoto == null) {
                break missingId;
            }

            id = ViewIds.group_select_photos;
            androidx.constraintlayout.widget.Group groupSelectPhotos = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, id);
            if (groupSelectPhotos == null) {
                break missingId;
            }

            id = ViewIds.group_undo_full_page;
            androidx.constraintlayout.widget.Group groupUndoFullPage = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, id);
            if (groupUndoFullPage == null) {
                break missingId;
            }

            // Guidelines count as children too, so a missing guideline stops binding exactly like
            // a missing text view.
            id = ViewIds.guideline_bottom;
            androidx.constraintlayout.widget.Guideline guidelineBottom = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = ViewIds.guideline_end;
            androidx.constraintlayout.widget.Guideline guidelineEnd = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ViewIds.guideline_start;
            androidx.constraintlayout.widget.Guideline guidelineStart = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            // A view found under the right id but of another class throws ClassCastException at
            // this cast, not the missing-id error.
            id = ViewIds.iv_add_more_photos_icon;
            androidx.appcompat.widget.AppCompatImageView ivAddMorePhotosIcon = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddMorePhotosIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_exclude_photo_icon;
            androidx.appcompat.widget.AppCompatImageView ivExcludePhotoIcon = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivExcludePhotoIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_select_photos;
            androidx.appcompat.widget.AppCompatImageView ivSelectPhotos = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSelectPhotos == null) {
                break missingId;
            }

            id = ViewIds.iv_undo_full_page_icon;
            androidx.appcompat.widget.AppCompatImageView ivUndoFullPageIcon = (androidx.appcompat.widget.AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUndoFullPageIcon == null) {
                break missingId;
            }

            // Text views follow the icons; this order decides which id is reported when several
            // are missing.
            id = ViewIds.tv_add_more_photos;
            androidx.appcompat.widget.AppCompatTextView tvAddMorePhotos = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddMorePhotos == null) {
                break missingId;
            }

            id = ViewIds.tv_dialog_title;
            androidx.appcompat.widget.AppCompatTextView tvDialogTitle = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_exclude_photo;
            androidx.appcompat.widget.AppCompatTextView tvExcludePhoto = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExcludePhoto == null) {
                break missingId;
            }

            id = ViewIds.tv_select_photos;
            androidx.appcompat.widget.AppCompatTextView tvSelectPhotos = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectPhotos == null) {
                break missingId;
            }

            // Example: with both tv_supporting_text_feedback and tv_undo_full_page absent, only
            // tv_supporting_text_feedback is reported, since the break happens before the last
            // lookup.
            id = ViewIds.tv_supporting_text_feedback;
            androidx.appcompat.widget.AppCompatTextView tvSupportingTextFeedback = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSupportingTextFeedback == null) {
                break missingId;
            }

            id = ViewIds.tv_undo_full_page;
            androidx.appcompat.widget.AppCompatTextView tvUndoFullPage = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUndoFullPage == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new DialogBookPageWarningBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, groupAddMorePhotos, groupExcludePhoto, groupSelectPhotos, groupUndoFullPage, guidelineBottom, guidelineEnd, guidelineStart, ivAddMorePhotosIcon, ivExcludePhotoIcon, ivSelectPhotos, ivUndoFullPageIcon, tvAddMorePhotos, tvDialogTitle, tvExcludePhoto, tvSelectPhotos, tvSupportingTextFeedback, tvUndoFullPage);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than by returning null, so
        // bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
