/*
 * Connects an invite popup layout to its views and drives one piece of state: the premium flag
 * decides whether the full-screen progress view is shown. setPremium, or setVariable with ID 18,
 * stores the value and sets dirty bit 0x1, while invalidateAll sets bit 0x2. requestRebind then
 * schedules executeBindings, which reads and clears the flags under the lock and updates the
 * progress view only when one of those bits was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.evrolor.common.customs.ContentLoadingFullProgressView;

import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;

public class InvitePopupBinding extends GuidelineBinding2  {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These IDs fill slots 2 to 12. Slot 0 is the root and slot 1 is the progress view, and
        // both are found by binding tag, giving 13 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.v_popup_bg_color, 2);
        sViewsWithIds.put(ViewIds.iv_invite_close, 3);
        sViewsWithIds.put(ViewIds.guideline_start, 4);
        sViewsWithIds.put(ViewIds.guideline_end, 5);
        sViewsWithIds.put(ViewIds.tv_popup_feature, 6);
        sViewsWithIds.put(ViewIds.iv_popup_icon, 7);
        sViewsWithIds.put(ViewIds.tv_popup_title, 8);
        sViewsWithIds.put(ViewIds.tv_popup_desc, 9);
        sViewsWithIds.put(ViewIds.tv_popup_negative, 10);
        sViewsWithIds.put(ViewIds.tv_popup_positive, 11);
        sViewsWithIds.put(ViewIds.tv_popup_neutral, 12);
    }
    // views
    public final RelativeLayout rootLayout;
    public final ContentLoadingFullProgressView progressView;

    public InvitePopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public InvitePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor's parameter order differs from the slot order, so each cast picks
        // the slot that matches its parameter. A wrong index throws ClassCastException, or binds
        // the wrong view when the types agree.
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView = (ContentLoadingFullProgressView) bindings[1];
        // The progress view's binding tag is cleared once the view is captured in the field, the
        // same as for the root.
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
    public void setPremium(Boolean Premium) {
        this.premium = Premium;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean premium = this.premium;
        int premiumViewVISIBLEViewGONE = 0;
        boolean safeUnboxPremium = false;

        // Mask 0x3 runs this block when premium changed or everything was invalidated. safeUnbox
        // turns a null premium into false, so null and FALSE both give GONE, and TRUE gives
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            safeUnboxPremium = safeUnbox(premium);
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxPremium) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                premiumViewVISIBLEViewGONE = (safeUnboxPremium) ? View.VISIBLE : View.GONE;
        }
        // This uses the same mask as the block above, so the visibility is applied exactly when it
        // was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressView.setVisibility(premiumViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The cast throws ClassCastException for a non-Boolean value with ID 18. A null value is
    // accepted, and it hides the progress view on the next rebind.
    if (18 == variableId) {
      setPremium((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
