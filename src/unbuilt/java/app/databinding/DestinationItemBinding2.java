package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources6.ViewIds;
import y4.f_2;
import y4.i_2;

/**
 * Binding for a layout whose only id-mapped view is the destination text, kept at index 1 of the
 * bindings array.
 */
public class DestinationItemBinding2 extends DestinationItemBinding {

    public static final i_2.i_3 sBindingComponent =
        null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_destination, 1);
    }

    /**
     * Starts at -1 so every bit reads dirty and the first rebind runs in full.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    public DestinationItemBinding2(f_2 bindingComponent, View root) {
        // Asks for 2 slots: slot 0 is the root layout, slot 1 the text from sViewsWithIds.
        this(bindingComponent, root, i_2.z(bindingComponent, root, 2, sBindingComponent, sViewsWithIds));
    }

    public DestinationItemBinding2(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag after lookup keeps the root from being matched again as a binding tag.
        this.mboundView0.setTag(null);
        G(root);
        w();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void w() {
        synchronized(this) {
                // Only bit 0x1 exists here, since the layout binds no variables.
                mDirtyFlags = 1;
        }
        C();
    }

    // Whether any binding is still pending.
    @Override
    public boolean u() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies pending bindings; this layout binds no variables.
    @Override
    public void i() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
