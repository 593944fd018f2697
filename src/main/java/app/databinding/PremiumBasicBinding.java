/*
 * Binds a premium plan screen to a PremiumPresenter and a selection flag. Both setters store their
 * value, mark a dirty bit, notify the property id and request a rebind. executeBindings copies and
 * clears the mask under the instance lock and hides the price card when the flag is true. On the
 * pass after invalidateAll it attaches three IndexClickListener instances to the icon, basic card
 * and price card. Clicks come back to onItemClick, which calls into the plan only when one has
 * been set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.evrolor.common.customs.ParagraphTextView;

import app.ui.listeners.IndexClickListener;
import premium.PremiumPresenter;
import app.resources6.ViewIds;

public class PremiumBasicBinding extends FragmentPremiumBasicBinding implements
    IndexClickListener.IndexClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 4 to 7. Slots 1 to 3 hold the icon, basic card and price card, which
    // executeBindings wires up, and slot 0 is the ScrollView root.
    sViewsWithIds.put(ViewIds.guideline_start, 4);
    sViewsWithIds.put(ViewIds.guideline_end, 5);
    sViewsWithIds.put(ViewIds.tv_premium_basic_title, 6);
    sViewsWithIds.put(ViewIds.txt_collaborate, 7);
  }


  public final ScrollView scrollView;

  public final android.view.View.OnClickListener callbackThird;

  public final android.view.View.OnClickListener callbackFirst;

  public final android.view.View.OnClickListener callbackSecond;

  /**
   * Bit layout: 0x1 is plan, 0x2 is selected and 0x4 is a full invalidate. The 0x8 and 0x10 bits
   * exist only on the local copy in executeBindings.
   */
  public long mDirtyFlags = -1L;

  public PremiumBasicBinding(DataBindingComponent bindingComponent, View root) {

    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public PremiumBasicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order: basic card (2), end guideline (5),
    // start guideline (4), icon (1), title (6), price card (3), then slot 7.
    super(bindingComponent, root, 0,
        (CardView) bindings[2],
        (Guideline) bindings[5],
        (Guideline) bindings[4],
        (AppCompatImageView) bindings[1],
        (TextView) bindings[6],
        (CardView) bindings[3],
        (ParagraphTextView) bindings[7]);

    this.basicCard.setTag(null);
    this.icon.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.priceCard.setTag(null);
    setRootTag(root);

    // Index 1 goes on the icon, 2 on the basic card and 3 on the price card. These numbers are the
    // case labels in onItemClick.
    this.callbackThird = new IndexClickListener(this, 3);
    this.callbackFirst = new IndexClickListener(this, 1);
    this.callbackSecond = new IndexClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void setSelected(boolean selected) {
    this.isSelected = selected;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setPlan(PremiumPresenter plan) {
    this.plan = plan;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int viewReference, View view) {
    switch (viewReference) {
      case 1: {
        // The plan is read at click time, so this uses whichever presenter was set most recently.
        // The icon and the price card both reach manageSubscription.
        PremiumPresenter obj = this.plan;

        if (obj != null) {
          obj.manageSubscription();
        }
        break;
      }
      case 3: {
        PremiumPresenter obj = this.plan;

        if (obj != null) {
          obj.manageSubscription();
        }
        break;
      }
      case 2: {
        PremiumPresenter obj = this.plan;

        if (obj != null) {
          // Tapping the basic card only sets the presenter's loading state to true.
          obj.setLoading(true);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean selected = this.isSelected;
    int selectedViewGONEViewVISIBLE0x2 = 0;

    // 0x6 combines the selected bit with the invalidate bit. For example, setSelected(false)
    // leaves 0x2, and 0x2 & 0x6 is nonzero, so the price card becomes VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {
      if (selected) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }
      // read selected ? View.GONE : View.VISIBLE
      selectedViewGONEViewVISIBLE0x2 = (selected) ? View.GONE : View.VISIBLE;
    }

    // Only invalidateAll sets 0x4, so listeners are attached once per invalidate. The plan bit 0x1
    // changes no views.
    if ((dirtyFlags & 0x4L) != 0) {

      this.basicCard.setOnClickListener(callbackSecond);
      this.icon.setOnClickListener(callbackFirst);
      this.priceCard.setOnClickListener(callbackThird);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.priceCard.setVisibility(selectedViewGONEViewVISIBLE0x2);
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
      // 0x4 also satisfies the 0x6 test, so the first pass applies the price card visibility along
      // with the listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (23 == variableId) {
      // Unboxing here throws NullPointerException if the variable is null. An unknown id falls
      // through and returns false.
      setSelected((Boolean) variable);
      return true;
    }
    if (34 == variableId) {
      setPlan((PremiumPresenter) variable);
      return true;
    }
    return false;
  }
}
