/*
 * Connects the reminder layout's done button and time field to a TalveVanReminderFragment. The
 * constructor finds the views with mapBindings, passes them to the parent by slot index and
 * creates two click callbacks tagged 1 and 2. A long of dirty flags is read and cleared under the
 * object's lock, and it records what must be rebound. invalidateAll sets bit 0x2, and
 * executeBindings attaches the callbacks only when that bit is present. Clicks reach
 * _internalCallbackOnClick with their tag and are forwarded to whichever fragment is current at
 * click time.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.branch.referral.R;

public class FragmentTalveVanReminderBindingImpl extends FragmentTalveVanReminderBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views with no binding expression to their slot in the bindings array. Slots
     * 0 to 2 are missing here because the root, the button and the time field are found by their
     * binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.evrolor.talretor.R.id.view_signup_user_info, 4);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rg_reminder_frequency, 5);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rb_reminder_daily, 6);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rb_reminder_weekly, 7);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rb_reminder_off, 8);
        sViewsWithIds.put(com.evrolor.talretor.R.id.rb_reminder_debug, 9);
        sViewsWithIds.put(com.evrolor.talretor.R.id.tv_settings_reminder_msg, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * mCallback41 forwards with tag 1, which is the done button. mCallback42 forwards with tag 2,
     * which is the time field. The field suffixes are not the tags.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentTalveVanReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the slot count: indexes 0 to 2 hold the tagged views and 3 to 10 hold the
        // eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTalveVanReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked. Views are picked by slot: for example, bindings[1] is
        // the done button and bindings[2] is the time field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ScrollView) bindings[4]
            );
        // Clears the tags that mapBindings matched on for the three tagged views.
        this.btnReminderEditDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSettingsReminderTime.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same root can find
        // it.
        setRootTag(root);
        // listeners
        mCallback42 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x2 and requests a rebind, so the first executeBindings pass installs
        // both listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in. That bit alone drives listener setup, and no bound
     * view depends on bit 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags, and again after each
     * setFragment.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 58 is accepted, and it routes to setFragment. The cast is unchecked, so passing a
     * non-fragment object under that id throws ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, notifies observers of property 58 and requests a rebind.
     * Listeners read mFragment at click time, so setFragment can be called before or after they
     * are attached.
     */
    public void setFragment(@Nullable com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a concurrent setFragment lands either in
     * this pass or in the next one. For example, construction plus setFragment gives 0x3, and
     * since 0x3 & 0x2 is nonzero both listeners are set. A later setFragment leaves only 0x1, so
     * nothing is rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment fragment = mFragment;

        if ((dirtyFlags & 0x2L) != 0) {
            this.btnReminderEditDone.setOnClickListener(mCallback41);
            this.tvSettingsReminderTime.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Tag 1 comes from the done button and tag 2 from the time field. Any other tag matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // If the fragment is null, the click is simply ignored and nothing is kept for
                // later.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onDoneClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // Reached only from the time field's click, through callback tag 2.
                    fragment.onTimeTextViewClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
