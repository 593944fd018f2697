/*
 * Abstract data binding holding a card view, an icon and a text view. A subclass constructor
 * resolves these views and passes them in, together with the arguments ViewDataBinding needs. It
 * declares no variables.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public abstract class AbstractTripSecretBinding extends ViewDataBinding {

    // views
    public final CardView cardView;
    public final AppCompatImageView icon;
    public final TextView textView;

    public AbstractTripSecretBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , AppCompatImageView icon
        , TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.icon = icon;
        this.textView = textView;
    }
}
