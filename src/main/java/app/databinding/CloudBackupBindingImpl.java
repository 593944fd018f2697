/*
 * Concrete binding for the cloud backup layout: it locates six views through mapBindings and hands
 * them to CloudBackupBinding. No expressions are bound, so executeBindings only clears the dirty
 * bits, setViewModel stores the model without marking anything dirty, and setVariable accepts no
 * variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.ui.state.StateConstraintLayout;
import com.evrolor.talretor.ui.settings.CloudBackupViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources6.ViewIds;

public class CloudBackupBindingImpl extends CloudBackupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids for slots 1 to 5; slot 0 is the root state layout, found through its tag.
        sViewsWithIds.put(ViewIds.ll, 1);
        sViewsWithIds.put(ViewIds.swt_backup_trip_dropbox, 2);
        sViewsWithIds.put(ViewIds.swt_backup_trip_gdrive, 3);
        sViewsWithIds.put(ViewIds.tv_synced_trips, 4);
        sViewsWithIds.put(ViewIds.rv_trips, 5);
    }

    public CloudBackupBindingImpl(DataBindingComponent component, View view) {
        // Six slots: the root state layout and the five views mapped above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    public CloudBackupBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Indices follow the map above, with the root at 0 passed as the state layout.
        super(component, root, 0
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (StateConstraintLayout) bindings[0]
                , (SwitchCompat) bindings[2]
                , (SwitchCompat) bindings[3]
                , (TextView) bindings[4]
        );
        // All bits set until invalidateAll below narrows them to 0x2.
        this.mDirtyFlags = -1L;
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CloudBackupViewModel argViewModel) {
        // No dirty bit, notification or rebind follows, so nothing in the layout reacts to a new
        // model.
        this.viewModel = argViewModel;
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so a pass just marks the binding clean and
        // hasPendingBindings turns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so setting a variable through this generic path has no effect;
    // setViewModel must be called directly.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
