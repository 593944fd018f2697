/*
 * Base for TalveVanReminderFragment that receives its dependencies when attached. Both onAttach
 * overloads wrap the base context once and call inject. Inject casts the lazily created component
 * to TalveVanReminderFragmentComponent and passes this object, cast to TalveVanReminderFragment,
 * to injectTalveVanReminderFragment. getContext hands out the cached wrapper, the layout inflater
 * gets a fresh fragment-bound wrapper, and view models come from the Hilt fragment factory.
 */
package app.talvevan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.about.BaseFragment;
import com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectedTalveVanReminderFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards creation of the component manager; because componentManager is volatile, readers skip
   * the lock once it is set.
   */
  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  /**
   * Decides what getContext returns while the base context is null: null when false, the cached
   * wrapper when true.
   */
  public boolean contextReady;

  public boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Both values are fixed at the first call; a later base context does not replace the
      // wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(context) reaches the onAttach(Activity) override below when a host activity
    // exists, so the two calls that follow normally do nothing.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails when the fragment already holds a wrapper from another activity, which happens if it
    // outlives its first host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Wraps the default factory with the Hilt view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   *
   * @see
   *   #createComponentManager()
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((TalveVanReminderFragmentComponent) generatedComponent()).injectTalveVanReminderFragment((TalveVanReminderFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
