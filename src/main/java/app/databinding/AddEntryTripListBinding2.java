/*
 * Binds a layout holding a toolbar, a submit button, a floating action button and a recycler view
 * to a TripChooserFragment presenter. The constructor takes the views from the array built by
 * ViewDataBinding.mapBindings, then invalidateAll sets bit 0x2 and requests a rebind. The next
 * executeBindings consumes the dirty bits and attaches mCallback to the fab. A fab tap goes
 * through IndexClickListener to onItemClick, which reads the presenter current at that moment and
 * calls refreshPresenter on it. setPresenter, executeBindings and hasPendingBindings share
 * mDirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.listeners.IndexClickListener;
import com.evrolor.talretor.ui.addentrytriplist.TripChooserFragment;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources6.ViewIds;

public class AddEntryTripListBinding2 extends AddEntryTripListBinding implements IndexClickListener.IndexClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout rootLayout;
    public final View.OnClickListener mCallback;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 2 to 4 of the bindings array; the root (slot 0) and the fab (slot
        // 1) are found through their layout tags instead, which is why the constructor clears
        // those two tags.
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.btn_submit, 3);
        sViewsWithIds.put(ViewIds.rv_add_entry_trip_list, 4);
    }

    public AddEntryTripListBinding2(DataBindingComponent component, View view) {
        // Five slots: root, fab, toolbar, submit button and recycler view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    public AddEntryTripListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order must match the map above: 3 is the button, 1 the fab, 4 the recycler view and
        // 2 the toolbar.
        super(component, root, 0
                , (Button) bindings[3]
                , (FloatingActionButton) bindings[1]
                , (RecyclerView) bindings[4]
                , (Toolbar) bindings[2]
        );
        // All bits set until invalidateAll below replaces them with the single initial bit 0x2.
        this.mDirtyFlags = -1L;
        this.fab.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once so every pass attaches the same listener object; the id 0x1 reaches
        // onItemClick as its position, which it ignores.
        mCallback = new IndexClickListener(this, 0x1);
        invalidateAll();
    }

    @Override
    public void setPresenter(TripChooserFragment argPresenter) {
        this.presenter = argPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 0x2, so the listener is attached on the first pass and after
        // each full invalidation.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.fab.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public final void onItemClick(int position, View view) {
        com.evrolor.talretor.ui.addentrytriplist.TripChooserFragment presenter = this.presenter;
        if (presenter != null) {
            presenter.refreshPresenter();
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (8 == variableId) {
      setPresenter((TripChooserFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
