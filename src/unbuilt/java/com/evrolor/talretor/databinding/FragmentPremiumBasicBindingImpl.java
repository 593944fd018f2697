/*
 * Binds the premium basic layout. The constructor resolves seven views into slots 0 to 6, clears
 * the tags on the four that carry expressions, builds three click callbacks numbered 1 to 3 and
 * forces a full rebind. setPresenter and setIsPro each store a value, raise their own dirty bit
 * and schedule a rebind. executeBindings re-attaches the three listeners only on a full
 * invalidate, and it recomputes the upgrade card's visibility whenever isPro changes or everything
 * is invalidated. Clicks come back through _internalCallbackOnClick, which picks a branch by
 * callback number and reads the presenter at click time.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.talretor.generated.callback.OnClickListener;

public class FragmentPremiumBasicBindingImpl extends FragmentPremiumBasicBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the views without expressions are listed by id; slots 1 to 3 (tvBasicPage,
        // cvBasicDetails and tvUpgradePro) are filled by mapBindings from their binding tags.
        sViewsWithIds.put(com.evrolor.talretor.R.id.guideline_start, 4);
        sViewsWithIds.put(com.evrolor.talretor.R.id.guideline_end, 5);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_premium_basic_title, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentPremiumBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root at 0, the three tagged views at 1 to 3 and the three id-only
        // views at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPremiumBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.cvBasicDetails.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBasicPage.setTag(null);
        this.tvUpgradePro.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, and both the listener branch and the visibility
                // branch of executeBindings test it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 and 51 match the ids the two setters notify; a value of the wrong type fails the
        // cast, and a null passed for id 51 fails when unboxed to boolean.
        if (24 == variableId) {
            setPresenter((com.evrolor.talretor.ui.premium.PremiumContract.Presenter) variable);
        }
        else if (51 == variableId) {
            setIsPro((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evrolor.talretor.ui.premium.PremiumContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new presenter leads to a pass that changes
            // no view; clicks read mPresenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsPro(boolean IsPro) {
        this.mIsPro = IsPro;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass recomputes tvUpgradePro's
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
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
            // The flags are taken under the lock, so setter calls made during this pass are
            // handled in the next one.
            mDirtyFlags = 0;
        }
        com.evrolor.talretor.ui.premium.PremiumContract.Presenter presenter = mPresenter;
        boolean isPro = mIsPro;
        int isProViewGONEViewVISIBLE = 0;

        // 0x6 covers an isPro change (0x2) and a full invalidate (0x4). Example: setIsPro(true)
        // alone gives flags 0x2, which passes this mask, yields View.GONE and hides the upgrade
        // card, but fails the 0x4 test, so the listeners stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(isPro) {
                        // Records which side of the ternary applies: 0x10 for true and 0x8 for
                        // false.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isPro ? View.GONE : View.VISIBLE
                isProViewGONEViewVISIBLE = ((isPro) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only when 0x4 is set; invalidateAll sets it, so the constructor's
        // first pass wires all three.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cvBasicDetails.setOnClickListener(mCallback10);
            this.tvBasicPage.setOnClickListener(mCallback9);
            this.tvUpgradePro.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvUpgradePro.setVisibility(isProViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 and 3 both open the pro page, from tvBasicPage and tvUpgradePro; case 2, the
        // details card, calls goToPremiumDetail(true). Any other id matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.evrolor.talretor.ui.premium.PremiumContract.Presenter presenter = mPresenter;



                // The presenter is read when the click happens, so a click before setPresenter, or
                // after the presenter is cleared, is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.moveToProPage();
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.evrolor.talretor.ui.premium.PremiumContract.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.moveToProPage();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.evrolor.talretor.ui.premium.PremiumContract.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.goToPremiumDetail(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): isPro
        flag 2 (0x4L): null
        flag 3 (0x8L): isPro ? View.GONE : View.VISIBLE
        flag 4 (0x10L): isPro ? View.GONE : View.VISIBLE
    flag mapping end*/
}
