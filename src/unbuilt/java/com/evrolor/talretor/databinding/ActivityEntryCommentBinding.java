/*
 * Typed data-binding base for the activity_entry_comment layout. It holds the comment field, a
 * collapse control and the comment-limit text, plus a bindable reference to EntryCommentActivity.
 * Static inflate and bind factories create instances through DataBindingUtil, and the generated
 * subclass implements setActivity and routes the collapse control's clicks to the activity.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.lormerix.EntryCommentActivity;

abstract public class ActivityEntryCommentBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatEditText etLormeRixComment;
	
	@NonNull
	public final CustomFontTextView tvCollapseView;
	
	@NonNull
	public final TextView tvEntryCommentLimit;
	
	/**
	 * May be null, and the generated click handler skips its call while it is.
	 */
	@Bindable
	protected EntryCommentActivity mActivity;
	
	protected ActivityEntryCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etLormeRixComment, CustomFontTextView tvCollapseView, TextView tvEntryCommentLimit) {
		super(_bindingComponent, _root, _localFieldCount);
		this.etLormeRixComment = etLormeRixComment;
		this.tvCollapseView = tvCollapseView;
		this.tvEntryCommentLimit = tvEntryCommentLimit;
	}
	
	/**
	 * Implemented by the generated subclass, which stores the value and schedules a rebind.
	 */
	public abstract void setActivity(@Nullable EntryCommentActivity activity);
	
	@Nullable
	public EntryCommentActivity getActivity() {
		return mActivity;
	}
	
	@NonNull
	public static ActivityEntryCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The overloads without a component pass the default DataBindingComponent to the explicit
		// variants.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ActivityEntryCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
		return DataBindingUtil.<ActivityEntryCommentBinding>inflate(inflater, R.layout.activity_entry_comment, root, attachToRoot, component);
	}
	
	@NonNull
	public static ActivityEntryCommentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ActivityEntryCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
		// Inflates with no parent and without attaching, so the caller must place the root view
		// itself.
		return DataBindingUtil.<ActivityEntryCommentBinding>inflate(inflater, R.layout.activity_entry_comment, null, false, component);
	}
	
	public static ActivityEntryCommentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static ActivityEntryCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The cast requires the view to have been inflated from activity_entry_comment.
		return (ActivityEntryCommentBinding) bind(bindingComponent, view, R.layout.activity_entry_comment);
	}
}
