/*
 * Fills a small trip card from two inputs, an entry count and a TripItem, tracked by bits in
 * mDirtyFlags: 0x1 for the count, 0x2 for the trip and 0x4 for a full rebind. Each setter stores
 * its value, sets its bit, reports its property id and requests a rebind. executeBindings then
 * takes and clears the bits, and updates only the views whose inputs changed. The count shows or
 * hides llEntryNumber, and the trip drives the card colour, cover image, title, places text and
 * the visibility of mboundView5.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class CardTripSmallBindingImpl extends CardTripSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_entry_number is the only view listed by id. It takes slot 6, after the tagged views
        // in slots 0 to 5, and the constructor passes bindings[6] to the base class as a TextView.
        sViewsWithIds.put(R.id.tv_entry_number, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView5;

    public CardTripSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 5 for tagged views and 6 for tv_entry_number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardTripSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes the inherited llEntryNumber, which is why its tag is cleared through
        // that field on the next line.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.llEntryNumber.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.evrolor.common.customs.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own matches both masks tested in executeBindings, 0x5 and 0x6, so a
                // full rebind refreshes the count view and all trip views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 59 and 45 are the ones that setEntryCount and setTripItem pass to
        // notifyPropertyChanged; any other id returns false. For id 59 the value must be a
        // non-null Integer, because unboxing null throws NullPointerException.
        if (59 == variableId) {
            setEntryCount((Integer) variable);
        }
        else if (45 == variableId) {
            setTripItem((com.evrolor.talretor.beans.TripItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntryCount(int EntryCount) {
        this.mEntryCount = EntryCount;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take the flags, so a
            // change made after a pass has begun stays set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setTripItem(@Nullable com.evrolor.talretor.beans.TripItem TripItem) {
        this.mTripItem = TripItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, and every check below uses these copies.
        int entryCount = mEntryCount;
        com.evrolor.talretor.beans.TripItem tripItem = mTripItem;

        boolean boolean1VarJavaLangIntegerEntryCount0 = false;
        int boolean1VarJavaLangIntegerEntryCount0Integer1VarViewVISIBLEInteger2VarViewGONE = 0;
        int tripItemSecretTripViewGONEViewVISIBLE = 0;
        boolean tripItemIsSecretTrip = false;
        java.lang.String tripItemTitle = null;
        java.lang.String tripItemPlaces = null;

        // Example: after setEntryCount(3) the bits are 0x1, so 0x1 & 0x5 is nonzero and
        // llEntryNumber becomes VISIBLE, while 0x1 & 0x6 is zero and the trip views are left
        // alone. A count of 0 or less gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read entryCount > 0
            boolean1VarJavaLangIntegerEntryCount0 = (entryCount) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(boolean1VarJavaLangIntegerEntryCount0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read entryCount > 0 ? View.VISIBLE : View.GONE
            boolean1VarJavaLangIntegerEntryCount0Integer1VarViewVISIBLEInteger2VarViewGONE = ((boolean1VarJavaLangIntegerEntryCount0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null tripItem, title and places stay null and isSecretTrip stays false, so
            // mboundView5 becomes GONE. The two BindingAdaptersUtil calls still receive the null
            // tripItem.
            if (tripItem != null) {
                // read tripItem.places
                tripItemPlaces = tripItem.places;
                // read tripItem.isSecretTrip()
                tripItemIsSecretTrip = tripItem.isSecretTrip();
                // read tripItem.title
                tripItemTitle = tripItem.title;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(tripItemIsSecretTrip) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read tripItem.isSecretTrip() ? View.VISIBLE : View.GONE
            tripItemSecretTripViewGONEViewVISIBLE = ((tripItemIsSecretTrip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.llEntryNumber.setVisibility(boolean1VarJavaLangIntegerEntryCount0Integer1VarViewVISIBLEInteger2VarViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both BindingAdaptersUtil calls take the whole TripItem, so setting any trip value
            // reapplies the card colour and cover image, even when only the title differs.
            com.evrolor.talretor.utils.BindingAdaptersUtil.setColorTripCardCover(this.mboundView0, tripItem);
            com.evrolor.talretor.utils.BindingAdaptersUtil.setImageTripCover(this.mboundView1, tripItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, tripItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, tripItemPlaces);
            // mboundView5 is VISIBLE only when isSecretTrip() returns true on a non-null trip.
            this.mboundView5.setVisibility(tripItemSecretTripViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
