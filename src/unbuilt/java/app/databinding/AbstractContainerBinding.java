package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Base binding exposing only a single frame container.
 */
public abstract class AbstractContainerBinding extends y4.i_2 {

    // views
    public final FrameLayout container;

    public AbstractContainerBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
