/*
 * Drives an entry-type picker with four type rows and two further rows. The type rows are enabled
 * and faded according to an isValid flag and a mode value. The setters for listener, activity,
 * isValid and mode each store the value, set their own bit (0x1, 0x2, 0x4, 0x8) and request a
 * rebind, while invalidateAll sets 0x10. executeBindings turns isValid and mode into an enabled
 * flag and an alpha for each type row and applies them. Clicks on all six rows go through shared
 * callback objects that call _internalCallbackOnClick with a source id, and that method reads the
 * current listener or activity at click time.
 */
package com.evrolor.talretor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEntryTypesDetailBindingImpl extends ViewEntryTypesDetailBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Each callback is built in the constructor with the source id that _internalCallbackOnClick
     * switches on: 125 uses id 1, 126 id 2, 127 id 3, 128 id 4, 129 id 5 and 130 id 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback125;
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    @Nullable
    private final android.view.View.OnClickListener mCallback127;
    /**
     * The mboundView fields hold the views at the same index of the mapped binding array, so
     * mboundView7 is bindings[7].
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewEntryTypesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // All 15 views, indexes 0 to 14, are mapped by position, because no included layouts or
        // id-mapped views exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ViewEntryTypesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.evrolor.common.customs.CustomFontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (com.evrolor.common.customs.CustomFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.evrolor.common.customs.CustomFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.evrolor.common.customs.CustomFontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback125 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        mCallback128 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        mCallback129 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 5);
        mCallback126 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback130 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 6);
        mCallback127 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit. It belongs to the 0x1c mask used for the type rows and
            // is the only bit tested before the two other rows get their listeners, so those
            // listeners are attached only after this call.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Listener and activity are stored as given. isValid and mode must be non-null, because
        // they are unboxed into primitive parameters.
        if (8 == variableId) {
            setListener((com.evrolor.talretor.interfaces.OnEntryTypeClickListener) variable);
        } else if (38 == variableId) {
            setActivity((com.evrolor.talretor.ui.lormerix.LormeRixActivity) variable);
        } else if (56 == variableId) {
            setIsValid((java.lang.Boolean) variable);
        } else if (13 == variableId) {
            setMode((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable com.evrolor.talretor.interfaces.OnEntryTypeClickListener Listener) {
        // Bit 0x1 is tested by no view update in executeBindings. A new listener still takes
        // effect on the next click, because each click handler reads mListener when it runs.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.evrolor.talretor.ui.lormerix.LormeRixActivity Activity) {
        // Like the listener, bit 0x2 causes no view update. onCalenderClick and onTimeClick reach
        // whichever activity is stored when the click happens.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setIsValid(boolean IsValid) {
        this.mIsValid = IsValid;
        synchronized(this) {
            // Bit 0x4 lies in the 0x1c mask, so a change of validity recomputes every type row.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // Bit 0x8 also lies in the 0x1c mask, so a mode change refreshes the enabled state and
            // alpha of all four type rows.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. The variable values are read
            // afterwards without it, so a setter racing this pass also sets a bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isValid = mIsValid;
        int mode = mMode;
        boolean notValid = false;
        boolean mode0Enabled = true;
        boolean modeIs0 = false;
        boolean mode101Enabled = false;
        boolean mode102Enabled = false;
        boolean mode103Enabled = false;
        float mode0Alpha = 0.0f;
        float mode101Alpha = 0.0f;
        float mode102Alpha = 0.0f;
        float mode103Alpha = 0.0f;

        // 0x1c combines isValid (0x4), mode (0x8) and full refresh (0x10). Any of the three
        // triggers the derivation below.
        if ((dirtyFlags & 0x1cL) != 0) {
            notValid = !isValid;
            if (notValid) {
                // These bits record which branch ran. The mode comparisons below test them: 0x20,
                // 0x80, 0x2000 and 0x20000 mark the valid branch.
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x220a0L) != 0) {
            // Each comparison counts only when its valid-branch bit is set, so while not valid all
            // four stay false here. For example, with isValid true and mode 102, only
            // mode102Enabled becomes true.
            modeIs0 = (dirtyFlags & 0x20000L) != 0 && mode == 0;
            mode103Enabled = (dirtyFlags & 0x80L) != 0 && mode == 103;
            mode101Enabled = (dirtyFlags & 0x20L) != 0 && mode == 101;
            mode102Enabled = (dirtyFlags & 0x2000L) != 0 && mode == 102;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // while the entry is not valid every type is selectable, otherwise only the current mode
            if (notValid) {
                mode101Enabled = true;
                mode103Enabled = true;
                mode102Enabled = true;
            }
            else {
                // When not valid, mode0Enabled keeps its initial true. When valid, it follows
                // modeIs0, so mode 0 is the only way to enable the first row.
                mode0Enabled = modeIs0;
            }
            if (mode101Enabled) {
                dirtyFlags |= 0x10000L;
            }
            else {
                dirtyFlags |= 0x8000L;
            }
            if (mode103Enabled) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            if (mode102Enabled) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
            if (mode0Enabled) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
            // A disabled row is faded to 0.4 rather than hidden. For example, isValid true with
            // mode 102 gives 1.0 for the 102 row and 0.4 for the rows of modes 0, 101 and 103.
            mode101Alpha = mode101Enabled ? 1.0f : 0.4f;
            mode103Alpha = mode103Enabled ? 1.0f : 0.4f;
            mode102Alpha = mode102Enabled ? 1.0f : 0.4f;
            mode0Alpha = mode0Enabled ? 1.0f : 0.4f;
        }
        else {
            // Reached only when no 0x1c bit is set. The view writes below test the same mask, so
            // these values are not applied.
            mode0Enabled = false;
            mode101Enabled = false;
            mode102Enabled = false;
            mode103Enabled = false;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The focusable and clickable state of each type row come from one enabled flag, so a
            // faded row neither takes focus nor is clickable. The rows pair as follows: row 1 with
            // callback id 1 and mode 0, row 4 with id 2 and mode 102, row 7 with id 3 and mode
            // 103, and row 10 with id 4 and mode 101.
            this.mboundView1.setFocusable(mode0Enabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback125, mode0Enabled);
            this.mboundView10.setFocusable(mode101Enabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView10, mCallback128, mode101Enabled);
            this.mboundView4.setFocusable(mode102Enabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView4, mCallback126, mode102Enabled);
            this.mboundView7.setFocusable(mode103Enabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView7, mCallback127, mode103Enabled);
            // View.setAlpha exists only from API level 11, so the build SDK is checked first. The
            // icon and text inside each row share that row's alpha.
            if (getBuildSdkInt() >= 11) {
                this.mboundView11.setAlpha(mode101Alpha);
                this.mboundView12.setAlpha(mode101Alpha);
                this.mboundView2.setAlpha(mode0Alpha);
                this.mboundView3.setAlpha(mode0Alpha);
                this.mboundView5.setAlpha(mode102Alpha);
                this.mboundView6.setAlpha(mode102Alpha);
                this.mboundView8.setAlpha(mode103Alpha);
                this.mboundView9.setAlpha(mode103Alpha);
            }
        }
        // The two non-type rows have no enabled state, so they get plain listeners, attached only
        // on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
                this.mboundView13.setOnClickListener(mCallback129);
                this.mboundView14.setOnClickListener(mCallback130);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the callback was built with. Ids 1 to 4 pass their row's mode value
        // (0, 102, 103 or 101) to onAddEntry, and ids 5 and 6 call the stored activity.
        switch(sourceId) {
            case 1: {
                    com.evrolor.talretor.interfaces.OnEntryTypeClickListener listener = mListener;
                    boolean listenerJavaLangObjectNull = false;

                    // The listener may be unset, and a click then does nothing. This is why the
                    // rows can be wired before setListener is called.
                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {


                        listener.onAddEntry(0);
                    }
                break;
            }
            case 4: {
                    com.evrolor.talretor.interfaces.OnEntryTypeClickListener listener = mListener;
                    boolean listenerJavaLangObjectNull = false;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {


                        listener.onAddEntry(101);
                    }
                break;
            }
            case 5: {
                    com.evrolor.talretor.ui.lormerix.LormeRixActivity activity = mActivity;
                    boolean activityJavaLangObjectNull = false;

                    // The activity is checked the same way, so a click before setActivity is
                    // ignored.
                    activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {


                        activity.onCalenderClick();
                    }
                break;
            }
            case 2: {
                    com.evrolor.talretor.interfaces.OnEntryTypeClickListener listener = mListener;
                    boolean listenerJavaLangObjectNull = false;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {


                        listener.onAddEntry(102);
                    }
                break;
            }
            case 6: {
                    com.evrolor.talretor.ui.lormerix.LormeRixActivity activity = mActivity;
                    boolean activityJavaLangObjectNull = false;

                    activityJavaLangObjectNull = (activity) != (null);
                    if (activityJavaLangObjectNull) {


                        activity.onTimeClick();
                    }
                break;
            }
            case 3: {
                    com.evrolor.talretor.interfaces.OnEntryTypeClickListener listener = mListener;
                    boolean listenerJavaLangObjectNull = false;

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {


                        listener.onAddEntry(103);
                    }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this never requests
        // a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
