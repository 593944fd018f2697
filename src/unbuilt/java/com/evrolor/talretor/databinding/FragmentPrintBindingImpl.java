/*
 * Binds the print screen: it resolves views from the inflated tree, and on a full pass it attaches
 * three click listeners whose source ids _internalCallbackOnClick maps to fragment methods. No
 * observable fields are tracked, so onFieldChange never requests work, and of the three setters
 * only setFragment schedules a rebind. mDirtyFlags holds 0x2 for the fragment and 0x8 for full
 * invalidation, and executeBindings acts only on 0x8, while clicks read the current fragment
 * directly.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.branch.referral.R;

/**
 * Click listener wrappers call back into this binding with their source id.
 */
public class FragmentPrintBindingImpl extends FragmentPrintBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The id-only views take slots 4 to 14 of the 15-slot
        // array, while slots 0 to 3 hold the tagged root, the inner layout and two buttons.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_notification_title, 5);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_shopping_cart, 6);
        sViewsWithIds.put(com.evrolor.talretor.R.id.v_notifications_indicator, 7);
        sViewsWithIds.put(com.evrolor.talretor.R.id.sv_parent, 8);
        sViewsWithIds.put(com.evrolor.talretor.R.id.vp_banners, 9);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_choose_products, 10);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rv_product_groups, 11);
        sViewsWithIds.put(com.evrolor.talretor.R.id.fl_my_oder, 12);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rv_latest_orders, 13);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rl_offline, 14);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Inner layout from slot 1 that has a click binding but no exposed field; clicking it opens
     * the shopping cart.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.CustomFontButton) bindings[3]
            , (com.evrolor.common.customs.CustomFontButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.evrolor.common.customs.OfflineView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[6]
            , (android.view.View) bindings[7]
            , (com.github.demono.AutoScrollViewPager) bindings[9]
            );
        // Clearing the tags that mapBindings used leaves each view's tag free for other code.
        this.cfbMyOrder.setTag(null);
        this.cfbPrintCredit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Called after the callbacks exist, so the first pass has listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false. Passing null for id 22 throws NullPointerException when the
        // Integer is unboxed.
        if (15 == variableId) {
            setLatestOrder((com.evrolor.print.beans.OrderList) variable);
        }
        else if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.print.PrintFragment) variable);
        }
        else if (22 == variableId) {
            setCredit((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the order for getLatestOrder only: it sets no dirty bit, notifies no observer and
     * schedules no rebind. setCredit behaves the same way for the credit value.
     */
    public void setLatestOrder(@Nullable com.evrolor.print.beans.OrderList LatestOrder) {
        this.mLatestOrder = LatestOrder;
    }
    /**
     * Bit 0x2 triggers a pass that changes no views, because executeBindings tests only 0x8.
     * Clicks pick up the new fragment when they happen.
     */
    public void setFragment(@Nullable com.evrolor.talretor.ui.print.PrintFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setCredit(int Credit) {
        this.mCredit = Credit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change made during the pass schedules a
        // new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrolor.talretor.ui.print.PrintFragment fragment = mFragment;

        // Only a full pass attaches listeners: cfbMyOrder gets source id 3, cfbPrintCredit id 2
        // and the inner layout id 1.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cfbMyOrder.setOnClickListener(mCallback8);
            this.cfbPrintCredit.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.evrolor.talretor.ui.print.PrintFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // mFragment is read once, so the null check and the call use the same object. With no
        // fragment set, clicks do nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        // Source id 3 opens the order list, 2 the credit referral and 1 the shopping cart; other
        // ids are ignored.
        switch(sourceId) {
            case 3: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.openOrderList()
                    fragment.openOrderList();
                }
                break;
            }
            case 2: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.openCreditReferral()
                    fragment.openCreditReferral();
                }
                break;
            }
            case 1: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.openShoppingCart()
                    fragment.openShoppingCart();
                }
                break;
            }
        }
    }
}
