/*
 * Declares a base binding type that only holds final references to a profile detail row's views:
 * an avatar, an image, five text views and a divider. It has no bindable inputs and no inflate
 * methods, so instances must come from a concrete subclass, and callers fill the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProfileDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;

    /**
     * Passes the root and field count up and stores each view, all marked non-null.
     */
    public ItemProfileDetailBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatar, ImageView image, TextView nameText, TextView titleText, TextView dateText, TextView subtitleText, TextView countText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.image = image;
        this.nameText = nameText;
        this.titleText = titleText;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.divider = divider;
    }
}
