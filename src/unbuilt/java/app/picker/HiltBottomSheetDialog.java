/*
 * Base BottomSheetDialogFragment that injects its subclass as a PickerBottomSheet through
 * PickerHostInjector. f1() creates a g_2 lazily under a lock, and s0() forwards to it for the
 * object cast to PickerHostInjector. Both onAttach overloads build a context wrapper and then
 * inject, and the injected flag allows one injection per instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import c00.c_2;
import c00.d_2;
import c00.e_2;

import a00.g_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class HiltBottomSheetDialog extends BottomSheetDialogFragment implements c_2 {
	public volatile g_2 componentManager;
	public final Object componentLock = new Object();
	/**
	 * Filled in ensureContext from wz.a_2.a on the base context. getContext reads it to decide
	 * whether to return the wrapper while the base context is null.
	 */
	public boolean contextInjected;
	public boolean injected = false;
	public ContextWrapper contextWrapper;

	/**
	 * Runs its body only while no wrapper exists, so the first context seen is the one kept.
	 */
	private void ensureContext() {
		if (this.contextWrapper == null) {
			this.contextWrapper = g_2.b(super.getContext(), this);
			this.contextInjected = wz.a_2.a(super.getContext());
		}

	}

	@Override
	public final g_2 f1() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	public g_2 createComponentManager() {
		return new g_2(this);
	}

	public void inject() {
		if (!this.injected) {
			// Raised before the cast, so a failed cast or injection is not repeated by the other
			// onAttach overload.
			this.injected = true;
			((PickerHostInjector)this.s0()).injectPickerHost((PickerBottomSheet)e_2.a(this));
		}

	}

	@Override
	public Context getContext() {
		// Before the first attach, with no base context and the flag still false, this returns
		// null instead of building a wrapper.
		if (super.getContext() == null && !this.contextInjected) {
			return null;
		}
		this.ensureContext();
		return this.contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.ensureContext();
		this.inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(g_2.c(inflater, this));
	}

	@Override
	public final Object s0() {
		return this.f1().s0();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The check holds on the first attach, when no wrapper exists, and on a reattach only if
		// g_2.d maps the wrapper to this same activity.
		d_2.d(this.contextWrapper == null || g_2.d(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContext();
		this.inject();
	}
}
