/*
 * Injects dependencies into the detailed prints preview fragment through Hilt. On attach it wraps
 * the host context once, builds the fragment component lazily under a lock, and injects members
 * once by casting that component to PrintsDetailedPreviewFragmentInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts that can reach the component, and the default view
 * model factory goes through Hilt's fragment factory. Both onAttach overloads run the same steps:
 * set up the context, then inject.
 */
package app.print.editor;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base fragment that wires Hilt injection for the detailed prints preview fragment. */
public abstract class PrintsBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {

  /** The ContextWrapper for the component. */
  public ContextWrapper baseContext;

  /**
   * Only guards the one-time creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set once, beside the wrapper; when true, getContext still returns the wrapper after
   * super.getContext() has become null.
   */
  public boolean contextIsHiltAware;
  /**
   * Volatile, so the unlocked read in componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Both onAttach overloads call inject, so this flag keeps member injection to a single pass.
   */
  public boolean injected = false;

  private void initializeContext() {
    // Wraps only once, so a later attach keeps the first wrapper.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextIsHiltAware = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked: the second null test inside the lock stops two racing threads from each
      // creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the ComponentManager for this Fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested call during injection returns at once.
      injected = true;
      ((PrintsDetailedPreviewFragmentInjector) generatedComponent()).inject(UnsafeCasts.<PrintsDetailedPreviewFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, this returns null as a detached fragment would;
    // otherwise it returns the wrapper, creating it if needed.
    if (super.getContext() == null && !contextIsHiltAware) {
      return null;
    }
    initializeContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is set up before inject runs.
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a fragment that already has a wrapper is attached to a
    // different activity than the one the wrapper resolves to.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeContext();
    inject();
  }
}
