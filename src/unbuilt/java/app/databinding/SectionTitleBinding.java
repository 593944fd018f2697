package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources6.ViewIds;
import y4.f_2;
import y4.i_2;

/**
 * Binding for the section title row, which has no variables.
 */
public class SectionTitleBinding extends UserSearchSectionBinding {
    public static final i_2.i_3 includes;
    public static final SparseIntArray viewIdsMap;
    public long dirtyFlags;
    public final ConstraintLayout root;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        // The title text goes to slot 1, the slot the constructor reads.
        viewIdsMap.put(ViewIds.tv_section_title, 1);
    }

    public SectionTitleBinding(f_2 bindingComponent, View view) {
        // Two slots: the root at 0 and the title at 1.
        this(bindingComponent, view, i_2.z(bindingComponent, view, 2, includes, viewIdsMap));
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
            // Bit 1 marks the initial binding; i() only clears it.
            this.dirtyFlags = 1;
        }
        C();
    }

    public SectionTitleBinding(f_2 bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (TextView) views[1]);
        // Set to all bits until w() resets it to 1.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        G(view);
        w();
    }
}
