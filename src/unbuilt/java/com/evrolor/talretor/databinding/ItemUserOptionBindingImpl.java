/*
 * Concrete binding for item_user_option that routes three view clicks to the bound listener and
 * hides the status views when hideOptions is true. Each of the three setters stores its value,
 * sets its own dirty bit under the instance lock and requests a rebind. executeBindings then takes
 * and clears the bits. Visibility is reapplied on a hideOptions change or a full rebind. The click
 * listeners are attached only on a full rebind. A click reaches _internalCallbackOnClick with a
 * source id and passes the current person to the current listener.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evrolor.talretor.R;

public class ItemUserOptionBindingImpl extends ItemUserOptionBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the dimmed view lacks a binding expression, so it alone is found by id, in slot 7;
    // slots 0 to 6 hold the root and the tagged views.
    sViewsWithIds.put(R.id.v_dimmed_view, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback30;
  /**
   * Each of the three callbacks forwards a click to _internalCallbackOnClick with its own source
   * id; mCallback30 uses 3, mCallback28 uses 1 and mCallback29 uses 2.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback28;
  @Nullable
  private final android.view.View.OnClickListener mCallback29;

  public ItemUserOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots, indices 0 through 7, are filled by mapBindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemUserOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slots: for example, the user picture is slot 1, the user name slot 2
    // and the dimmed view slot 7.
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.evrolor.common.customs.CustomFontTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[7]
        );
    // The dimmed view is not cleared here because it was found by id, not by tag.
    this.ivUserPicture.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvChipBg.setTag(null);
    this.tvStatus.setTag(null);
    this.tvStatusIcon.setTag(null);
    this.tvSubText.setTag(null);
    this.tvUserName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback30 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
    // The source ids chosen here must match the case labels in _internalCallbackOnClick.
    mCallback28 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
    mCallback29 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
    // Sets the full-rebind bit so the first pass attaches the click listeners and applies
    // visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 means a full rebind; it is the only bit that attaches the click listeners.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids 8, 26 and 32 match the ones each setter passes to notifyPropertyChanged. A null for
    // id 26 throws NullPointerException when the cast unboxes it.
    if (8 == variableId) {
      setListener((com.evrolor.talretor.adapter.TripPeopleAdapter.UserListClickListener) variable);
    }
    else if (26 == variableId) {
      setHideOptions((boolean) variable);
    }
    else if (32 == variableId) {
      setPerson((com.evrolor.talretor.network.entities.user.People) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable com.evrolor.talretor.adapter.TripPeopleAdapter.UserListClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bits 0x1, 0x2 and 0x4 mark listener, hideOptions and person. Listener and person are read
      // again on each click, so no view update depends on their bits.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setHideOptions(boolean HideOptions) {
    this.mHideOptions = HideOptions;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setPerson(@Nullable com.evrolor.talretor.network.entities.user.People Person) {
    this.mPerson = Person;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evrolor.talretor.adapter.TripPeopleAdapter.UserListClickListener listener = mListener;
    boolean hideOptions = mHideOptions;
    com.evrolor.talretor.network.entities.user.People person = mPerson;
    int hideOptionsViewGONEViewVISIBLE = 0;

    // 0xa is 0x2 plus 0x8. For example, setPerson alone leaves 0x4, so visibility is left
    // unchanged, while setHideOptions(false) leaves 0x2 and the three views become View.VISIBLE.
    if ((dirtyFlags & 0xaL) != 0) {



        if ((dirtyFlags & 0xaL) != 0) {
            if (hideOptions) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read hideOptions ? View.GONE : View.VISIBLE
        hideOptionsViewGONEViewVISIBLE = ((hideOptions) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // The callbacks are fixed objects that read mListener and mPerson when clicked, so attaching
    // them once on a full rebind is enough.
    if ((dirtyFlags & 0x8L) != 0) {

      this.ivUserPicture.setOnClickListener(mCallback28);
      this.tvSubText.setOnClickListener(mCallback30);
      this.tvUserName.setOnClickListener(mCallback29);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.tvChipBg.setVisibility(hideOptionsViewGONEViewVISIBLE);
      this.tvStatus.setVisibility(hideOptionsViewGONEViewVISIBLE);
      this.tvStatusIcon.setVisibility(hideOptionsViewGONEViewVISIBLE);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety

    switch(sourceId) {
      // Case 1 serves the user picture; like cases 2 and 3, it reads the fields at click time,
      // skips the call when no listener is bound and may pass a null person.
      case 1: {
        // person
        com.evrolor.talretor.network.entities.user.People person = mPerson;
        // listener
        com.evrolor.talretor.adapter.TripPeopleAdapter.UserListClickListener listener = mListener;



        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);

        if (listenerJavaLangObjectNull) {





            listener.onItemClick(person);
        }
        break;
      }
      case 2: {
        // person
        com.evrolor.talretor.network.entities.user.People person = mPerson;
        // listener
        com.evrolor.talretor.adapter.TripPeopleAdapter.UserListClickListener listener = mListener;



        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);

        if (listenerJavaLangObjectNull) {





            listener.onItemClick(person);
        }
        break;
      }
      case 3: {
        // person
        com.evrolor.talretor.network.entities.user.People person = mPerson;
        // listener
        com.evrolor.talretor.adapter.TripPeopleAdapter.UserListClickListener listener = mListener;



        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);

        if (listenerJavaLangObjectNull) {





            listener.onItemClick(person);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): hideOptions
      flag 2 (0x4L): person
      flag 3 (0x8L): null
      flag 4 (0x10L): hideOptions ? View.GONE : View.VISIBLE
      flag 5 (0x20L): hideOptions ? View.GONE : View.VISIBLE
    flag mapping end*/
}
