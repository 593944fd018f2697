package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Binding for a layout whose only view is its root frame, so no id map is built.
 */
public class FrameBinding extends AbstractContainerBinding  {

    @Nullable
    public static final y4.i_2.i_3 includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public FrameBinding(y4.f_2 bindingComponent, View root) {
        // One slot: the root frame itself at index 0.
        this(bindingComponent, root, y4.i_2.z(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    public FrameBinding(y4.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
        );
        this.frameContainer.setTag(null);
        this.G(root);
        w();
    }

    @Override
    public void w() {
        synchronized(this) {
                // Here 0x1 is the full-rebind bit, since this binding has no other flags.
                dirtyFlags = 1;
        }
        this.C();
    }

    @Override
    public boolean u() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void i() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
