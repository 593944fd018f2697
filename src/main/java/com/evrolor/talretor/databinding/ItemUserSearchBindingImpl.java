/*
 * Concrete binding for item_user_search that locates the layout's views once and keeps three of
 * them in step with hideOptions. A dirty-flag word, guarded by the instance lock, records what
 * changed. Setters and invalidateAll set bits and request a rebind. executeBindings later takes
 * and clears the bits, then sets the visibility of the chip background, status and status icon
 * views.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evrolor.talretor.R;

public class ItemUserSearchBindingImpl extends ItemUserSearchBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps the ids of views that carry no binding expression to their slots in the bindings array;
    // slots 0 to 3 are the root and the three views whose visibility is bound.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_user_picture, 4);
    sViewsWithIds.put(R.id.iv_user_picture, 5);
    sViewsWithIds.put(R.id.iv_local_user_picture, 6);
    sViewsWithIds.put(R.id.iv_select, 7);
    sViewsWithIds.put(R.id.tv_user_name, 8);
    sViewsWithIds.put(R.id.tv_user_email, 9);
    sViewsWithIds.put(R.id.tv_user_selected, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemUserSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the number of slots, indices 0 through 10, that mapBindings fills with found views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemUserSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot the view was given: for example, slot 4 is rl_user_picture
    // from the id map and slot 1 is tvChipBg. A localFieldCount of 0 means no observable fields
    // are tracked.
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.evrolor.common.customs.CustomFontTextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (com.evrolor.common.customs.CustomFontTextView) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags through which mapBindings found these bound views, so the tags no longer
    // carry that lookup data.
    this.tvChipBg.setTag(null);
    this.tvStatus.setTag(null);
    this.tvStatusIcon.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first rebind applies the current hideOptions value even if the
    // setter is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind flag; executeBindings treats it like a hideOptions change.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 26 is the id that setHideOptions also passes to notifyPropertyChanged. A null variable for
    // that id throws NullPointerException when the cast unboxes it.
    if (26 == variableId) {
      setHideOptions((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHideOptions(boolean HideOptions) {
    this.mHideOptions = HideOptions;
    synchronized(this) {
      // Bit 0x1 marks hideOptions as changed; it is ORed in so any bits already pending are kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean hideOptions = mHideOptions;
    int hideOptionsViewGONEViewVISIBLE = 0;

    // Mask 0x3 matches either a hideOptions change or a full rebind. For example,
    // setHideOptions(true) leaves dirtyFlags at 0x1, so the value becomes View.GONE and the three
    // views are hidden; with no bits set, no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {



        if ((dirtyFlags & 0x3L) != 0) {
            if (hideOptions) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read hideOptions ? View.GONE : View.VISIBLE
        hideOptionsViewGONEViewVISIBLE = ((hideOptions) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.tvChipBg.setVisibility(hideOptionsViewGONEViewVISIBLE);
      this.tvStatus.setVisibility(hideOptionsViewGONEViewVISIBLE);
      this.tvStatusIcon.setVisibility(hideOptionsViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): hideOptions
      flag 1 (0x2L): null
      flag 2 (0x4L): hideOptions ? View.GONE : View.VISIBLE
      flag 3 (0x8L): hideOptions ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }
}
