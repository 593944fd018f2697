/*
 * Binds the sticker category item layout, whose root view is itself the only bound view, a
 * TextView. bind casts the root and stores the same object in both fields, so rootView and
 * categoryName always refer to one view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.LayoutIds;

public final class StickerCategoryItemBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView categoryName;

    public StickerCategoryItemBinding(@NonNull TextView rootView, @NonNull TextView categoryName) {
        this.rootView = rootView;
        this.categoryName = categoryName;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerCategoryItemBinding bind(@NonNull View rootView) {
        // This explicit check fails fast with a message naming the parameter, because the androidx
        // @NonNull annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the layout's root is the TextView; a root of any other
        // type fails here with ClassCastException.
        TextView categoryName = (TextView) rootView;
        return new StickerCategoryItemBinding(categoryName, categoryName);
    }

    @NonNull
    public static StickerCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutIds.item_sticker_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

}
