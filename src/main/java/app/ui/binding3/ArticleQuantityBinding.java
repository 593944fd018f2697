/*
 * Binds an already inflated quantity row: minus and plus images and a text for the amount, under a
 * LinearLayout root. There is no inflate here, so the caller supplies the row's root view to bind.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ArticleQuantityBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView articleQuantity;

    public final AppCompatImageView itemMinus;

    public final AppCompatImageView itemPlus;

    /**
     * The parameter order (minus, plus, then text) differs from the field order, so positional
     * callers must follow the constructor.
     */
    public ArticleQuantityBinding(LinearLayout rootView, AppCompatImageView itemMinus,
            AppCompatImageView itemPlus, AppCompatTextView articleQuantity) {
        this.rootView = rootView;
        this.itemMinus = itemMinus;
        this.itemPlus = itemPlus;
        this.articleQuantity = articleQuantity;
    }

    public static ArticleQuantityBinding bind(View view) {
        int i = ViewIds.ivItemMinus;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ViewIds.ivItemPlus;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = ViewIds.tvArticleQuantity;
                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root is cast only after all three children are found. A root that is not
                    // a LinearLayout therefore throws ClassCastException rather than the
                    // missing-view error.
                    return new ArticleQuantityBinding((LinearLayout) view, appCompatImageView, appCompatImageView2, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
