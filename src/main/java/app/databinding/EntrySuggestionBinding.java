/*
 * Binds an entry suggestion layout that embeds the card_entry_time layout as an included binding,
 * and drives that included view's visibility and counter text. The constructor registers the
 * included binding with setContainedBinding, and invalidateAll, hasPendingBindings and
 * executeBindings each pass through to it as well. Visibility follows pendingFlag, a field of
 * UserSearchItemBindingBase, and the counter text is StringIds.main_new. Only bit 4, set by
 * invalidateAll, is ever written to mDirtyFlags in this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources6.LayoutIds;
import app.resources6.StringIds;
import app.resources6.ViewIds;

public class EntrySuggestionBinding extends UserSearchItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        // Twelve slots; index 0 marks the root as holding one include, the card_entry_time layout
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"card_entry_time"}, new int[]{1}, new int[]{LayoutIds.card_entry_time});
        sViewsWithIds = new SparseIntArray();
        // View ids for slots 2 to 11.
        sViewsWithIds.put(ViewIds.guideline_start, 2);
        sViewsWithIds.put(ViewIds.guideline_end, 3);
        sViewsWithIds.put(ViewIds.tv_entry_suggestion_edit, 4);
        sViewsWithIds.put(ViewIds.iv_entry_suggestion_close, 5);
        sViewsWithIds.put(ViewIds.tv_entry_suggestion_new_photo_count, 6);
        sViewsWithIds.put(ViewIds.rv_entry_suggestion_photos, 7);
        sViewsWithIds.put(ViewIds.iv_invisible_icon, 8);
        sViewsWithIds.put(ViewIds.tv_invisible_text, 9);
        sViewsWithIds.put(ViewIds.btn_entry_suggestion_post, 10);
        sViewsWithIds.put(ViewIds.pb_entry_suggestion_loading, 11);
    }

    public EntrySuggestionBinding(DataBindingComponent component, View view) {
        // mapBindings fills all twelve slots, creating the included binding for slot 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }

    public EntrySuggestionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the local field count handed to ViewDataBinding; each cast takes the slot given
        // by the map above, and slot 1 holds the included layout's binding.
        super(component, root, 1
                , (AppCompatButton) bindings[10]
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (GuidelineTextBinding) bindings[1]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[8]
                , (ProgressBar) bindings[11]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
        );
        this.mDirtyFlags = -1L;
        // Registering the included binding ties its rebinding to this one.
        setContainedBinding(this.progressPresenterView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // pendingFlag is read outside the lock, so the pass uses whatever value the field holds
        // when it runs.
        boolean x = pendingFlag;
        int viewVisibility = 0;
        // Mask 6 covers bits 2 and 4; a full refresh passes it, as 4 & 6 = 4. The bits ORed in
        // below change only the local copy.
        if ((dirtyFlags & 6L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                if (x) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // true shows the included view; false makes it GONE, so it takes no space.
            viewVisibility = x ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 6L) != 0L) {
            progressPresenterView.getRoot().setVisibility(viewVisibility);
        }
        // The text depends on no variable, so it is set only on a full refresh (bit 4).
        if ((dirtyFlags & 4L) != 0L) {
            progressPresenterView.setCounterText(getRoot().getResources().getString(StringIds.main_new));
        }
        // Runs the included binding's pending pass now instead of waiting for its own frame.
        ViewDataBinding.executeBindingsOn(progressPresenterView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included binding is dirty.
        if (progressPresenterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidates the included layout too, so both are rebound on the next pass.
        progressPresenterView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The initial true is overwritten at once; every id returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
