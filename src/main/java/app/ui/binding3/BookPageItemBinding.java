/*
 * Binds the two-page spread item, in which most views come in left and right pairs: page views,
 * cards, icons, warnings, loading bars and titles. inflate inflates the layout and passes its root
 * to bind, which keeps a fixed lookup order. Seven of the fourteen child fields are required and
 * make bind throw with the missing id when absent. The other seven are stored without a check and
 * may be null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.evrolor.print.customs.BookPageView;

public final class BookPageItemBinding {

    /**
     * Typed as plain View, so bind accepts any root class and its cast can never fail.
     */
    public final View root;

    public final BookPageView leftPage;

    public final BookPageView rightPage;

    public final CardView leftCard;

    public final CardView rightCard;

    /**
     * May be null, like rightIcon, previewPage, both loading bars and both titles, because bind
     * stores these lookups without a null check.
     */
    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatImageView leftWarning;

    public final AppCompatImageView rightWarning;

    public final LinearLayout previewPage;

    public final ProgressBar leftLoading;

    public final ProgressBar rightLoading;

    public final TextView leftTitle;

    public final TextView rightTitle;

    public final View leftShadow;

    public BookPageItemBinding(View root, BookPageView leftPage,
                                BookPageView rightPage, CardView leftCard, CardView rightCard,
                                AppCompatImageView leftIcon, AppCompatImageView rightIcon,
                                AppCompatImageView leftWarning, AppCompatImageView rightWarning,
                                LinearLayout previewPage, ProgressBar leftLoading,
                                ProgressBar rightLoading, TextView leftTitle, TextView rightTitle,
                                View leftShadow) {
        this.root = root;
        this.leftPage = leftPage;
        this.rightPage = rightPage;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftWarning = leftWarning;
        this.rightWarning = rightWarning;
        this.previewPage = previewPage;
        this.leftLoading = leftLoading;
        this.rightLoading = rightLoading;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.leftShadow = leftShadow;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BookPageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId:
        {
            // The first break here names bpv_book_page_left; each later required lookup reports
            // its own id in the same way.
            id = ViewIds.bpv_book_page_left;
            BookPageView leftPage = ViewBindings.findChildViewById(rootView, id);
            if (leftPage == null) {
                break missingId;
            }
            id = ViewIds.bpv_book_page_right;
            BookPageView rightPage = ViewBindings.findChildViewById(rootView, id);
            if (rightPage == null) {
                break missingId;
            }
            id = ViewIds.cv_book_page_left;
            CardView leftCard = ViewBindings.findChildViewById(rootView, id);
            if (leftCard == null) {
                break missingId;
            }
            id = ViewIds.cv_book_page_right;
            CardView rightCard = ViewBindings.findChildViewById(rootView, id);
            if (rightCard == null) {
                break missingId;
            }
            // These lookups do not set id and are not checked, so a missing icon gives a null
            // field instead of an exception, and a later failure still reports its own id.
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, ViewIds.iv_icon_left);
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, ViewIds.iv_icon_right);
            id = ViewIds.iv_warning_left;
            AppCompatImageView leftWarning = ViewBindings.findChildViewById(rootView, id);
            if (leftWarning == null) {
                break missingId;
            }
            id = ViewIds.iv_warning_right;
            AppCompatImageView rightWarning = ViewBindings.findChildViewById(rootView, id);
            if (rightWarning == null) {
                break missingId;
            }
            // The preview container, loading bars and titles follow the same optional pattern; a
            // view of the wrong class under one of these ids still throws ClassCastException.
            LinearLayout previewPage = ViewBindings.findChildViewById(rootView, ViewIds.ll_book_preview_page);
            ProgressBar leftLoading = ViewBindings.findChildViewById(rootView, ViewIds.pb_book_left_loading);
            ProgressBar rightLoading = ViewBindings.findChildViewById(rootView, ViewIds.pb_book_right_loading);
            TextView leftTitle = ViewBindings.findChildViewById(rootView, ViewIds.title_left);
            TextView rightTitle = ViewBindings.findChildViewById(rootView, ViewIds.title_right);
            // The shadow is required again, so the last check can still break with
            // v_book_left_shadow even when every optional view above was found.
            id = ViewIds.v_book_left_shadow;
            View leftShadow = ViewBindings.findChildViewById(rootView, id);
            if (leftShadow == null) {
                break missingId;
            }

            // The View cast has no effect, since rootView is already a View.
            return new BookPageItemBinding((View) rootView, leftPage, rightPage, leftCard,
                    rightCard, leftIcon, rightIcon, leftWarning, rightWarning, previewPage,
                    leftLoading, rightLoading, leftTitle, rightTitle, leftShadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookPageItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(LayoutIds.item_book_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
