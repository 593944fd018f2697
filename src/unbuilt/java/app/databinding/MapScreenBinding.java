package app.databinding;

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

/**
 * Map screen binding; it forwards invalidation, dirty checks and execution to the included preview
 * card.
 */
public class MapScreenBinding extends MapFragmentBinding  {

    @Nullable
    public static final y4.i_2.i_3 includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        // Eleven slots; slot 1 includes card_entry_preview at slot 2.
        includedLayouts = new y4.i_2.i_3(11);
        includedLayouts.a(1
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

    public MapScreenBinding(y4.f_2 bindingComponent, View root) {
        this(bindingComponent, root, y4.i_2.z(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    public MapScreenBinding(y4.f_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the slot used for observing the nested preview binding.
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
        // Registers the nested binding so its changes reach this one; this must run after super so
        // cardEntryPreview is assigned.
        this.F(this.cardEntryPreview);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBackground.setTag(null);
        this.G(root);
        w();
    }

    @Override
    public void w() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        // The nested binding is invalidated too, so a full rebind covers the preview card.
        cardEntryPreview.w();
        this.C();
    }

    @Override
    public boolean u() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here.
        if (cardEntryPreview.u()) {
            return true;
        }
        return false;
    }

    @Override
    public void i() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this one clears its own flags.
        y4.i_2.k(this.cardEntryPreview);
    }
}
