/*
 * Turns three bound values into view state for the people menu. currentOption chooses which of the
 * two option text views gets the background colour, and showRemove shows or hides the remove view.
 * Clicks on the three views go to the listener as option codes 0, 1 and 2. Each setter stores its
 * value, ORs its bit into mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x8, set by invalidateAll (which the constructor also calls), forces every view
 * update, including attaching the click listeners.
 */
package com.evrolor.talretor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evrolor.talretor.R;
import com.evrolor.talretor.generated.callback.OnClickListener;
import com.evrolor.talretor.interfaces.OnPeopleOptionListener;

public class MenuPeopleBindingImpl extends MenuPeopleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views listed by id, mapBindings finds the bound views
        // only through the tags the layout sets on them.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The three click callbacks wrap this binding together with a source id that
     * _internalCallbackOnClick switches on. mCallback97 has id 1, mCallback98 has id 2 and
     * mCallback99 has id 3.
     */
    @Nullable
    private final View.OnClickListener mCallback99;
    @Nullable
    private final View.OnClickListener mCallback98;
    @Nullable
    private final View.OnClickListener mCallback97;

    public MenuPeopleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of tagged views: the root at bindings[0] and the three option text views
        // at bindings[1] to bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MenuPeopleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The lookup tags are cleared once the views are held in fields. setRootTag then marks the
        // root so that a later bind() on it returns this binding.
        this.mboundView0.setTag(null);
        this.tvCanEdit.setTag(null);
        this.tvCanView.setTag(null);
        this.tvRemove.setTag(null);
        setRootTag(root);
        // listeners
        mCallback99 = new OnClickListener(this, 3);
        mCallback98 = new OnClickListener(this, 2);
        mCallback97 = new OnClickListener(this, 1);
        // Without this first invalidate, the click listeners would never be attached, and the
        // colours and visibility would wait until some setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. Every mask tested in executeBindings
                // contains 0x8, so this one bit makes every branch run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the listener bit 0x1, which updates no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same number that the matching setter passes to notifyPropertyChanged. An
        // unknown id changes nothing and returns false. The int and boolean casts unbox the
        // Object, so the value must be a non-null Integer or Boolean.
        if (8 == variableId) {
            setListener((OnPeopleOptionListener) variable);
        }
        else if (55 == variableId) {
            setCurrentOption((int) variable);
        }
        else if (37 == variableId) {
            setShowRemove((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable OnPeopleOptionListener Listener) {
        // Bit 0x1 is not part of any mask in executeBindings. A new listener takes effect because
        // _internalCallbackOnClick reads mListener on each click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setCurrentOption(int CurrentOption) {
        // Only the two option backgrounds depend on this value, through mask 0xa.
        this.mCurrentOption = CurrentOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setShowRemove(boolean ShowRemove) {
        // Only tvRemove's visibility depends on this value, through mask 0xc.
        this.mShowRemove = ShowRemove;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass instead of having them wiped at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnPeopleOptionListener listener = mListener;
        int currentOption = mCurrentOption;
        boolean showRemove = mShowRemove;
        int androidxDatabindingViewDataBindingSafeUnboxShowRemoveViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq0CurrentOptionINTEGERTvCanEditAndroidColorColorBackgroundTvCanEditAndroidColorColorWhite_25 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq1CurrentOptionINTEGERTvCanViewAndroidColorColorBackgroundTvCanViewAndroidColorColorWhite_25 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq0CurrentOptionINTEGER = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowRemove = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq1CurrentOptionINTEGER = false;

        // 0xa is 0x2 (currentOption) plus 0x8 (invalidate), and 0xc is 0x4 (showRemove) plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                    // read currentOption == 0
                    androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq0CurrentOptionINTEGER = ViewDataBinding.safeUnbox(currentOption == 0);
                    // read currentOption == 1
                    androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq1CurrentOptionINTEGER = ViewDataBinding.safeUnbox(currentOption == 1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                    // read showRemove
                    androidxDatabindingViewDataBindingSafeUnboxShowRemove = ViewDataBinding.safeUnbox(showRemove);
        }
        // For example, currentOption 1 gives tvCanEdit white_25 and tvCanView the background
        // colour. currentOption 0 gives the reverse.
        if ((dirtyFlags & 0xaL) != 0) {

                // currentOption == 0 ? @color/background : @color/white_25
                androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq0CurrentOptionINTEGERTvCanEditAndroidColorColorBackgroundTvCanEditAndroidColorColorWhite_25 = ((androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq0CurrentOptionINTEGER) ? (getColorFromResource(tvCanEdit, R.color.background)) : (getColorFromResource(tvCanEdit, R.color.white_25)));
                // currentOption == 1 ? @color/background : @color/white_25
                androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq1CurrentOptionINTEGERTvCanViewAndroidColorColorBackgroundTvCanViewAndroidColorColorWhite_25 = ((androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq1CurrentOptionINTEGER) ? (getColorFromResource(tvCanView, R.color.background)) : (getColorFromResource(tvCanView, R.color.white_25)));

            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq0CurrentOptionINTEGER) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq1CurrentOptionINTEGER) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowRemove) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read showRemove ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowRemoveViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowRemove) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each colour int is wrapped as a drawable, so the whole background is replaced, not
            // just tinted.
            ViewBindingAdapter.setBackground(this.tvCanEdit, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq0CurrentOptionINTEGERTvCanEditAndroidColorColorBackgroundTvCanEditAndroidColorColorWhite_25));
            ViewBindingAdapter.setBackground(this.tvCanView, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxCurrentOptionEq1CurrentOptionINTEGERTvCanViewAndroidColorColorBackgroundTvCanViewAndroidColorColorWhite_25));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This runs only on a full invalidate. The callbacks are final, and each one looks up
            // the listener per click, so they never need to be reattached.
            this.tvCanEdit.setOnClickListener(mCallback97);
            this.tvCanView.setOnClickListener(mCallback98);
            this.tvRemove.setOnClickListener(mCallback99);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // GONE is used rather than INVISIBLE, so the hidden remove view takes up no space in
            // the layout.
            this.tvRemove.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowRemoveViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // sourceId is the id each OnClickListener received in the constructor. Id 1 comes from
        // tvCanEdit and passes 0, id 2 comes from tvCanView and passes 1, and id 3 comes from
        // tvRemove and passes 2. These match the currentOption numbering for the first two
        // options.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OnPeopleOptionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onOptionClick(0x0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                OnPeopleOptionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onOptionClick(0x1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                OnPeopleOptionListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onOptionClick(0x2);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so there is no field change to react
        // to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
