/*
 * Base binding for an entry card layout that keeps the stamp image view, set once at construction,
 * and hands the other arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEntryCardBinding extends ViewDataBinding {
    public final ImageView stampImage;

    public AbstractEntryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView stampImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampImage = stampImage;
    }
}
