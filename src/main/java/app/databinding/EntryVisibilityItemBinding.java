/*
 * Binds one entry-visibility row: the integer visibility chooses between a draft and a visible
 * variant of the row title, the title text, the draft info text and the indicator icon.
 * setEntryVisibility, directly or through setVariable, stores the value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the object's lock,
 * computes all four values and writes them to the views. The constructor maps the inflated views
 * into a six-slot array, clears their tags and calls invalidateAll, so the first bind is a full
 * one.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources6.DrawableIds;
import app.resources6.StringIds;
import app.resources6.ViewIds;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EntryVisibilityItemBinding extends EntryVisibilityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the radio button is looked up by view id, and it lands in slot 5 of the bindings
        // array that the second constructor unpacks.
        sViewsWithIds.put(ViewIds.rb_indicator, 5);
    }

    public final LinearLayout rootLayout;
    public final AppCompatImageView indicator;
    public final AppCompatTextView visibilityTitle;

    // 0x1: visibility changed, 0x2: full rebind
    public long dirtyFlags = -1L;

    public EntryVisibilityItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the length of the bindings array, covering slots 0 through 5 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public EntryVisibilityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatRadioButton) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator = (AppCompatImageView) bindings[1];
        this.indicator.setTag(null);
        this.visibilityTitle = (AppCompatTextView) bindings[2];
        this.visibilityTitle.setTag(null);
        this.draftInfoText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 0x2 alone already makes executeBindings
            // recompute everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntryVisibility(int EntryVisibility) {
        this.visibility = EntryVisibility;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a setter called during the bind sets a
            // fresh bit for the next rebind instead of having it lost.
            this.dirtyFlags = 0;
        }
        int EntryVisibility = this.visibility;
        String titleString = null;
        String draftInfoString = null;
        Drawable indicatorDrawable = null;
        String visibilityTitleString = null;

        // Either the visibility bit or the full-rebind bit triggers the recompute. Example:
        // setEntryVisibility(0) on a bound row leaves the flags at 0x1, 0x1 & 0x3 is nonzero, and
        // the draft strings and the hide icon are chosen.
        if ((dirtyFlags & 0x3L) != 0) {
            // a visibility of 0 marks the entry as a draft
            boolean entryVisibilityEq0 = EntryVisibility == 0;
            dirtyFlags |= entryVisibilityEq0 ? 0x2a8L : 0x154L;
            // Only exactly 0 selects the draft variants; any other value, negative ones included,
            // selects the visible ones.
            titleString = titleText.getResources().getString(entryVisibilityEq0
                    ? StringIds.trip_entry_visibility_draft
                    : StringIds.trip_entry_visibility_visible);
            draftInfoString = draftInfoText.getResources().getString(entryVisibilityEq0
                    ? StringIds.trip_entry_visibility_draft_info
                    : StringIds.trip_entry_visibility_visible_info);
            indicatorDrawable = AppCompatResources.getDrawable(indicator.getContext(),
                    entryVisibilityEq0 ? DrawableIds.icon_hide : DrawableIds.icon_show);
            Resources resources = visibilityTitle.getResources();
            visibilityTitleString = resources.getString(entryVisibilityEq0
                    ? StringIds.trip_entry_visibility_draft
                    : StringIds.trip_entry_visibility_visible);
        }

        // Uses the same mask as the computation, so the views are never overwritten with the null
        // defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.indicator, indicatorDrawable);
            TextViewBindingAdapter.setText(this.visibilityTitle, visibilityTitleString);
            TextViewBindingAdapter.setText(this.draftInfoText, draftInfoString);
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            // A non-Integer throws ClassCastException, and null throws NullPointerException when
            // unboxed.
            setEntryVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
