/*
 * Holds a single FrameLayout named container, which a subclass passes in once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleFrameBaseBinding extends ViewDataBinding {

    // views
    public final FrameLayout container;

    public SingleFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
