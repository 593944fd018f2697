/*
 * Binds the single book page list item layout, LayoutIds.item_book_single_page_layout, to typed
 * fields, with a LinearLayout root. inflate creates the view, optionally adds it to a parent and
 * calls bind. bind looks up seven IDs in sequence and throws on the first one missing, so every
 * field of a returned binding is set.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.evrolor.print.customs.BookDetailPageView;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BookSinglePageItemBinding2 {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BookDetailPageView bookPage;
    @NonNull
    public final CardView bookPageCard;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final View leftShadow;
    @NonNull
    public final View rightShadow;
    @NonNull
    public final View clickView;

    /**
     * Copies the references without checking them; bind is the caller that ensures they are all
     * present.
     */
    public BookSinglePageItemBinding2(@NonNull LinearLayout rootView, @NonNull BookDetailPageView bookPage,
            @NonNull CardView bookPageCard, @NonNull LinearLayout mainLayout, @NonNull ProgressBar loadingBar,
            @NonNull View leftShadow, @NonNull View rightShadow, @NonNull View clickView) {
        this.root = rootView;
        this.bookPage = bookPage;
        this.bookPageCard = bookPageCard;
        this.mainLayout = mainLayout;
        this.loadingBar = loadingBar;
        this.leftShadow = leftShadow;
        this.rightShadow = rightShadow;
        this.clickView = clickView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a LinearLayout, cast only after all seven lookups succeed, and it must
     * contain every ID looked up below.
     */
    @NonNull
    public static BookSinglePageItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, and the first ID that cannot be found is the one
            // reported. For example, a missing ll_main stops the chain before pb_book_loading is
            // tried.
            id = ViewIds.bpv_book_page;
            BookDetailPageView bookPage = ViewBindings.findChildViewById(rootView, id);
            if (bookPage != null) {
                id = ViewIds.cv_book_page_left;
                CardView bookPageCard = ViewBindings.findChildViewById(rootView, id);
                if (bookPageCard != null) {
                    id = ViewIds.ll_main;
                    LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                    if (mainLayout != null) {
                        id = ViewIds.pb_book_loading;
                        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                        if (loadingBar != null) {
                            id = ViewIds.v_book_page_shadow_left;
                            View leftShadow = ViewBindings.findChildViewById(rootView, id);
                            if (leftShadow != null) {
                                id = ViewIds.v_book_page_shadow_right;
                                View rightShadow = ViewBindings.findChildViewById(rootView, id);
                                if (rightShadow != null) {
                                    id = ViewIds.view_click;
                                    View clickView = ViewBindings.findChildViewById(rootView, id);
                                    if (clickView != null) {
                                        // The root LinearLayout and the inner mainLayout are
                                        // looked up separately and are kept as two fields.
                                        return new BookSinglePageItemBinding2((LinearLayout) rootView, bookPage, bookPageCard, mainLayout, loadingBar, leftShadow, rightShadow, clickView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a failed lookup. getResourceName turns the failing id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static BookSinglePageItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_book_single_page_layout, parent, false);
        // The view is added to parent before bind runs, so bind checks it only after attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
