/*
 * Binds the premium subscription screen: a premium flag, a discount string and a fragment drive
 * view visibility, the discount label and click handling, and three included option layouts are
 * kept in step with the parent. Setters and include change handlers record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose inputs changed. Full invalidation (bit 0x40), set by the
 * constructor and invalidateAll, is the only path that attaches the six click listeners and marks
 * the yearly option. Each listener carries a source id, and _internalCallbackOnClick maps that id
 * to one method of the current fragment.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

/**
 * Implementing the Listener lets all six wrapped click listeners route back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentPremiumProBindingImpl extends FragmentPremiumProBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    /**
     * The array has 20 binding slots. Each of the three entries places one view_pro_option layout
     * inside container slot 3, 5 or 4 and stores that include's binding in slot 11, 13 or 12
     * respectively.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expressions, placed in slots 14 to 19 so the
     * constructor can pass them to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(3, 
            new String[] {"view_pro_option"},
            new int[] {11},
            new int[] {R.layout.view_pro_option});
        sIncludes.setIncludes(5, 
            new String[] {"view_pro_option"},
            new int[] {13},
            new int[] {R.layout.view_pro_option});
        sIncludes.setIncludes(4, 
            new String[] {"view_pro_option"},
            new int[] {12},
            new int[] {R.layout.view_pro_option});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_pro_title, 14);
        sViewsWithIds.put(R.id.tv_pro_details, 15);
        sViewsWithIds.put(R.id.tv_pro_subscribed, 16);
        sViewsWithIds.put(R.id.barrier2, 17);
        sViewsWithIds.put(R.id.tv_pro_tspp, 18);
        sViewsWithIds.put(R.id.tv_pro_description, 19);
    }
    /**
     * One bit per input: 0x1, 0x2 and 0x4 for the month, six-month and year includes, 0x8
     * isUserPremium, 0x10 fragment, 0x20 discount and 0x40 full invalidation. It starts with every
     * bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each callback wraps this binding with a fixed source id from 1 to 6, assigned in the
     * constructor. The fields are final, so the same listener objects are reused on every full
     * pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentPremiumProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 20-slot array by slot index, which
        // the private constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields: the three included option bindings
        // handled by onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (com.evrolor.talretor.databinding.ViewProOptionBinding) bindings[11]
            , (com.evrolor.talretor.databinding.ViewProOptionBinding) bindings[13]
            , (com.evrolor.talretor.databinding.ViewProOptionBinding) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tags that marked these views for mapBindings leaves each view's tag free
        // for other code.
        this.mboundView0.setTag(null);
        this.tvProBilling.setTag(null);
        this.tvProDiscount.setTag(null);
        this.tvProPage.setTag(null);
        this.tvProPp.setTag(null);
        this.tvProRestore.setTag(null);
        this.tvProTs.setTag(null);
        this.vProAMonth.setTag(null);
        this.vProSixMonths.setTag(null);
        this.vProSubscribed.setTag(null);
        this.vProYear.setTag(null);
        // Links the root view back to this binding so DataBindingUtil can find the binding from
        // the view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 5);
        mCallback26 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 6);
        mCallback23 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        // Called only after the callbacks exist, so the first executeBindings has listeners to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because a full pass recomputes every input and earlier partial
        // bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The includes are invalidated as well, so the next pass also redraws each option layout
        // through executeBindingsOn.
        incProAMonth.invalidateAll();
        incProYear.invalidateAll();
        incProSixMonths.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in any of the three includes counts, and the checks
            // stop at the first one found.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incProAMonth.hasPendingBindings()) {
            return true;
        }
        if (incProYear.hasPendingBindings()) {
            return true;
        }
        if (incProSixMonths.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was ignored. Passing null for id 62 throws NullPointerException when the Boolean is
        // unboxed.
        boolean variableSet = true;
        if (62 == variableId) {
            setIsUserPremium((Boolean) variable);
        }
        else if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.premium.PremiumProFragment) variable);
        }
        else if (9 == variableId) {
            setDiscount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify observers of the property id, then schedule a rebind. The bit is set before
     * requestRebind, so the scheduled pass sees it.
     */
    public void setIsUserPremium(boolean IsUserPremium) {
        this.mIsUserPremium = IsUserPremium;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls outside every mask that executeBindings tests, so a new fragment updates no
     * views. The click handlers read mFragment at click time, so they still use the new value.
     */
    public void setFragment(@Nullable com.evrolor.talretor.ui.premium.PremiumProFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x20 makes the next pass recompute the discount label and its visibility; a null
     * discount counts as empty.
     */
    public void setDiscount(@Nullable java.lang.String Discount) {
        this.mDiscount = Discount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the three includes so observation inside them follows the same
        // lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        this.incProAMonth.setLifecycleOwner(lifecycleOwner);
        this.incProYear.setLifecycleOwner(lifecycleOwner);
        this.incProSixMonths.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index under which each include is observed: 0 maps to the month
        // handler, 1 to six-month and 2 to year. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncProAMonth((com.evrolor.talretor.databinding.ViewProOptionBinding) object, fieldId);
            case 1 :
                return onChangeIncProSixMonths((com.evrolor.talretor.databinding.ViewProOptionBinding) object, fieldId);
            case 2 :
                return onChangeIncProYear((com.evrolor.talretor.databinding.ViewProOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncProAMonth(com.evrolor.talretor.databinding.ViewProOptionBinding IncProAMonth, int fieldId) {
        // Only fieldId 0 marks the include dirty and returns true, which asks for a rebind. Other
        // field ids are reported as unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncProSixMonths(com.evrolor.talretor.databinding.ViewProOptionBinding IncProSixMonths, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncProYear(com.evrolor.talretor.databinding.ViewProOptionBinding IncProYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isUserPremium = mIsUserPremium;
        int subscribedVisibility = 0;
        int discountVisibility = 0;
        int billingVisibility = 0;
        java.lang.String discount = mDiscount;
        com.evrolor.talretor.ui.premium.PremiumProFragment fragment = mFragment;
        int optionsVisibility = 0;
        boolean discountEmpty = false;

        // Mask 0x48 means isUserPremium changed or a full pass is running. Example: after
        // setIsUserPremium(true) dirtyFlags is 0x8, so subscribed becomes VISIBLE, billing becomes
        // INVISIBLE and still holds its layout space, and the options and restore become GONE. The
        // discount and listener blocks are skipped.
        if ((dirtyFlags & 0x48L) != 0) {
                if ((dirtyFlags & 0x48L) != 0) {
                    if(isUserPremium) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read isUserPremium ? View.VISIBLE : View.GONE
                subscribedVisibility = isUserPremium ? android.view.View.VISIBLE : android.view.View.GONE;
                // read isUserPremium ? View.INVISIBLE : View.VISIBLE
                billingVisibility = isUserPremium ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // read isUserPremium ? View.GONE : View.VISIBLE
                optionsVisibility = isUserPremium ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x60 means discount changed or a full pass is running. With a null or empty
        // discount TextUtils.isEmpty returns true and the label is GONE; any other text makes it
        // VISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {

                if ((dirtyFlags & 0x60L) != 0) {
                    if(android.text.TextUtils.isEmpty(discount)) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                    // read TextUtils.isEmpty(discount)
                    discountEmpty = android.text.TextUtils.isEmpty(discount);

                // read TextUtils.isEmpty(discount) ? View.GONE : View.VISIBLE
                discountVisibility = ((discountEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Uses the same mask as the computation above, so views are written only when their values
        // were actually recomputed.
        if ((dirtyFlags & 0x48L) != 0) {

            this.tvProBilling.setVisibility(billingVisibility);
            this.tvProRestore.setVisibility(optionsVisibility);
            this.vProAMonth.setVisibility(optionsVisibility);
            this.vProSixMonths.setVisibility(optionsVisibility);
            this.vProSubscribed.setVisibility(subscribedVisibility);
            this.vProYear.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.incProYear.setHasAnyDiscount(discountEmpty);
            this.tvProDiscount.setVisibility(discountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProDiscount, discount);
        }
        // Runs only on a full pass (constructor or invalidateAll). The yearly flag is constant and
        // the listener objects never change, so they are set then and not on every change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.incProYear.setIsYearly(true);
            this.tvProBilling.setOnClickListener(mCallback23);
            this.tvProPage.setOnClickListener(mCallback21);
            this.tvProPp.setOnClickListener(mCallback25);
            this.tvProRestore.setOnClickListener(mCallback26);
            this.tvProTs.setOnClickListener(mCallback24);
            this.vProSubscribed.setOnClickListener(mCallback22);
        }
        // Includes run their own pending bindings only after the parent has pushed values into
        // them, so setIsYearly and setHasAnyDiscount take effect in the same pass.
        executeBindingsOn(incProAMonth);
        executeBindingsOn(incProYear);
        executeBindingsOn(incProSixMonths);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.evrolor.talretor.ui.premium.PremiumProFragment fragment = mFragment;



        // The fragment is read once into a local, so the null check and the call use the same
        // object. With no fragment set, every click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        // sourceId is the id given each callback in the constructor: 1 tvProPage, 2
        // vProSubscribed, 3 tvProBilling, 4 tvProTs, 5 tvProPp and 6 tvProRestore. Each calls the
        // matching fragment method, and an unknown id does nothing.
        switch(sourceId) {
            case 5: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.privacyPolicy()
                    fragment.privacyPolicy();
                }
                break;
            }
            case 6: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.restore()
                    fragment.restore();
                }
                break;
            }
            case 3: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.billing()
                    fragment.billing();
                }
                break;
            }
            case 4: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.termsService()
                    fragment.termsService();
                }
                break;
            }
            case 1: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.moveToBasicScreen()
                    fragment.moveToBasicScreen();
                }
                break;
            }
            case 2: {
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // fragment.subscribed()
                    fragment.subscribed();
                }
                break;
            }
        }
    }
}
