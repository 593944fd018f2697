package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources6.ViewIds;
import y4.f_2;
import y4.i_2;

/**
 * Binding for the premium toolbar with no variables; the only pass just clears the dirty bits.
 */
public class PremiumToolbarBinding extends PremiumBillingBinding {
    public static final i_2.i_3 includes;
    public static final SparseIntArray viewIdsMap;
    public long dirtyFlags;
    public final RelativeLayout root;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        // Toolbar goes to slot 1 and prices text to slot 2, the slots the constructor reads.
        viewIdsMap.put(ViewIds.toolbar, 1);
        viewIdsMap.put(ViewIds.tv_premium_prices, 2);
    }

    public PremiumToolbarBinding(f_2 bindingComponent, View view) {
        this(bindingComponent, view, i_2.z(bindingComponent, view, 3, includes, viewIdsMap));
    }

    @Override
    public void i() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean u() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void w() {
        synchronized (this) {
            // Bit 1 marks the initial binding; i() sets no views either way.
            this.dirtyFlags = 1;
        }
        C();
    }

    public PremiumToolbarBinding(f_2 bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (Toolbar) views[1], (TextView) views[2]);
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.root = relativeLayout;
        relativeLayout.setTag(null);
        G(view);
        w();
    }
}
