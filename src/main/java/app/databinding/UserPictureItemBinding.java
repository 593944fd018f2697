/*
 * Concrete binding for a user list row with one boolean variable, selected, with id 12, stored in
 * the inherited pendingFlag. setSelected marks dirty bit 1 and invalidateAll marks bit 2.
 * executeBindings turns either bit into one visibility for verifiedIcon, nameView and handleView,
 * hiding all three while the flag is true and showing them otherwise. The other views are only
 * mapped into slots and passed to the parent constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserPictureItemBinding extends UserSearchItemBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdsMap;
    /**
     * Bit 1 means selected changed and bit 2 means a full rebind was requested. Bits 4 and 8 are
     * set only on the local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final ConstraintLayout root;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.rl_user_picture, 4);
        viewIdsMap.put(ViewIds.iv_user_picture, 5);
        viewIdsMap.put(ViewIds.iv_local_user_picture, 6);
        viewIdsMap.put(ViewIds.iv_select, 7);
        viewIdsMap.put(ViewIds.tv_user_name, 8);
        viewIdsMap.put(ViewIds.tv_user_email, 9);
        viewIdsMap.put(ViewIds.iv_user_selected, 10);
    }

    public UserPictureItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIdsMap));
    }

    /**
     * Stores the value before marking the bit, so the executeBindings that the bit triggers reads
     * the new value.
     */
    @Override
    public void setSelected(boolean selected) {
        this.pendingFlag = selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: setSelected(true) gives flags 1, so flags & 3 is 1 and visibility becomes 8
        // (View.GONE). After invalidateAll with the flag still false, flags & 3 is 2 and
        // visibility stays 0 (View.VISIBLE).
        boolean selected = this.pendingFlag;
        long changedFlags = flags & 3;
        int visibility = 0;
        if (changedFlags != 0) {
            if (changedFlags != 0) {
                flags |= selected ? 8L : 4L;
            }
            // hidden (GONE) while the flag is set
            if (selected) {
                visibility = 8;
            }
        }
        // Skipped when neither bit is set, which leaves the three views at whatever visibility
        // they already had.
        if ((flags & 3) != 0) {
            this.verifiedIcon.setVisibility(visibility);
            this.nameView.setVisibility(visibility);
            this.handleView.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root layout. Slots 1 to 3 are the three views not listed in viewIdsMap, and
     * they have their tags cleared. Slots 4 to 10 come from viewIdsMap.
     */
    public UserPictureItemBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (CircleImageView) views[6], (CircleImageView) views[7], (AppCompatImageView) views[2], (CircleImageView) views[5], (AppCompatImageView) views[10], (RelativeLayout) views[4], (AppCompatTextView) views[1], (AppCompatTextView) views[3], (TextView) views[9], (TextView) views[8]);
        this.dirtyFlags = -1;
        this.verifiedIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.root = constraintLayout;
        constraintLayout.setTag(null);
        this.nameView.setTag(null);
        this.handleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only id 12 is accepted. A null value throws NullPointerException when it is unboxed for
     * setSelected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
