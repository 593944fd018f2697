package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import about.BaseFragment;

import c00.c_2;
import c00.e_2;

import com.evrolor.talretor.ui.tripstart.TripStartFragment;

/**
 * Exposes the injected dependencies through a wrapped context and a cloned layout inflater.
 */
public abstract class BaseTripStartFragment extends BaseFragment
		implements c_2 {

	// Generated component manager for creating dagger instances (fragment scoped)
	public volatile a00.g_2 fragmentComponentManager;
	// Generated component manager lock
	public final Object componentLock = new Object();
	// The context wrapper returned by getContext()
	public ContextWrapper contextWrapper;
	/**
	 * Result of wz.a_2.a, taken once with the wrapper; when true, getContext() keeps returning the
	 * wrapper after the host context is gone.
	 */
	public boolean hasContextFix;
	public boolean injected = false;

	private void initializeContext() {
		if (contextWrapper == null) {
			// create a wrapper context that carries the fragment's component manager
			// so fragments can access the dagger instances
			contextWrapper = a00.g_2.b(super.getContext(), this);
			hasContextFix = wz.a_2.a(super.getContext());
		}
	}

	// Generated component access
	@Override
	public final Object s0() {
		return f1().s0();
	}

	@Override
	public final a00.g_2 f1() {
		if (fragmentComponentManager == null) {
			synchronized (componentLock) {
				if (fragmentComponentManager == null) {
					fragmentComponentManager = createComponentManager();
				}
			}
		}
		return fragmentComponentManager;
	}

	public a00.g_2 createComponentManager() {
		return new a00.g_2(this);
	}

	public void inject() {
		if (!injected) {
			injected = true;
			((TripStartFragmentInjector) s0()).inject((TripStartFragment) e_2.a(
					this));
		}
	}

	@Override
	public Context getContext() {
		// With no host context and no fix the result is null, as the platform's own getContext()
		// would give.
		if (super.getContext() == null && !hasContextFix) {
			return null;
		} else {
			// Lazily builds the wrapper in case getContext() runs before onAttach.
			initializeContext();
			return contextWrapper;
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return zz.a_2.b(this,
				super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		inject();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// On re-attach the existing wrapper must wrap this same activity; a different one fails
		// the check, since the wrapper is never rebuilt.
		c00.d_2.d(
				contextWrapper == null || a00.g_2.d(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		// Both onAttach overloads may run; the null check and injected flag keep the work to once.
		initializeContext();
		inject();
	}

	// create a context wrapper with the component manager so layout inflation can access dagger
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater around a component-carrying context so views inflated here can reach
		// the fragment's dependencies.
		return inflater.cloneInContext(a00.g_2.c(inflater, this));
	}
}
