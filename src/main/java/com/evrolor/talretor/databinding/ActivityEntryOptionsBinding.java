/*
 * Typed data-binding base for the activity_entry_options layout. It holds the categories list, the
 * toolbar and a bindable int option type, and its static factories inflate or bind the layout
 * through DataBindingUtil. The generated subclass implements setOptionType and performs the view
 * updates that the option type drives.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.talretor.R;

abstract public class ActivityEntryOptionsBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView rvCategories;
	
	@NonNull
	public final Toolbar toolbar;
	
	/**
	 * Read by the subclass's executeBindings to choose the toolbar title: 0 selects one string
	 * resource and any other value selects another.
	 */
	@Bindable
	protected int mOptionType;
	
	protected ActivityEntryOptionsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCategories, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rvCategories = rvCategories;
		this.toolbar = toolbar;
	}
	
	public abstract void setOptionType(int optionType);
	
	public int getOptionType() {
		return mOptionType;
	}
	
	@NonNull
	public static ActivityEntryOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The overloads without a component pass the default DataBindingComponent to the matching
		// explicit variant.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ActivityEntryOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
		return DataBindingUtil.<ActivityEntryOptionsBinding>inflate(inflater, R.layout.activity_entry_options, root, attachToRoot, component);
	}
	
	@NonNull
	public static ActivityEntryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static ActivityEntryOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
		// Inflates with no parent and without attaching, so the caller must add the root view
		// itself.
		return DataBindingUtil.<ActivityEntryOptionsBinding>inflate(inflater, R.layout.activity_entry_options, null, false, component);
	}
	
	public static ActivityEntryOptionsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static ActivityEntryOptionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The cast assumes the view was inflated from activity_entry_options.
		return (ActivityEntryOptionsBinding) bind(bindingComponent, view, R.layout.activity_entry_options);
	}
}
