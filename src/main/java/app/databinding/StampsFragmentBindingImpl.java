/*
 * Binds the stamps layout and routes the floating action button's click to
 * PassportFragment.onAddButtonClicked. The constructor maps seven slots, hands six views to the
 * parent, keeps the root CoordinatorLayout and creates one click listener. setListener only stores
 * the fragment and marks bit 0x1. executeBindings acts only on the full-rebind bit 0x2, which
 * attaches that listener. Because clicks read the listener field at click time, replacing it needs
 * no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.ui.listeners.IndexClickListener;
import app.resources6.ViewIds;
import com.evrolor.talretor.ui.stamps.PassportFragment;

public class StampsFragmentBindingImpl extends StampsFragmentBinding implements
    IndexClickListener.IndexClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids fill slots 2 to 6, and the view with id appbar in slot 2 becomes the parent's container.
   * The button in slot 1 and the root in slot 0 come from binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.appbar, 2);
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.tv_stamp_number, 4);
    sViewsWithIds.put(ViewIds.tv_stamp_percentage, 5);
    sViewsWithIds.put(ViewIds.rv_stamps, 6);
  }

  // views
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  // listeners
  public final android.view.View.OnClickListener fabClickListener;
  public long mDirtyFlags = -1;

  public StampsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public StampsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
    );
    this.fab.setTag(null);
    this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    setRootTag(root);
    // Index 1 is not checked by onItemClick, which treats every id the same way.
    this.fabClickListener = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setListener(PassportFragment listener) {
    this.listener = listener;
    synchronized (this) {
      // Bit 0x1 is never tested in executeBindings, so the rebind requested here does no view
      // work.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int id, View view) {
    // The field is read once into a local; a click while no listener is set does nothing.
    final PassportFragment listener = this.listener;
    if (listener != null) {
      listener.onAddButtonClicked();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit that executeBindings acts on.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 8 matches the notifyPropertyChanged id in setListener; any other id is rejected.
    if (8 == variableId) {
      setListener((PassportFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener object is fixed, so it is attached only on a full rebind and not again when
    // setListener runs.
    if ((dirtyFlags & 0x2L) != 0) {
      this.fab.setOnClickListener(this.fabClickListener);
    }
  }

}
