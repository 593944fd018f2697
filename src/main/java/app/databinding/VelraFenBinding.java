/*
 * Concrete binding for the comments screen layout with no bound variables. The constructor maps
 * the view tree into nine slots, passes eight of them to CommentsFragmentBinding in that class's
 * parameter order, then marks the binding dirty. executeBindings only clears the mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.ViewIds;

import com.evrolor.common.customs.OfflineView;

public class VelraFenBinding extends CommentsFragmentBinding {
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Slot numbers for the mapped views, from toolbar at 1 to the post control at 8; slot 0 is the
     * root RelativeLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(ViewIds.toolbar, 1);
        viewIds.put(ViewIds.rv_entry_comments, 2);
        viewIds.put(ViewIds.ll_no_comments, 3);
        viewIds.put(ViewIds.tv_empty_list, 4);
        viewIds.put(ViewIds.rl_no_internet, 5);
        viewIds.put(ViewIds.ll_input_area, 6);
        viewIds.put(ViewIds.et_entry_comment, 7);
        viewIds.put(ViewIds.tv_entry_comment_post, 8);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public VelraFenBinding(DataBindingComponent bindingComponent, View _root) {
        // Nine slots: the root at 0 plus the eight IDs above.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 9, includedLayouts, viewIds));
    }

    public VelraFenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order, not numeric order; for example, slot 7, the
        // comment text field, goes first. Each cast throws ClassCastException if the layout's view
        // has another class, such as slot 8 not being a Button.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[3]
                , (OfflineView) bindings[5]
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
                , (TextView) bindings[4]
                , (Button) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag data binding left on the root layout, then setRootTag links root to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means work is pending; hasPendingBindings reports true until
            // executeBindings resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
