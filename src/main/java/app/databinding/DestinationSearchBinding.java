/*
 * Binds the destination search layout by locating its views and handing them to the base class
 * fields. It holds no variables, so executeBindings only clears the pending bit and changes no
 * view. The constructor maps the views, clears the root's tag, registers this binding on the root
 * and schedules one pass, so hasPendingBindings is true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources6.ViewIds;

public class DestinationSearchBinding extends DestinationFragmentBinding  {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    static {
        // Each listed ID fills one of slots 1 to 8 of the bindings array, and slot 0 holds the
        // root RelativeLayout. The constructor casts each slot to the view type its base class
        // field expects.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.toolbar, 1);
        viewIdMap.put(ViewIds.btn_process, 2);
        viewIdMap.put(ViewIds.tv_destination_desc, 3);
        viewIdMap.put(ViewIds.et_search_destination, 4);
        viewIdMap.put(ViewIds.ll_use_current_location, 5);
        viewIdMap.put(ViewIds.iv_destination_stamp, 6);
        viewIdMap.put(ViewIds.tv_start_selected_detail, 7);
        viewIdMap.put(ViewIds.rv_search_suggestion, 8);
    }
    public final android.widget.RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public DestinationSearchBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // 9 is the number of slots, covering indices 0 to 8 that the mapping above uses.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }
    public DestinationSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.Button) bindings[2]
            , (com.evrolor.common.customs.ClearableEditText) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets it to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
