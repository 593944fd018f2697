/*
 * Concrete card_entry_auto binding that drives the included time row from the isSuggestion flag.
 * mDirtyFlags holds one bit per input: setIsSuggestion sets 0x2, invalidateAll sets 0x4 and
 * cascades to the child, and a whole-object change reported by incTime sets 0x1. executeBindings
 * takes a snapshot of these bits and clears them, hides or shows the time row, sets its text only
 * on full invalidation, then flushes the child's own bindings. Every flag read and write holds the
 * instance lock, while view updates run outside it.
 */
package com.evrolor.talretor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class CardEntryAutoBindingImpl extends CardEntryAutoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots in all; the root at slot 0 holds one include, card_entry_time,
        // whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"card_entry_time"},
            new int[] {1},
            new int[] {R.layout.card_entry_time});
        sViewsWithIds = new SparseIntArray();
        // The remaining id-bearing views take slots 2 to 11, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.tv_entry_suggestion_edit, 4);
        sViewsWithIds.put(R.id.tv_entry_suggestion_close, 5);
        sViewsWithIds.put(R.id.tv_entry_suggestion_new_photo_count, 6);
        sViewsWithIds.put(R.id.rv_entry_suggestion_photos, 7);
        sViewsWithIds.put(R.id.tv_invisible_icon, 8);
        sViewsWithIds.put(R.id.tv_invisible_text, 9);
        sViewsWithIds.put(R.id.btn_entry_suggestion_post, 10);
        sViewsWithIds.put(R.id.pb_entry_suggestion_loading, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CardEntryAutoBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
    }
    private CardEntryAutoBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for incTime, so onFieldChange receives its
        // changes with localFieldId 0.
        super(_bindingComponent, _root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.evrolor.talretor.databinding.CardEntryTimeBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root ConstraintLayout is kept privately because the base type exposes no field for
        // it; its layout tag is cleared once mapping is done.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, not 0x2; executeBindings still recomputes visibility because it
                // tests the mask 0x6, which covers both bits.
                mDirtyFlags = 0x4L;
        }
        incTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included time row counts as pending for this card too.
        if (incTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the isSuggestion variable
        if (6 == variableId) {
            // Unboxing a null variable here throws NullPointerException.
            setIsSuggestion((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSuggestion(boolean IsSuggestion) {
        this.mIsSuggestion = IsSuggestion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included row uses the same lifecycle as this card.
        incTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncTime((com.evrolor.talretor.databinding.CardEntryTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncTime(com.evrolor.talretor.databinding.CardEntryTimeBinding IncTime, int fieldId) {
        // 0 means every property of the binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting under the lock means a setter that runs during the
            // view updates sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isSuggestionViewGONE = 0;
        boolean isSuggestion = mIsSuggestion;

        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if(isSuggestion) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE: after setIsSuggestion(false) the flags are
            // 0x2, so the time row gets 8 and disappears.
            isSuggestionViewGONE = isSuggestion ? 0 : 8;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.incTime.getRoot().setVisibility(isSuggestionViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on flag 0x4: the text is a fixed string resource, so a later
            // setIsSuggestion call (flags 0x2) leaves it unchanged.
            this.incTime.setTime(getRoot().getResources().getString(R.string.main_new));
        }
        // Flushes incTime now so the text just set is applied in this same pass rather than in a
        // separate rebind of the child.
        executeBindingsOn(incTime);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incTime
        flag 1 (0x2L): isSuggestion
        flag 2 (0x4L): null
        flag 3 (0x8L): isSuggestion ? View.VISIBLE : View.GONE
        flag 4 (0x10L): isSuggestion ? View.VISIBLE : View.GONE
    flag mapping end*/
}
