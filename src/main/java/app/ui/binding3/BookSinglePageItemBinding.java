/*
 * Binds the single-page item layout, a RelativeLayout root holding a detail page view, a warning
 * icon, a card, a loading bar and left and right shadows. inflate inflates the layout and passes
 * the root to bind. bind needs all six children and throws with the name of the first one it
 * cannot find. No child is optional here, unlike in the two-page item.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.evrolor.print.customs.BookDetailPageView;

public final class BookSinglePageItemBinding {

    /**
     * bind casts the root to RelativeLayout, so the layout must keep that root class or binding
     * fails with ClassCastException.
     */
    public final RelativeLayout root;

    public final BookDetailPageView detailPage;

    public final AppCompatImageView warningIcon;

    public final CardView leftCard;

    public final ProgressBar loading;

    public final View leftShadow;

    public final View rightShadow;

    /**
     * Takes the references as bind found them and does no checks of its own.
     */
    public BookSinglePageItemBinding(RelativeLayout root, BookDetailPageView detailPage,
                                      AppCompatImageView warningIcon, CardView leftCard, ProgressBar loading, View leftShadow,
                                      View rightShadow) {
        this.root = root;
        this.detailPage = detailPage;
        this.warningIcon = warningIcon;
        this.leftCard = leftCard;
        this.loading = loading;
        this.leftShadow = leftShadow;
        this.rightShadow = rightShadow;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookSinglePageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId:
        {
            // Lookups run in this order; if both the warning icon and the loading bar are absent,
            // the error names ctv_warning, because it is checked first.
            id = ViewIds.bpv_book_page;
            BookDetailPageView detailPage = ViewBindings.findChildViewById(rootView, id);
            if (detailPage == null) {
                break missingId;
            }
            id = ViewIds.ctv_warning;
            AppCompatImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
            if (warningIcon == null) {
                break missingId;
            }
            id = ViewIds.cv_book_page_left;
            CardView leftCard = ViewBindings.findChildViewById(rootView, id);
            if (leftCard == null) {
                break missingId;
            }
            id = ViewIds.pb_book_loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = ViewIds.v_book_page_shadow_left;
            View leftShadow = ViewBindings.findChildViewById(rootView, id);
            if (leftShadow == null) {
                break missingId;
            }
            id = ViewIds.v_book_page_shadow_right;
            View rightShadow = ViewBindings.findChildViewById(rootView, id);
            if (rightShadow == null) {
                break missingId;
            }

            // Built only when all six lookups succeeded.
            return new BookSinglePageItemBinding((RelativeLayout) rootView, detailPage, warningIcon,
                    leftCard, loading, leftShadow, rightShadow);
        }
        // The resource name of the first missing id forms the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookSinglePageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutIds.item_book_single_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
