/*
 * Hilt base for SignUpOptionsBottomSheetScreenFragment, built on BaseBottomSheetDialogFragment. On
 * attach it wraps the fragment's base context through FragmentComponentManager and then injects
 * this instance through SignUpOptionsComponent, once per instance. getContext and the layout
 * inflater hand out wrapped contexts instead of the raw one, and a precondition rejects
 * reattaching to a different activity. The FragmentComponentManager is created lazily under a
 * lock.
 */
package ui.signupoptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet.BaseBottomSheetDialogFragment;



import com.evrolor.auth.ui.signupoptions.SignUpOptionsBottomSheetScreenFragment;

public abstract class HiltFragment extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Filled from FragmentGetContextFix in ensureContext. getContext reads it to decide whether to
	 * hand out the wrapper while the fragment has no base context.
	 */
	public boolean contextInjected;
	public boolean injected = false;
	/**
	 * Built once by ensureContext and never reset here, which is why onAttach(Activity) checks
	 * that a reattach targets the same activity.
	 */
	public ContextWrapper contextWrapper;

	private void ensureContext() {
		if (this.contextWrapper == null) {
			// Both values come from the base context at first use; later calls do nothing, so the
			// wrapper keeps that first context.
			this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	@Override
	public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
		// Double-checked locking on the volatile field, so at most one FragmentComponentManager is
		// created per fragment.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	public void inject() {
		if (!this.injected) {
			// Both onAttach overloads call inject, and this flag turns the second call into a
			// no-op.
			this.injected = true;
			((SignUpOptionsComponent)this.generatedComponent()).injectSignUpOptions((SignUpOptionsBottomSheetScreenFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}

	}

	@Override
	public Context getContext() {
		// Example: before the first attach, super.getContext() is null and contextInjected is
		// still false, so null is returned and no wrapper is built.
		if (super.getContext() == null && !this.contextInjected) {
			return null;
		}
		this.ensureContext();
		return this.contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		// AndroidX Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an
		// activity, so both overloads may run for one attach.
		super.onAttach(context);
		this.ensureContext();
		this.inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// The inflater is cloned into a wrapper tied to this fragment, so views it inflates get
		// that context instead of the activity's.
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes when no wrapper exists yet, or when the wrapper's activity is this same activity.
		// A different activity fails with the message about retained fragments.
		dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContext();
		this.inject();
	}
}
