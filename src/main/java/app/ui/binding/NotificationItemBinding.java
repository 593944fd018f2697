/*
 * Data binding for one notification row, where three variables (notification, selected, expanded)
 * drive the visibility of a divider, three images, a header and a footer. Each setter stores its
 * value, sets its dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * and updates only the views whose inputs changed. The full-rebind bit 0x8 is in every mask, so
 * the first pass after invalidateAll touches all of them. The ID-mapped views (logo, picture,
 * text, buttons, contents group) are found but not bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.BR;
import com.evrolor.talretor.R;
import app.ui.ViewBindings;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotificationItemBinding extends NotificationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array built by ViewDataBinding.z, and the constructor reads
        // views back from these same slots.
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.iv_notifier_picture, 8);
        sViewsWithIds.put(R.id.tv_notification_text, 9);
        sViewsWithIds.put(R.id.ll_contents_group, 10);
        sViewsWithIds.put(R.id.btn_ignore, 11);
        sViewsWithIds.put(R.id.btn_accept, 12);
    }
    // views
    public final ConstraintLayout rootLayout;
    // Bits: 0x1 notification, 0x2 selected, 0x4 expanded, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: slot 0 is the root layout, slots 7–12 come from the ID map, and slots
        // 1–6 are views found through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clearing the tags removes the binding markers from the inflated layout once the views
        // are captured.
        this.divider.setTag(null);
        this.imageA.setTag(null);
        this.imageB.setTag(null);
        this.imageC.setTag(null);
        this.layoutFooter.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the full-rebind bit, which all three masks in
                // executeBindings include.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelected(boolean Selected) {
        // The field is written before the dirty bit, so the rebind triggered by the bit reads the
        // new value.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    @Override
    public void setNotification(com.evrolor.common.bean.Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.selected == variableId) {
            // Unboxing means a null Boolean here throws NullPointerException; any other wrong type
            // throws ClassCastException.
            setSelected((Boolean) variable);
        } else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (BR.notification == variableId) {
            setNotification((com.evrolor.common.bean.Notification) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during binding
            // sets a fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int likeVisibility = 0;
        boolean notNew = false;
        boolean notRequest = false;
        boolean notSelected = false;
        boolean notExpanded = false;
        final com.evrolor.common.bean.Notification notification = this.mNotification;
        final boolean selected = this.mSelected;
        final boolean expanded = this.mExpanded;

        // Mask 0x9 is notification or full rebind; a null notification leaves isNew, isRequest and
        // isLike all false.
        if ((dirtyFlags & 0x9L) != 0L) {
            boolean isNew = false;
            boolean isRequest = false;
            boolean isLike = false;
            if (notification != null) {
                isNew = notification.isNew();
                isRequest = notification.isRequest();
                isLike = notification.isLike();
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= isLike ? 0x20L : 0x10L;
            }
            notNew = !(isNew ? true : false);
            notRequest = !(isRequest ? true : false);
            // Example: isLike true gives VISIBLE for imageA, while false or a null notification
            // gives GONE.
            likeVisibility = (isLike ? true : false) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Masks 0xa (selected or full) and 0xc (expanded or full) gate the other two inputs in the
        // same way.
        if ((dirtyFlags & 0xaL) != 0L) {
            notSelected = !selected;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            notExpanded = !expanded;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // With a null notification, notNew and notRequest are both true, so setInvisibleIf and
            // setGoneIf receive true for the divider and the footer.
            ViewBindings.setInvisibleIf(this.divider, (notNew) ? true : false);
            this.imageA.setVisibility(likeVisibility);
            ViewBindings.setGoneIf(this.layoutFooter, (notRequest) ? true : false);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // imageB and imageC always receive opposite flags; for example, expanded true passes
            // false for imageB and true for imageC.
            ViewBindings.setGoneIf(this.imageB, (notExpanded) ? true : false);
            ViewBindings.setGoneIf(this.imageC, (expanded) ? true : false);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            ViewBindings.setGoneIf(this.layoutHeader, (notSelected) ? true : false);
        }
    }
}
