/*
 * Concrete binding for a trip card. mapBindings fills eight slots: five tagged views driven by the
 * TripItem and two views found by id. The constructor clears the tags and schedules the first
 * pass. executeBindings snapshots the item and the dirty bits, and reads title, places and secret
 * flag from the item. It then applies card colour, cover image, icon visibility and both texts
 * through ViewBindings and TextViewBindingAdapter. A pass applies values whenever bit 0x1 or 0x2
 * is set, and invalidateAll sets 0x2.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.widget.AppCompatTextView;

import com.evrolor.talretor.beans.TripItem;

import app.reminders.ViewBindings;
import app.resources6.ViewIds;

public class TripEntryCardBinding extends TripCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        // Only slots 6 and 7 are found by id; slots 1 to 5 carry binding tags because they take
        // values from the item.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.guideline, 6);
        viewsWithIds.put(ViewIds.tv_entry_number, 7);
        includedLayouts = null;
    }

    public TripEntryCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    public TripEntryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (Guideline) bindings[6]
            , (ImageView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[4]
        );
        // The five item-driven views and the root lose their binding tags once mapBindings has
        // read them; guideline and entryNumber, found by id, carry none.
        this.cardContainer.setTag(null);
        this.coverImage.setTag(null);
        this.secretIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.placesText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The item is read once, before the lock, so every view in this pass is bound from the
        // same reference.
        TripItem tripItem = mTripItem;
        java.lang.String tripItemTitle = null;
        java.lang.String tripItemPlaces = null;
        boolean tripItemSecretTrip = false;
        // Starts at 0, which equals View.VISIBLE; it changes to GONE only for a trip that is not
        // secret.
        int tripItemSecretTripViewVISIBLEViewGONE = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll dirtyFlags is 2, and 2 & 0x3 is 2, so the values are read;
        // with 0 nothing is read and nothing is applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stand: null texts, a false secret flag and so a
                // hidden icon.
                if (tripItem != null) {
                    // read tripItem.title
                    tripItemTitle = tripItem.getTitle();
                    // read tripItem.places
                    tripItemPlaces = tripItem.getPlaces();
                    // read tripItem.secretTrip
                    tripItemSecretTrip = tripItem.isSecretTrip();
                }


                if(tripItemSecretTrip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }

                // the secret icon is only shown for secret trips
                if (!tripItemSecretTrip) {
                        tripItemSecretTripViewVISIBLEViewGONE = View.GONE;
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The ViewBindings helpers receive the item itself, which may be null.
            ViewBindings.setCardColorForTrip(this.cardContainer, tripItem);
            ViewBindings.loadTripImage(this.coverImage, tripItem);
            this.secretIcon.setVisibility(tripItemSecretTripViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, tripItemTitle);
            TextViewBindingAdapter.setText(this.placesText, tripItemPlaces);
        }
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id; the item is set through the public mTripItem field instead.
    return false;
  }
}
