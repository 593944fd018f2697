/*
 * Abstract binding that holds a single FrameLayout for a subclass to supply through the
 * constructor; it declares no inflate helpers and no variables.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class FrameLayoutBinding extends ViewDataBinding {





    @NonNull
    public final FrameLayout frameContainer;

    public FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
