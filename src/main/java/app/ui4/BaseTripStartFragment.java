package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.talretor.ui.tripstart.TripStartFragment;

/**
 * Exposes the injected dependencies through a wrapped context and a cloned layout inflater.
 */
public abstract class BaseTripStartFragment extends BaseFragment
		implements GeneratedComponentManagerHolder {

	// Generated component manager for creating dagger instances (fragment scoped)
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
	// Generated component manager lock
	public final Object componentLock = new Object();
	// The context wrapper returned by getContext()
	public ContextWrapper contextWrapper;
	/**
	 * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, taken once with the wrapper; when true, getContext() keeps returning the
	 * wrapper after the host context is gone.
	 */
	public boolean hasContextFix;
	public boolean injected = false;

	private void initializeContext() {
		if (contextWrapper == null) {
			// create a wrapper context that carries the fragment's component manager
			// so fragments can access the dagger instances
			contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hasContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	// Generated component access
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
		if (fragmentComponentManager == null) {
			synchronized (componentLock) {
				if (fragmentComponentManager == null) {
					fragmentComponentManager = createComponentManager();
				}
			}
		}
		return fragmentComponentManager;
	}

	public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	public void inject() {
		if (!injected) {
			injected = true;
			((TripStartFragmentInjector) generatedComponent()).inject((TripStartFragment) UnsafeCasts.unsafeCast(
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
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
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
		dagger.hilt.internal.Preconditions.checkState(
				contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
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
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
