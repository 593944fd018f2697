/*
 * Binds the spine and cover item layout, LayoutIds.item_book_spine_cover, to typed fields under a
 * ConstraintLayout root. bind requires seven IDs: three page views, their three cards and a middle
 * guideline. It throws with the first missing one's resource name. The title view is looked up
 * last and is not required, so its field may be null while every other field is set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evrolor.print.customs.BookPageView;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookSpineCoverItemBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BookPageView backCoverPage;
    @NonNull
    public final BookPageView coverPage;
    @NonNull
    public final BookPageView spinePage;
    @NonNull
    public final CardView backCoverCard;
    @NonNull
    public final CardView coverCard;
    @NonNull
    public final CardView spineCard;
    @NonNull
    public final Guideline middleGuideline;
    /**
     * The only field that may be null; code reading it has to handle the case where the layout
     * lacks ViewIds.title_cover.
     */
    @Nullable
    public final TextView coverTitle;

    /**
     * Stores the references unchecked; coverTitle is passed through as given, including null.
     */
    public BookSpineCoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull BookPageView backCoverPage,
            @NonNull BookPageView coverPage, @NonNull BookPageView spinePage,
            @NonNull CardView backCoverCard, @NonNull CardView coverCard, @NonNull CardView spineCard,
            @NonNull Guideline middleGuideline, @Nullable TextView coverTitle) {
        this.root = rootView;
        this.backCoverPage = backCoverPage;
        this.coverPage = coverPage;
        this.spinePage = spinePage;
        this.backCoverCard = backCoverCard;
        this.coverCard = coverCard;
        this.spineCard = spineCard;
        this.middleGuideline = middleGuideline;
        this.coverTitle = coverTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout and must contain the seven required IDs; a missing
     * coverTitle alone never causes an exception.
     */
    @NonNull
    public static BookSpineCoverItemBinding bind(@NonNull View rootView) {
        int id;
        // Each successful lookup nests the next, so only a complete chain reaches the return; the
        // first null lookup falls out to the break with id still naming it.
        missingId: {
            // The first absent ID in this order is the one reported. For example, if
            // bpv_book_page_cover is missing, the message names it and the spine lookup never
            // runs.
            id = ViewIds.bpv_book_page_back_cover;
            BookPageView backCoverPage = ViewBindings.findChildViewById(rootView, id);
            if (backCoverPage != null) {
                id = ViewIds.bpv_book_page_cover;
                BookPageView coverPage = ViewBindings.findChildViewById(rootView, id);
                if (coverPage != null) {
                    id = ViewIds.bpv_book_page_spine;
                    BookPageView spinePage = ViewBindings.findChildViewById(rootView, id);
                    if (spinePage != null) {
                        id = ViewIds.cv_back_cover;
                        CardView backCoverCard = ViewBindings.findChildViewById(rootView, id);
                        if (backCoverCard != null) {
                            id = ViewIds.cv_cover;
                            CardView coverCard = ViewBindings.findChildViewById(rootView, id);
                            if (coverCard != null) {
                                id = ViewIds.cv_spine;
                                CardView spineCard = ViewBindings.findChildViewById(rootView, id);
                                if (spineCard != null) {
                                    id = ViewIds.guide_middle;
                                    Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
                                    if (middleGuideline != null) {
                                        // The cover title is optional and may be absent from the layout.
                                        TextView coverTitle = ViewBindings.findChildViewById(rootView, ViewIds.title_cover);
                                        // coverTitle is looked up without assigning id and without
                                        // a null check, so its absence can never reach the
                                        // missing-view exception below.
                                        return new BookSpineCoverItemBinding((ConstraintLayout) rootView, backCoverPage, coverPage, spinePage, backCoverCard, coverCard, spineCard, middleGuideline, coverTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a required lookup failed. The numeric id is turned into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static BookSpineCoverItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the view layout params for that parent
        // while adding it stays under the caller's control.
        View root = inflater.inflate(LayoutIds.item_book_spine_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
