/*
 * Concrete binding for the map screen that also owns the binding of an included card_entry_preview
 * layout. mapBindings fills eleven slots: the root at 0, a tagged RelativeLayout at 1 that holds
 * the include, the included binding at 2, and id-listed views at 3 to 10. Every lifecycle call is
 * mirrored onto the child: invalidateAll invalidates it, and hasPendingBindings also asks it.
 * executeBindings clears this binding's bits before running the child's pending work.
 */
package app.databinding;

import com.evrolor.talretor.databinding.CardEntryPreviewBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;

public class MapScreenBinding extends MapFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        // The 11 matches the slot count given to mapBindings; setIncludes says the view in slot 1
        // contains one include, layout card_entry_preview, whose binding is placed in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1
            , new String[] {"card_entry_preview"}
            , new int[] {2}
            , new int[] {LayoutIds.card_entry_preview});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar_view, 3);
        viewsWithIds.put(ViewIds.map_view, 4);
        viewsWithIds.put(ViewIds.rl_search_view_bg, 5);
        viewsWithIds.put(ViewIds.toolbar_search, 6);
        viewsWithIds.put(ViewIds.btn_save_location, 7);
        viewsWithIds.put(ViewIds.tv_long_tap_pin, 8);
        viewsWithIds.put(ViewIds.fab_focus_location, 9);
        viewsWithIds.put(ViewIds.fab_change_map_type, 10);
    }

    public MapScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    public MapScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: mapOverlay receives slot 7, the view with id
        // btn_save_location, and searchBackground receives slot 1, the RelativeLayout that holds
        // the include.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[7]
            , (FloatingActionButton) bindings[10]
            , (FloatingActionButton) bindings[9]
            , (CardEntryPreviewBinding) bindings[2]
            , (MapView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (Toolbar) bindings[6]
            , (Toolbar) bindings[3]
            , (TextView) bindings[8]
        );
        // Links the child to this binding, so a rebind the child requests is routed through this
        // binding.
        setContainedBinding(this.cardEntryPreview);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 was found by its binding tag because it hosts the include, so its tag is cleared
        // like the root's.
        this.searchBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        // Invalidating the child as well makes a full refresh of this screen also refresh the
        // preview card.
        cardEntryPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending for the whole screen.
        if (cardEntryPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings synchronously within this binding's pass.
        ViewDataBinding.executeBindingsOn(this.cardEntryPreview);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always ends false, so no variable id is accepted.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
