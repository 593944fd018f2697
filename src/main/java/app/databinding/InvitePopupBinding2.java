/*
 * Binds a popup card layout that declares no variables. A static table maps eight view ids to
 * array slots 1 to 8, and mapBindings fills slot 0 with the root card. The constructor then hands
 * those views to the parent class in the parent's own argument order. The only state is a dirty
 * mask, guarded by the instance lock: invalidateAll sets it to 1, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.resources6.ViewIds;

public class InvitePopupBinding2 extends ItemProfileDetailBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must match the cast used for that index in the three-argument
    // constructor. For example, slot 3 is cast to AppCompatImageView.
    sViewsWithIds.put(ViewIds.v_popup_bg_color, 1);
    sViewsWithIds.put(ViewIds.tv_popup_feature, 2);
    sViewsWithIds.put(ViewIds.iv_invite_close, 3);
    sViewsWithIds.put(ViewIds.iv_popup_image, 4);
    sViewsWithIds.put(ViewIds.tv_popup_title, 5);
    sViewsWithIds.put(ViewIds.tv_popup_desc, 6);
    sViewsWithIds.put(ViewIds.tv_popup_negative, 7);
    sViewsWithIds.put(ViewIds.tv_popup_positive, 8);
  }


  public final CardView popupCard;

  /**
   * Starts at -1 (all bits set) and is replaced with 1 by the invalidateAll call at the end of the
   * constructor.
   */
  public long mDirtyFlags = -1L;

  public InvitePopupBinding2(DataBindingComponent bindingComponent, View root) {

    // The 9 is the slot count: index 0 for the root card plus the eight id-mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public InvitePopupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's parameter order, not slot order, so slot 3
    // comes first and slot 1 comes last.
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[3],
        (ImageView) bindings[4],
        (TextView) bindings[6],
        (TextView) bindings[2],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[5],
        (View) bindings[1]);

    this.popupCard = (CardView) bindings[0];
    this.popupCard.setTag(null);
    // setRootTag stores this binding on the root view, so the data binding runtime can find it
    // again from that view.
    setRootTag(root);

    // Marks the binding dirty and requests a rebind, so executeBindings runs at least once after
    // construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Takes the same lock as invalidateAll and hasPendingBindings, so a clear cannot interleave
    // with a concurrent set.
    synchronized (this) {
      // No variables to bind; only the dirty flags are cleared.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id returns false and the caller learns
        // the variable does not belong here.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero local fields, so there is never an observable field whose
        // change could trigger a rebind.
        return false;
    }
}
