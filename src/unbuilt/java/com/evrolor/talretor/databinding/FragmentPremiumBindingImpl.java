/*
 * Concrete binding for the premium screen. It maps the layout's views into a five-slot array,
 * keeps one click listener for the text view in slot 1, and tracks pending work in a dirty-flag
 * word: bit 0x1 means the loading state changed, 0x2 means the fragment changed and 0x4 means a
 * full refresh. Each setter stores its value, sets its bit, notifies observers and requests a
 * rebind. executeBindings later snapshots and clears the bits, shows or hides the loading view,
 * and attaches the click listener on a full refresh. Clicks come back through
 * _internalCallbackOnClick, which forwards them to the fragment's onClose.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class FragmentPremiumBindingImpl extends FragmentPremiumBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the pager and the toolbar are listed by id; mapBindings fills slots 0 to 2 from the
        // views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_premium_info, 3);
        sViewsWithIds.put(io.branch.referral.R.id.toolbar, 4);
    }
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView1;
    /**
     * Created once in the constructor with source id 1 and reused on every full refresh, so the
     * listener object never changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    private long mDirtyFlags = -1L;

    public FragmentPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the parent layout, 1 the text view, 2 the loading view, 3 the pager and
        // 4 the toolbar, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.evrolor.common.customs.ContentLoadingFullProgressView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView1 = (com.evrolor.common.customs.CustomFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlParentView.setTag(null);
        this.rlPremiumLoading.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first executeBindings, which sees bit 0x4, has a
        // listener to attach.
        mCallback31 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but executeBindings tests the mask 0x5 for visibility, so a
                // full refresh also applies the loading state; right after construction mIsLoading
                // is false and the loading view becomes GONE.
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
        // Ids 1 and 58 are the ids this class notifies for isLoading and fragment. Any other id
        // returns false so the caller knows it was not used, and a null value for id 1 fails on
        // the unboxing cast.
        if (1 == variableId) {
            setIsLoading((boolean) variable);
        }
        else if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.premium.PremiumFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told before the rebind is requested; the view itself changes only when
        // executeBindings runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.premium.PremiumFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No view reads the fragment directly; the click handler reads mFragment at click
            // time, so a new value takes effect without any view being rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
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
        // The values are read after the flags are cleared, so a setter that runs during this pass
        // leaves its bit set for the next pass.
        boolean isLoading = mIsLoading;
        com.evrolor.talretor.ui.premium.PremiumFragment fragment = mFragment;

        int fragmentIsLoadingViewVISIBLEViewGONE = 0;

        // Example: after setIsLoading(true) alone the snapshot is 0x1; 0x1 & 0x5 is nonzero, so
        // the loading view becomes VISIBLE, while 0x1 & 0x4 is zero and the listener is not set
        // again.
        if ((dirtyFlags & 0x5L) != 0) {

                if (isLoading) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            fragmentIsLoadingViewVISIBLEViewGONE = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rlPremiumLoading.setVisibility(fragmentIsLoadingViewVISIBLEViewGONE);
        }
    }
    /**
     * Called by the callback listener with the source id it was built with; this binding has only
     * one callback, so sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evrolor.talretor.ui.premium.PremiumFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            // A click before setFragment runs, or after the fragment is set to null, does nothing.
            fragment.onClose();
        }
    }
}
