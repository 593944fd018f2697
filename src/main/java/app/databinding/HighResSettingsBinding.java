/*
 * Concrete binding for the high-resolution settings screen. mapBindings finds the root
 * RelativeLayout plus eight views listed by id, and the constructor hands those eight to the
 * abstract parent in the order its constructor expects. The binding stores a
 * HighResolutionFragment as its view model but has no expressions, so executeBindings only clears
 * the dirty bits. invalidateAll sets bit 0x2 and schedules a rebind, and hasPendingBindings
 * reports any nonzero bits.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.resources6.ViewIds;
import com.evrolor.talretor.ui.settings.HighResolutionFragment;

public class HighResSettingsBinding extends AbstractHighResolutionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so slots 1 to 8
        // come from this table, nine slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.iv_membership_icon, 1);
        viewsWithIds.put(ViewIds.tv_membership_text, 2);
        viewsWithIds.put(ViewIds.tv_high_res_number, 3);
        viewsWithIds.put(ViewIds.ll_high_res_upload_status, 4);
        viewsWithIds.put(ViewIds.pb_high_res_upload_status, 5);
        viewsWithIds.put(ViewIds.tv_high_res_upload_number, 6);
        viewsWithIds.put(ViewIds.sc_high_res_upload_option, 7);
        viewsWithIds.put(ViewIds.sc_high_res_wifi_option, 8);
        includedLayouts = null;
    }

    public HighResSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    public HighResSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: each parent field gets whatever view sits at the given index,
        // for example slot 3 is the view with id tv_high_res_number.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[5]
            , (SwitchCompat) bindings[7]
            , (SwitchCompat) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only tagged view here; its tag is cleared after mapping removes the need
        // for it.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        this.requestRebind();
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
    public void setViewModel(@Nullable HighResolutionFragment ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set by id.
    return false;
  }
}
