/*
 * Holds the image view and text view of a small icon-and-label layout, plus two nullable values, a
 * text and a drawable. The constructor stores only the two views, so both values stay null until
 * assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @Nullable
    public java.lang.String text;
    @Nullable
    public android.graphics.drawable.Drawable icon;
    
    public IconTextBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
