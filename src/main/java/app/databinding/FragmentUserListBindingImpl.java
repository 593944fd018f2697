/*
 * Concrete binding for the user list layout. It maps seven views into an array, passes six to the
 * base class and keeps the root RelativeLayout. Its only binding sets the floating action button's
 * bottom margin from isLoading: 16 while loading, 76 otherwise. mDirtyFlags, guarded by this
 * object's monitor, records what changed. setLoading sets 0x1 and invalidateAll sets 0x2;
 * executeBindings applies the margin when either bit is set, then the flags stay cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.reminders.ViewBindings;
import app.resources6.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.EmptyView;
import com.evrolor.common.customs.OfflineView;

public class FragmentUserListBindingImpl extends FragmentUserListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1 are not listed; the constructor reads them as the root layout and the
        // button.
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.rv_user_list, 3);
        sViewsWithIds.put(ViewIds.ev_empty, 4);
        sViewsWithIds.put(ViewIds.view_offline, 5);
        sViewsWithIds.put(ViewIds.rl_loading, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Starts with every bit set but is replaced with 0x2 by the invalidateAll call in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    public FragmentUserListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentUserListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmptyView) bindings[4]
            , (FloatingActionButton) bindings[1]
            , (ContentLoadingFullProgressView) bindings[6]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[2]
            , (OfflineView) bindings[5]
            );
        // Clears the binding tags from the views located by tag once mapping is done.
        this.fab.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule a rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Holds the computed margin; it is applied only when bit 0x1 or 0x2 is set, the same
        // condition under which it is computed.
        int viewModelIsLoadingBoolean10ViewModelIsLoadingBoolean16 = 0;

        boolean viewModelIsLoading = false;
        // read isLoading
        viewModelIsLoading = isLoading;
        // The 0x8 and 0x4 bits record which branch was taken on the local copy only. Example:
        // isLoading true yields 16, false yields 76.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read isLoading ? 16 : 76
                viewModelIsLoadingBoolean10ViewModelIsLoadingBoolean16 = ((viewModelIsLoading) ? (16) : (76));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied in the same pass as the computation, so the margin follows each setLoading
            // call once the scheduled rebind runs.
            ViewBindings.setBottomMargin(this.fab, viewModelIsLoadingBoolean10ViewModelIsLoadingBoolean16);
        }
    }

    /**
     * This method checks to see if any of the data fields are dirty.
     * @return true if any of the data fields are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, which executeBindings treats the same as a loading change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Stored before the flag is set, so the scheduled pass reads the new value.
        this.isLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 22 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (22 == variableId) {
      // Unboxing means a null value for id 22 throws NullPointerException, and a non-Boolean value
      // throws ClassCastException.
      setLoading((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to.
    return false;
  }
}
