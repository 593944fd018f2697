/*
 * Binds the item_book_footer layout, a ConstraintLayout root with one TextView for the page
 * number. inflate creates the view and passes it to bind; bind fails with a NullPointerException
 * naming tv_book_preview_page_number if that child is absent.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

/**
 * Book footer item.
 */
public final class ItemBookFooterBinding {
    /**
     * The root view, a androidx.constraintlayout.widget.ConstraintLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Text for page number in page bottom.
     */
    public final android.widget.TextView tvBookPreviewPageNumber;

    public ItemBookFooterBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            android.widget.TextView tvBookPreviewPageNumber) {
        this.root = root;
        this.tvBookPreviewPageNumber = tvBookPreviewPageNumber;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBookFooterBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params; attaching is done
        // below and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_book_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookFooterBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_book_preview_page_number;
            // Searched among the root's descendants, not the root itself.
            android.widget.TextView tvBookPreviewPageNumber = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookPreviewPageNumber == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ItemBookFooterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvBookPreviewPageNumber);
        }
        // With a single lookup, id here is always ViewIds.tv_book_preview_page_number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
