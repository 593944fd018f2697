/*
 * Binds an already inflated page layout to its two required children, a detail page view and a
 * rearrangeable card, under a FrameLayout root. Unlike most bindings here it offers only bind,
 * with no inflate or getRoot, so callers inflate the layout themselves and read the public root
 * field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import app.resources3.ViewIds;

import com.evrolor.print.customs.BookDetailPageView;
import com.evrolor.print.ui.article.book.RearrangeableCardView;

public final class BookDetailPageBinding {

    public final FrameLayout root;

    public final BookDetailPageView detailPage;

    public final RearrangeableCardView card;

    public BookDetailPageBinding(FrameLayout root, BookDetailPageView detailPage,
                                  RearrangeableCardView card) {
        this.root = root;
        this.detailPage = detailPage;
        this.card = card;
    }

    @NonNull
    public static BookDetailPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId:
        {
            // The lookups run in this order, so when both views are absent the error names
            // bpv_book_page.
            id = ViewIds.bpv_book_page;
            BookDetailPageView detailPage = ViewBindings.findChildViewById(rootView, id);
            if (detailPage == null) {
                break missingId;
            }
            id = ViewIds.cv_book_page;
            RearrangeableCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a FrameLayout.
            return new BookDetailPageBinding((FrameLayout) rootView, detailPage, card);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
