/*
 * Concrete binding for a section header whose only view of interest is a title TextView. The
 * constructor maps the ConstraintLayout root into slot 0 and the title into slot 1, and passes the
 * title to UserSearchSectionBinding as sectionTitle. There are no variables, so executeBindings
 * only clears the dirty flags and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SectionTitleBinding extends UserSearchSectionBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdsMap;
    /**
     * Takes only the values -1, 1 or 0: the constructor sets -1, invalidateAll sets 1, and
     * executeBindings resets it to 0. hasPendingBindings checks only whether it is 0.
     */
    public long dirtyFlags;
    public final ConstraintLayout root;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.tv_section_title, 1);
    }

    public SectionTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIdsMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The views array has two slots because the first constructor asks mapBindings for 2. Slot 1
     * comes from the tv_section_title entry of viewIdsMap.
     */
    public SectionTitleBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (TextView) views[1]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
