/*
 * Concrete binding with no variables. It maps a RelativeLayout root, a toolbar and a prices text
 * view into three slots and hands the last two to PremiumBillingBinding. It keeps a dirty-flag
 * word only so that the binding lifecycle reports pending work until the first executeBindings.
 * Nothing is bound to the views, so executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PremiumToolbarBinding extends PremiumBillingBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Puts the toolbar in slot 1 and the prices text in slot 2; slot 0 holds the root layout read
     * by the second constructor.
     */
    public static final SparseIntArray viewIdsMap;
    public long dirtyFlags;
    public final RelativeLayout root;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.toolbar, 1);
        viewIdsMap.put(ViewIds.tv_premium_prices, 2);
    }

    public PremiumToolbarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIdsMap));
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

    public PremiumToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (Toolbar) views[1], (TextView) views[2]);
        // Set to -1 first and then replaced with 1 by invalidateAll, so hasPendingBindings stays
        // true until the first executeBindings.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.root = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Always returns false, because this layout declares no variables and every id is reported as
     * not belonging to it.
     */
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
