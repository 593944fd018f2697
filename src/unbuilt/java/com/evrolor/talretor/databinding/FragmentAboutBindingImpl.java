/*
 * Connects the About screen's clickable views to an AboutFragment. The constructor creates eight
 * OnClickListener objects once, each with this object as its listener and a source id from 1 to 8,
 * and the first full rebind attaches them to their views. A click arrives in
 * _internalCallbackOnClick, which reads mFragment at that moment and calls the matching fragment
 * method only when the fragment is non-null. Dirty bit 0x2 means a full rebind and 0x1 means a new
 * fragment; because listeners look up the fragment when clicked, only 0x2 causes them to be
 * attached.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed by id take slots 9 to 11. Slot 0 holds the root ScrollView and slots 1 to 8
        // hold the eight tagged views that receive listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_talretor_logo, 9);
        sViewsWithIds.put(R.id.tv_feedback_headline, 10);
        sViewsWithIds.put(R.id.tv_feedback_text, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView5;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView6;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView7;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots in all, matching indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.btnContactUs.setTag(null);
        this.ivFeedbackHappy.setTag(null);
        this.ivFeedbackSad.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.evrolor.common.customs.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.evrolor.common.customs.CustomFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.evrolor.common.customs.CustomFontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.evrolor.common.customs.CustomFontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvFeedbackLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // The second argument is the sourceId that _internalCallbackOnClick switches on. Here
        // mCallback56 carries 2, is attached to ivFeedbackSad, and id 2 calls blahClicked.
        mCallback56 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback59 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 5);
        mCallback62 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 8);
        mCallback57 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback60 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 6);
        mCallback58 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        mCallback61 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 7);
        // invalidateAll runs last, after every view field and listener has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // 58 is the id that setFragment reports through notifyPropertyChanged. A non-null value of
        // another type makes the cast throw ClassCastException.
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.fragments.AboutFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.evrolor.talretor.fragments.AboutFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not test, so a new fragment attaches no
            // listeners. The change still takes effect, because each click reads mFragment afresh.
            mDirtyFlags |= 0x1L;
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
        com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;

        // Example: the constructor's pass sees 0x2 and attaches all eight listeners. A later pass
        // after setFragment sees only 0x1, 0x1 & 0x2 is 0, and the listeners stay as they were.
        if ((dirtyFlags & 0x2L) != 0) {

            // Attachment by id: btnContactUs gets 3, ivFeedbackHappy gets 1, ivFeedbackSad gets 2,
            // mboundView5 to mboundView8 get 5 to 8, and tvFeedbackLink gets 4.
            this.btnContactUs.setOnClickListener(mCallback57);
            this.ivFeedbackHappy.setOnClickListener(mCallback55);
            this.ivFeedbackSad.setOnClickListener(mCallback56);
            this.mboundView5.setOnClickListener(mCallback59);
            this.mboundView6.setOnClickListener(mCallback60);
            this.mboundView7.setOnClickListener(mCallback61);
            this.mboundView8.setOnClickListener(mCallback62);
            this.tvFeedbackLink.setOnClickListener(mCallback58);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids lead to methods as follows: 1 inLoveClicked, 2 blahClicked, 3 contactTalretor, 4
        // talretorWebClicked, 5 facebookClicked, 6 twitterClicked, 7 pinterestClicked, 8
        // instagramClicked. An id outside 1 to 8 matches no case, and the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                // Copying mFragment into a local first means the null test and the call use the
                // same reference, even if setFragment runs between them.
                fragmentJavaLangObjectNull = (fragment) != (null);
                // While no fragment is set, a click on this view is ignored, and every other case
                // follows the same rule.
                if (fragmentJavaLangObjectNull) {

                    fragment.inLoveClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.blahClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // Reached from mboundView5, whose listener mCallback59 carries id 5.
                    fragment.facebookClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.instagramClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // Reached from btnContactUs through mCallback57, which carries id 3.
                    fragment.contactTalretor();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.twitterClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // Reached from tvFeedbackLink through mCallback58, which carries id 4.
                    fragment.talretorWebClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.fragments.AboutFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // Reached from mboundView7 through mCallback61, which carries id 7.
                    fragment.pinterestClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
