/*
 * Binds a subscription price card in which only two views change: layoutStats and ivCover, both
 * switched by visibility. Two booleans drive them: setExpanded writes showBadge under bit 0x1 and
 * property id 27, and setHasAvatar writes expanded under bit 0x2 and id 9. Each setter requests a
 * rebind, and executeBindings takes and clears the bits under the object's lock before deciding
 * both visibilities. The price and title views are found by id and passed to ProfileHeaderBinding
 * without any bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SubscriptionPriceBinding extends ProfileHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The six ids fill slots 3 to 8 of the nine-slot bindings array; slots 0 to 2 hold the
        // root and the two views whose tags the constructor clears.
        sViewsWithIds.put(ViewIds.v_sub_bg, 3);
        sViewsWithIds.put(ViewIds.tv_sub_title, 4);
        sViewsWithIds.put(ViewIds.tv_sub_period, 5);
        sViewsWithIds.put(ViewIds.tv_sub_old_price, 6);
        sViewsWithIds.put(ViewIds.tv_sub_final_price, 7);
        sViewsWithIds.put(ViewIds.v_sub_discount, 8);
    }

    public final ConstraintLayout rootLayout;

    // 0x1: showBadge changed, 0x2: expanded changed, 0x4: full rebind
    public long dirtyFlags = -1L;

    public SubscriptionPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SubscriptionPriceBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5],
                (LinearLayout) bindings[1],
                (AppCompatTextView) bindings[4],
                (View) bindings[3],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutStats.setTag(null);
        this.ivCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone passes every mask in executeBindings, so other pending bits can be
            // dropped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setHasAvatar(boolean HasAvatar) {
        this.expanded = HasAvatar;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.showBadge = Expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean Expanded = this.showBadge;
        boolean userExpanded = this.expanded;
        int layoutStatsVisibility = 0;
        int ivCoverVisibility = 0;
        boolean showCover = false;

        // Mask 0x7 covers both variable bits and the full-rebind bit.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= Expanded ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Bit 0x40 is set only while showBadge is true, and it gates reading expanded
                // below.
                dirtyFlags |= Expanded ? 0x40L : 0x20L;
            }
            // INVISIBLE keeps the stats layout's space in the layout, and the default 0 is
            // View.VISIBLE. The value is only computed under mask 0x5, because it depends on
            // showBadge alone.
            if ((dirtyFlags & 0x5L) != 0 && !Expanded) {
                layoutStatsVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Example: with showBadge true and expanded false, 0x40 is set, showCover becomes
            // true, survives the check below and ivCover stays visible. With expanded true,
            // showCover is false and ivCover becomes GONE.
            showCover = !userExpanded;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the cover is only shown while the badge is shown and not expanded
            if (!Expanded) {
                showCover = false;
            }
            dirtyFlags |= showCover ? 0x100L : 0x80L;
            if (!showCover) {
                ivCoverVisibility = View.GONE;
            }
        }

        // After only setHasAvatar the flags are 0x2, so 0x2 & 0x5 is zero and layoutStats is left
        // as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.layoutStats.setVisibility(layoutStatsVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.ivCover.setVisibility(ivCoverVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            // A null Boolean throws NullPointerException when unboxed, for both variable ids.
            setHasAvatar((Boolean) variable);
        } else if (27 == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so a field change never triggers a rebind.
        return false;
    }
}
