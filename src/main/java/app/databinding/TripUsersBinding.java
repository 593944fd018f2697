/*
 * Connects a row of trip user avatars: it shows an overflow count when position exceeds four, and
 * it routes taps on the row to the fragment. position and viewModel are the layout variables,
 * whose setters set dirty bits 0x2 and 0x1, and invalidateAll sets 0x4. executeBindings reads and
 * clears these bits under the lock and updates only the views they affect. The root's click
 * listener is an IndexClickListener built with this binding as its callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

import de.hdodenhof.circleimageview.CircleImageView;
import app.ui.listeners.IndexClickListener;
import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripUsersBinding extends TalveVanBinding implements IndexClickListener.IndexClickCallback {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These IDs fill slots 3 to 11. Slots 0 to 2 hold the root, ivOwner and tvTripName, found
        // by binding tag, and those three have their tags cleared below.
        sViewsWithIds.put(ViewIds.iv_user_01, 3);
        sViewsWithIds.put(ViewIds.iv_user_01_disabled, 4);
        sViewsWithIds.put(ViewIds.iv_user_02, 5);
        sViewsWithIds.put(ViewIds.iv_user_02_disabled, 6);
        sViewsWithIds.put(ViewIds.iv_user_03, 7);
        sViewsWithIds.put(ViewIds.iv_user_03_disabled, 8);
        sViewsWithIds.put(ViewIds.iv_user_04, 9);
        sViewsWithIds.put(ViewIds.iv_user_04_disabled, 10);
        sViewsWithIds.put(ViewIds.iv_user_more, 11);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener avatarClickListener;

    public TripUsersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public TripUsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the eight avatar views, then the overflow image, and slots
        // 1 and 2 last, so the slot indices are not in ascending order here.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[3]
            , (CircleImageView) bindings[4]
            , (CircleImageView) bindings[5]
            , (CircleImageView) bindings[6]
            , (CircleImageView) bindings[7]
            , (CircleImageView) bindings[8]
            , (CircleImageView) bindings[9]
            , (CircleImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.ivOwner.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTripName.setTag(null);
        setRootTag(root);
        // listeners
        this.avatarClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and it is the only bit that reattaches the click
                // listener in executeBindings.
                mDirtyFlags = 0x4L;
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
    public void setPosition(int position) {
        // Only bit 0x2 is set, so the next rebind refreshes the overflow views and leaves the
        // click listener alone.
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TalveVanFragment viewModel) {
        // Bit 0x1 changes no view in executeBindings. A new fragment takes effect because
        // onItemClick reads this field at the moment of the tap.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View view) {
        // localize variables for thread safety
        TalveVanFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // If no fragment has been set yet, a tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.showAnonymousPicker();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = this.position;
        String positionMinus4Text = null;
        boolean positionGreaterThan4 = false;
        int positionGreaterThan4ViewVISIBLEViewINVISIBLE = 0;
        int positionMinus4 = 0;

        // Mask 0x6 recomputes the overflow state when position changed or on a full invalidation.
        // For example, position 6 gives 6 > 4, so both views become VISIBLE with the text "+2".
        // Position 4 gives INVISIBLE with the text "+0". INVISIBLE keeps the views' space in the
        // layout, unlike GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read position > 4
            positionGreaterThan4 = (position) > (4);
            // read position - 4
            positionMinus4 = (position) - (4);
            if((dirtyFlags & 0x6L) != 0) {
                if(positionGreaterThan4) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                positionGreaterThan4ViewVISIBLEViewINVISIBLE = (positionGreaterThan4) ? View.VISIBLE : View.INVISIBLE;
            // read "+" + String.valueOf(position - 4)
            positionMinus4Text = "+" + String.valueOf(positionMinus4);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivOwner.setVisibility(positionGreaterThan4ViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.tvTripName, positionMinus4Text);
            this.tvTripName.setVisibility(positionGreaterThan4ViewVISIBLEViewINVISIBLE);
        }
        // This runs only on a full invalidation, such as the one the constructor triggers, so the
        // listener is not reset on position or viewModel changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(avatarClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      // The cast and unboxing throw for a non-Integer or null value. ID 1 matches the ID that
      // setPosition notifies.
      setPosition((Integer) variable);
      return true;
    }
    // ID 8 matches notifyPropertyChanged(8) in setViewModel, and a value of the wrong type throws
    // ClassCastException.
    if (8 == variableId) {
      setViewModel((TalveVanFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
