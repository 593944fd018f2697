/*
 * Concrete binding for activity_entry_options that keeps the toolbar title in step with the option
 * type. setOptionType stores the value, marks a dirty bit and requests a rebind. executeBindings
 * later copies and clears the dirty bits under a lock, and when the option type bit or the
 * full-invalidate bit is set, it resolves one of two strings and sets it as the toolbar title.
 * Because the constructor calls invalidateAll, the title is set once before any option type is
 * given, using the field's default of 0.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class ActivityEntryOptionsBindingImpl extends ActivityEntryOptionsBinding {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	
	static {
		sIncludes = null;
		// Only the categories list is located by ID, in slot 2; the root in slot 0 and the toolbar
		// in slot 1 are found through binding tags, which the constructor then clears.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.rv_categories, 2);
	}
	
	@NonNull
	private final android.widget.LinearLayout mboundView0;
	
	public ActivityEntryOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: the root layout, the toolbar and the categories list.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	
	private ActivityEntryOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.recyclerview.widget.RecyclerView) bindings[2]
				, (androidx.appcompat.widget.Toolbar) bindings[1]
		);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.toolbar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets only flag 1, which executeBindings tests together with flag 0 through the mask
			// 0x3, so a full invalidation refreshes the title just as a change of option type
			// does.
			mDirtyFlags = 0x2L;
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
		// 12 is the generated ID of the optionType variable, and any other ID returns false.
		// Passing null for it throws on unboxing to int.
		if (12 == variableId) {
			setOptionType((int) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setOptionType(int OptionType) {
		this.mOptionType = OptionType;
		synchronized (this) {
			// Flag 0 marks optionType as changed, and the rebind is scheduled rather than run
			// here.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing the flags under the lock means a change made during this pass
			// sets them again and is bound in a later pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int optionType = mOptionType;
		boolean optionTypeTypeBoolean = false;
		java.lang.String toolbarAndroidStringTripEntryVisibilityChangeTitleToolbarAndroidStringMainCategory = null;
		
		// Example: optionType 0 yields trip_entry_visibility_change_title, while 1 or any other
		// value yields main_category.
		if ((dirtyFlags & 0x3L) != 0) {
			
			
			// read optionType == 0
			optionTypeTypeBoolean = (optionType) == (0);
			if ((dirtyFlags & 0x3L) != 0) {
				if (optionTypeTypeBoolean) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
			
			// read optionType == 0 ? @string/trip_entry_visibility_change_title : @string/main_category
			toolbarAndroidStringTripEntryVisibilityChangeTitleToolbarAndroidStringMainCategory = ((optionTypeTypeBoolean) ? (toolbar.getResources().getString(R.string.trip_entry_visibility_change_title)) : (toolbar.getResources().getString(R.string.main_category)));
		}
		if ((dirtyFlags & 0x3L) != 0) {
			
			this.toolbar.setTitle(toolbarAndroidStringTripEntryVisibilityChangeTitleToolbarAndroidStringMainCategory);
		}
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): optionType
        flag 1 (0x2L): null
        flag 2 (0x4L): optionType == 0 ? @string/trip_entry_visibility_change_title : @string/main_category
        flag 3 (0x8L): optionType == 0 ? @string/trip_entry_visibility_change_title : @string/main_category
    flag mapping end*/
}
