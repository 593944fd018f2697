/*
 * Applies isYearly and hasAnyDiscount to the pro-option views through a bit mask of pending
 * changes. Each setter stores its value and sets one bit in mDirtyFlags under the instance lock.
 * It then notifies observers and requests a rebind. invalidateAll instead sets a separate bit that
 * stands for every variable. executeBindings takes and clears the mask and updates only the
 * affected views: tvSubSave follows isYearly alone, while vSubYearly depends on both values.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.R;

public class ViewProOptionBindingImpl extends ViewProOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 3 to 8 of the array that mapBindings fills. Slots 0, 1 and 2
        // hold the root, tvSubSave and vSubYearly, which the constructor reads without an entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_sub_bg, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.tv_sub_period, 5);
        sViewsWithIds.put(R.id.tv_sub_old_price, 6);
        sViewsWithIds.put(R.id.tv_sub_final_price, 7);
        sViewsWithIds.put(R.id.v_sub_discount, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ViewProOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, which the casts below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewProOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After mapBindings has placed them in the array, the root and the views at slots 1 and 2
        // get their tags reset to null.
        this.mboundView0.setTag(null);
        this.tvSubSave.setTag(null);
        this.vSubYearly.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings pass sees bit 0x4 and sets both visibilities
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping the initial -1 and any single-variable bits,
                // since 0x4 already covers both.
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
        // Ids 60 and 29 are the ids the setters pass to notifyPropertyChanged, and any other id
        // returns false. A null or non-Boolean value throws on the cast instead of returning
        // false.
        if (60 == variableId) {
            setHasAnyDiscount((boolean) variable);
        }
        else if (29 == variableId) {
            setIsYearly((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasAnyDiscount(boolean HasAnyDiscount) {
        this.mHasAnyDiscount = HasAnyDiscount;
        synchronized(this) {
            // The lock keeps this update from racing with executeBindings, which reads and clears
            // the same mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsYearly(boolean IsYearly) {
        this.mIsYearly = IsYearly;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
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
            // Clearing inside the same lock means a setter that runs after this snapshot keeps its
            // bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        boolean hasAnyDiscount = mHasAnyDiscount;
        boolean isYearly = mIsYearly;
        int isYearlyVSubDiscountINVISIBLEhasAnyDiscountVSubDiscountVSubYearlyGONE = 0;
        int isYearlyTvSubSaveVISIBLETvSubSaveINVISIBLE = 0;
        boolean vSubDiscountIsYearly = false;

        // Mask 0x7 is any of the three bits. Mask 0x6 is isYearly or a full refresh, the only
        // cases that can change tvSubSave.
        if ((dirtyFlags & 0x7L) != 0) {
                    if ((dirtyFlags & 0x6L) != 0) {
                        if (isYearly) {
                                // Bits from 0x8 upward only record the branch taken in this local
                                // copy, and of these only 0x40 is read again below.
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if ((dirtyFlags & 0x7L) != 0) {
                        if (isYearly) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(isYearly) {
                            isYearlyTvSubSaveVISIBLETvSubSaveINVISIBLE = 0;
                    }
                    else {
                            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so tvSubSave keeps its
                            // space in the layout when hidden.
                            isYearlyTvSubSaveVISIBLETvSubSaveINVISIBLE = 4;
                    }
                }
            // Example: isYearly true and hasAnyDiscount false set 0x40 and make
            // vSubDiscountIsYearly true, so vSubYearly becomes VISIBLE. With a discount, or when
            // not yearly, the value stays false and vSubYearly is GONE.
            if (isYearly) {
                if ((dirtyFlags & 0x40L) != 0) {
                    if(!hasAnyDiscount) {
                        // read !hasAnyDiscount
                        vSubDiscountIsYearly = true;
                    }
                }

            }



            if ((dirtyFlags & 0x7L) != 0) {
                // read isYearly ? vSubDiscountIsYearly : false
                vSubDiscountIsYearly = ((isYearly) ? (vSubDiscountIsYearly) : (false));
                    if((dirtyFlags & 0x7L) != 0) {
                        if(vSubDiscountIsYearly) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                // read vSubDiscountIsYearly ? VISIBLE : GONE
                isYearlyVSubDiscountINVISIBLEhasAnyDiscountVSubDiscountVSubYearlyGONE = ((vSubDiscountIsYearly) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // A change to hasAnyDiscount alone (mask 0x1) skips this block, leaving tvSubSave as it
        // was.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvSubSave.setVisibility(isYearlyTvSubSaveVISIBLETvSubSaveINVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, since either variable can change this result.
            this.vSubYearly.setVisibility(isYearlyVSubDiscountINVISIBLEhasAnyDiscountVSubDiscountVSubYearlyGONE);
        }
    }
}
