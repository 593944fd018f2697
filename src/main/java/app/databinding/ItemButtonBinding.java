/*
 * Abstract data-binding holder that keeps final references to a button, an icon image and a label.
 * A subclass constructor supplies them, together with the values passed on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemButtonBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView icon;
    public final TextView label;

    public ItemButtonBinding(Object obj, View view, int localFieldCount, Button button, ImageView imageView, TextView textView) {
        super(obj, view, localFieldCount);
        this.button = button;
        this.icon = imageView;
        this.label = textView;
    }
}
