/*
 * Binds the people menu: two options acting as tabs and a plus button, each routed through an
 * IndexClickListener to a PositionListener. Each setter stores its value, sets its own dirty bit
 * (plusVisible 0x1, selectedTab 0x2, listener 0x4), notifies the change and requests a rebind,
 * while invalidateAll sets 0x8. executeBindings colours the selected tab, attaches the click
 * listeners on a full refresh and shows or hides the plus button. onItemClick turns the clicked
 * view's id into a position for the listener current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.PositionListener;
import app.ui.listeners.IndexClickListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.resources6.ColorResources;
import app.resources6.ViewIds;

public class PeopleMenuBindingImpl extends PeopleMenuBinding implements IndexClickListener.IndexClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener mCallbackPlus;
    public final View.OnClickListener mCallbackFirst;
    public final View.OnClickListener mCallbackSecond;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the included badge is found by id; the root and the three clickable views fill
        // slots 0 to 3 through their tags.
        sViewsWithIds.put(ViewIds.include_plus_badge, 4);
    }

    public PeopleMenuBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    public PeopleMenuBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , bindings[4] != null ? SingleTextBinding.bind((View) bindings[4]) : null
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.firstOption.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondOption.setTag(null);
        this.plusButton.setTag(null);
        setRootTag(root);
        // Ids 3, 1 and 2 are the cases onItemClick switches on for the plus button, the first
        // option and the second option.
        mCallbackPlus = new IndexClickListener(this, 0x3);
        mCallbackFirst = new IndexClickListener(this, 0x1);
        mCallbackSecond = new IndexClickListener(this, 0x2);
        invalidateAll();
    }

    @Override
    public void setSelectedTab(int argSelectedTab) {
        this.selectedTab = argSelectedTab;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setListener(PositionListener argListener) {
        this.listener = argListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setPlusVisible(boolean argPlusVisible) {
        this.plusVisible = argPlusVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each value is copied once, so a single pass works from one tab index and one visibility
        // even if a setter runs meanwhile.
        boolean x = plusVisible;
        int selectedTab = this.selectedTab;
        int viewVisibility = 0;
        int drawableFirstOptionBg = 0;
        int drawableSecondOptionBg = 0;
        boolean secondSelected = false;
        boolean firstSelected = false;
        // Mask 0x9 fires on a plusVisible change or a full refresh; for a full refresh, 0x8 & 0x9
        // = 0x8.
        if ((dirtyFlags & 0x9L) != 0L) {
            if ((dirtyFlags & 0x9L) != 0L) {
                if (x) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            viewVisibility = x ? View.VISIBLE : View.GONE;
        }
        // Mask 0xa fires on a tab change or a full refresh. Index 1 selects the second option and
        // 0 the first; any other index, such as 2, leaves both unselected, so both get white_25.
        if ((dirtyFlags & 0xaL) != 0L) {
            secondSelected = (selectedTab == 1);
            firstSelected = (selectedTab == 0);
            if ((dirtyFlags & 0xaL) != 0L) {
                if (secondSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (firstSelected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // the selected tab gets the background colour, the other one a translucent white
            drawableSecondOptionBg = secondSelected ? getColorFromResource(secondOption, ColorResources.background) : getColorFromResource(secondOption, ColorResources.white_25);
            drawableFirstOptionBg = firstSelected ? getColorFromResource(firstOption, ColorResources.background) : getColorFromResource(firstOption, ColorResources.white_25);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            // Colour ints are wrapped as drawables before being set as backgrounds.
            ViewBindingAdapter.setBackground(this.firstOption, Converters.convertColorToDrawable(drawableFirstOptionBg));
            ViewBindingAdapter.setBackground(this.secondOption, Converters.convertColorToDrawable(drawableSecondOptionBg));
        }
        // The callbacks are the same objects for the binding's life, so they are attached only on
        // a full refresh.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.firstOption.setOnClickListener(mCallbackFirst);
            this.secondOption.setOnClickListener(mCallbackSecond);
            this.plusButton.setOnClickListener(mCallbackPlus);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // GONE when plusVisible is false, so the button takes no space.
            plusButton.setVisibility(viewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }


    /**
     * A null listener makes the tap a no-op, and an id outside 1 to 3 matches no case and is
     * ignored.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // listener ids 1..3 map to positions 0..2
        switch (position) {
            case 0x3: {
                PositionListener listener = this.listener;
                if (listener != null) {
                    listener.onPosition(2);
                }
                break;
            }
            case 0x1: {
                PositionListener listener1 = this.listener;
                if (listener1 != null) {
                    listener1.onPosition(0);
                }
                break;
            }
            case 0x2: {
                PositionListener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onPosition(1);
                }
                break;
            }
        }
    }

  /**
   * Ids 3, 28 and 39 match the ids the setters pass to notifyPropertyChanged; the tab and
   * visibility casts unbox, so a null value there throws NullPointerException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      setSelectedTab((Integer) variable);
      return true;
    }
    if (28 == variableId) {
      setListener((PositionListener) variable);
      return true;
    }
    if (39 == variableId) {
      setPlusVisible((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
