/*
 * Binds a person row to three variables: a selection flag, a People entity and a
 * PeopleItemListener. Each setter stores its value, sets its own dirty bit under the instance
 * lock, fires notifyPropertyChanged with that variable's id and requests a rebind. executeBindings
 * copies and clears the mask, then hides or shows the icon, name and username according to the
 * selection. On the pass after invalidateAll it also attaches three IndexClickListener instances
 * to the avatar, bio and subtitle. Every click returns through onItemClick, where each of the
 * three indexes calls onUserRemoved with the current person.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.talretor.network.entities.user.People;

import app.adapter.delegates.PeopleRowListener.PeopleItemListener;
import app.ui.listeners.IndexClickListener;
import app.resources6.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

public class PeopleRowBinding extends ItemUserOptionBinding implements
    IndexClickListener.IndexClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // v_dimmed_view is the only id-mapped view; it sits at slot 7 and is passed last to the parent
    // constructor.
    sViewsWithIds.put(ViewIds.v_dimmed_view, 7);
  }


  public final ConstraintLayout layoutRoot;

  public final android.view.View.OnClickListener callbackSecond;

  public final android.view.View.OnClickListener callbackThird;

  public final android.view.View.OnClickListener callbackFirst;

  /**
   * Bit layout: 0x1 is isSelected, 0x2 is people, 0x4 is userOption and 0x8 is a full invalidate.
   * The 0x10 and 0x20 bits are set only on the local copy inside executeBindings.
   */
  public long mDirtyFlags = -1L;

  public PeopleRowBinding(DataBindingComponent bindingComponent, View root) {

    // The 8 is the slot count, covering indexes 0 to 7, where 0 is the ConstraintLayout root.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public PeopleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[5],
        (CircleImageView) bindings[1],
        (AppCompatTextView) bindings[4],
        (AppCompatTextView) bindings[6],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (View) bindings[7]);

    this.icon.setTag(null);
    this.avatar.setTag(null);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.nameText.setTag(null);
    this.usernameText.setTag(null);
    this.bioText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);

    // These index numbers must match the case labels in onItemClick. executeBindings puts index 1
    // on the avatar, 3 on the bio and 2 on the subtitle.
    this.callbackSecond = new IndexClickListener(this, 2);
    this.callbackThird = new IndexClickListener(this, 3);
    this.callbackFirst = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setIsSelected(boolean isSelected) {
    this.isSelected = isSelected;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // The ids 12, 28 and 33 used by the setters are the same ids that setVariable dispatches on.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setUserOption(PeopleItemListener userOption) {
    this.userOption = userOption;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setPeople(People people) {
    this.people = people;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int viewReference, View view) {
    switch (viewReference) {
      case 1: {
        // The fields are read when the click happens, not at bind time, so the latest person and
        // listener are used. A null person is still passed on if a listener is set.
        People obj = this.people;
        PeopleItemListener obj1 = this.userOption;
        // With no listener set, the click is silently ignored.
        if (obj1 != null) {
          obj1.onUserRemoved(obj);
        }
        break;
      }
      case 3: {
        People obj = this.people;
        PeopleItemListener obj1 = this.userOption;
        if (obj1 != null) {
          obj1.onUserRemoved(obj);
        }
        break;
      }
      case 2: {
        People obj = this.people;
        PeopleItemListener obj1 = this.userOption;
        if (obj1 != null) {
          obj1.onUserRemoved(obj);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The mask is copied and cleared inside the lock. A setter that runs after this point sets
      // bits that the next pass will pick up.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isSelected = this.isSelected;
    int isSelectedViewGONEViewVISIBLE0x2 = 0;

    // 0x9 combines the selection bit with the invalidate bit, so either one recomputes visibility.
    // For example, setIsSelected(true) leaves a mask of 0x1, and 0x1 & 0x9 is nonzero, so the
    // three views become GONE.
    if ((dirtyFlags & 0x9L) != 0) {
      if (isSelected) {
        dirtyFlags |= 0x20L;
      } else {
        dirtyFlags |= 0x10L;
      }
      // read isSelected ? View.GONE : View.VISIBLE
      isSelectedViewGONEViewVISIBLE0x2 = (isSelected) ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x9L) != 0) {

      this.icon.setVisibility(isSelectedViewGONEViewVISIBLE0x2);
      this.nameText.setVisibility(isSelectedViewGONEViewVISIBLE0x2);
      this.usernameText.setVisibility(isSelectedViewGONEViewVISIBLE0x2);
    }
    // Only invalidateAll sets 0x8, so listeners are attached once after construction and again
    // after each invalidateAll. The people and userOption bits change no views here.
    if ((dirtyFlags & 0x8L) != 0) {

      this.avatar.setOnClickListener(callbackFirst);
      this.bioText.setOnClickListener(callbackThird);
      this.subtitleText.setOnClickListener(callbackSecond);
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
      // Setting 0x8 also satisfies the 0x9 test, so the first pass applies visibility as well as
      // listeners.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (12 == variableId) {
      // The (Boolean) cast unboxes the value, so a null variable throws NullPointerException here.
      setIsSelected((Boolean) variable);
      return true;
    }
    if (28 == variableId) {
      setUserOption((PeopleItemListener) variable);
      return true;
    }
    if (33 == variableId) {
      setPeople((People) variable);
      return true;
    }
    return false;
  }
}
