/*
 * Generated binding for activity_entry_comment that makes a click on the collapse control call
 * save on the bound activity. The constructor maps four views, creates a click callback with
 * source ID 1 and calls invalidateAll. The first executeBindings pass sees flag 1 and attaches
 * that callback. A click reaches _internalCallbackOnClick, which reads the activity at click time,
 * so setActivity may run before or after the listener is attached.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class ActivityEntryCommentBindingImpl extends ActivityEntryCommentBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// The edit text in slot 2 and the limit text in slot 3 are located by ID; the root and the
		// collapse control come from binding tags.
		sViewsWithIds.put(R.id.et_manage_entry_comment, 2);
		sViewsWithIds.put(R.id.tv_entry_comment_limit, 3);
	}
	
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
	@Nullable
	private final android.view.View.OnClickListener mCallback12;
	
	public ActivityEntryCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	
	private ActivityEntryCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatEditText) bindings[2]
				, (com.evrolor.common.customs.CustomFontTextView) bindings[1]
				, (android.widget.TextView) bindings[3]
		);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvCollapseView.setTag(null);
		setRootTag(root);
		// listeners
		mCallback12 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets only flag 1, the flag that executeBindings checks before attaching the click
			// listener.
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
		// 38 is the generated ID of the activity variable, and other IDs return false; a non-null
		// value of another type fails the cast.
		if (38 == variableId) {
			setActivity((com.evrolor.talretor.ui.lormerix.EntryCommentActivity) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	public void setActivity(@Nullable com.evrolor.talretor.ui.lormerix.EntryCommentActivity Activity) {
		this.mActivity = Activity;
		synchronized (this) {
			// Flag 0 is set, but executeBindings acts only on flag 1, because the activity is read
			// when the click happens rather than bound into views.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(38);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.evrolor.talretor.ui.lormerix.EntryCommentActivity activity = mActivity;
		// Flag 1 comes from invalidateAll or from the initial all-ones value, so the listener is
		// attached on the first pass and again after each full invalidation.
		if ((dirtyFlags & 0x2L) != 0) {
			
			this.tvCollapseView.setOnClickListener(mCallback12);
		}
	}
	
	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		com.evrolor.talretor.ui.lormerix.EntryCommentActivity activity = mActivity;
		// activity != null
		boolean activityJavaLangObjectNull = false;
		
		
		// A click before setActivity, or after the activity is set to null, does nothing.
		activityJavaLangObjectNull = (activity) != (null);
		if (activityJavaLangObjectNull) {
			
			
			activity.save();
		}
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are bound, so a field change never triggers a rebind.
		return false;
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
