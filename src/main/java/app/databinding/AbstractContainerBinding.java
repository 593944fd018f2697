/*
 * Base data binding for a layout whose only referenced view is a FrameLayout; the constructor
 * passes the binding arguments to ViewDataBinding and keeps the container.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AbstractContainerBinding extends ViewDataBinding {

    // views
    public final FrameLayout container;

    public AbstractContainerBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
