package ui.signupoptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet.BaseBottomSheetDialogFragment;

import a00.g_2;

import c00.c_2;
import c00.d_2;
import c00.e_2;

import com.evrolor.auth.ui.signupoptions.SignUpOptionsBottomSheetScreenFragment;

/**
 * Bottom-sheet base for the sign-up options fragment; it wraps the context and injects itself
 * once.
 */
public abstract class HiltFragment extends BaseBottomSheetDialogFragment implements c_2 {
	public volatile g_2 componentManager;
	public final Object componentLock = new Object();
	public boolean contextInjected;
	public boolean injected = false;
	public ContextWrapper contextWrapper;

	/**
	 * Builds the wrapper only once; it also records whether the base context reports injection.
	 */
	private void ensureContext() {
		if (this.contextWrapper == null) {
			this.contextWrapper = g_2.b(super.getContext(), this);
			this.contextInjected = wz.a_2.a(super.getContext());
		}

	}

	/**
	 * Double-checked lazy creation of the component manager under componentLock.
	 */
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

	/**
	 * The flag is set before the call, so the two onAttach overloads together inject only once.
	 */
	public void inject() {
		if (!this.injected) {
			this.injected = true;
			((SignUpOptionsComponent)this.s0()).injectSignUpOptions((SignUpOptionsBottomSheetScreenFragment)e_2.a(this));
		}

	}

	/**
	 * Returns null only while there is no base context and injection was never recorded.
	 */
	@Override
	public Context getContext() {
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

	/**
	 * The inflater is cloned with a wrapped context so that inflation follows the component's
	 * context.
	 */
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(g_2.c(inflater, this));
	}

	@Override
	public final Object s0() {
		return this.f1().s0();
	}

	/**
	 * Asserts that a re-attach uses the same activity the wrapper was created for.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		d_2.d(this.contextWrapper == null || g_2.d(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContext();
		this.inject();
	}
}
