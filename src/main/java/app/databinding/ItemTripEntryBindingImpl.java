/*
 * Concrete binding for a trip entry card, built on TripEntryBaseBinding, whose t and photoCount
 * fields feed it. Each binding pass reads both fields. photoCount drives the container's
 * visibility; t drives the card colour, the image, the title and places texts, and a secret-trip
 * indicator's visibility. mDirtyFlags selects the work: bit 0x2 covers photoCount, bit 0x1 covers
 * t, and invalidateAll sets 0x4, which both masks (0x6 and 0x5) include. setVariable accepts no
 * id, and nothing in this class sets 0x1 or 0x2, so changes to t or photoCount reach the views
 * through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.widget.AppCompatTextView;

import app.reminders.ViewBindings;
import app.resources6.ViewIds;

import com.evrolor.talretor.beans.TripItem;

public class ItemTripEntryBindingImpl extends TripEntryBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the entry number view is found by id; slots 0 to 5 are the bound views read in the
        // constructor.
        sViewsWithIds.put(ViewIds.tv_entry_number, 6);
    }
    /**
     * Receives the card colour derived from the trip.
     */
    @NonNull
    public final CardView mboundView0;
    /**
     * Receives the trip image.
     */
    @NonNull
    public final ImageView mboundView1;
    /**
     * Shows t.getTitle().
     */
    @NonNull
    public final AppCompatTextView mboundView3;
    /**
     * Shows t.getPlaces().
     */
    @NonNull
    public final TextView mboundView4;
    /**
     * Visible only for a secret trip, otherwise GONE.
     */
    @NonNull
    public final AppCompatImageView mboundView5;

    /**
     * Starts with every bit set but is replaced with 0x4 by the invalidateAll call in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    public ItemTripEntryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemTripEntryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2 becomes the base container and slot 6 the base title.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
        );
        // Clears the binding tags from the bound views once mapping is done.
        this.container.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule a rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults are what the views receive when t is null: null texts and a GONE
        // indicator.
        int androidxDatabindingViewDataBindingSafeUnboxPhotoCount = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMboundView5VisibilityAndroidViewViewGONEAndroidViewViewVISIBLETPhotoCount = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMboundView5VisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean tIsSecretTrip = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPhotoCount0 = false;
        String tTitle = null;
        // Both fields are copied once, so the whole pass works from one snapshot even if they are
        // reassigned meanwhile.
        TripItem t = this.t;
        String tPlaces = null;
        int photoCount = this.photoCount;

        // Bit 0x2 or 0x4 recomputes the container visibility. Example: a photoCount of 3 gives
        // VISIBLE; 0 or a negative count gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read photoCount
                androidxDatabindingViewDataBindingSafeUnboxPhotoCount = photoCount;
            // read photoCount > 0
            androidxDatabindingViewDataBindingSafeUnboxPhotoCount0 = (androidxDatabindingViewDataBindingSafeUnboxPhotoCount > 0);
            // The 0x10 and 0x8 bits mark the chosen branch on the local copy only.
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPhotoCount0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read photoCount > 0 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMboundView5VisibilityAndroidViewViewGONEAndroidViewViewVISIBLETPhotoCount = ((androidxDatabindingViewDataBindingSafeUnboxPhotoCount0) ? (View.VISIBLE) : (View.GONE));
        }
        // Bit 0x1 or 0x4 means the trip must be rebound.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null trip skips the getters, leaving tTitle and tPlaces null and tIsSecretTrip
                // false.
                if (t != null) {
                    // read t.title
                    tTitle = t.getTitle();
                    // read t.places
                    tPlaces = t.getPlaces();
                    // read t.secretTrip
                    tIsSecretTrip = t.isSecretTrip();
                }
            // The 0x40 and 0x20 bits mark the branch on the local copy. Example: a secret trip
            // gives VISIBLE for the indicator, while any other trip or a null one gives GONE.
            if((dirtyFlags & 0x5L) != 0) {
                if(tIsSecretTrip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read t.secretTrip ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMboundView5VisibilityAndroidViewViewVISIBLEAndroidViewViewGONE = ((tIsSecretTrip) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMboundView5VisibilityAndroidViewViewGONEAndroidViewViewVISIBLETPhotoCount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // t is passed as is, possibly null, to the card colour and image helpers.
            ViewBindings.setCardColorForTrip(this.mboundView0, t);
            ViewBindings.loadTripImage(this.mboundView1, t);
            TextViewBindingAdapter.setText(this.mboundView3, tTitle);
            TextViewBindingAdapter.setText(this.mboundView4, tPlaces);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMboundView5VisibilityAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
    }

    /**
     * This method checks to see if any of the data fields are dirty.
     * @return true if any of the data fields are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, so a full invalidation recomputes both the photo and the
            // trip branches.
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
    // Rejects every id; the trip and photo count are not set through this path.
    return false;
  }
}
