/*
 * Base for a bottom sheet dialog injected through TripBottomSheetDialogComponent, which receives
 * this object cast to PrintSizeOptionsDialog. Attaching caches one ComponentManager context
 * wrapper and injects once. getContext serves that wrapper, the inflater is cloned with a separate
 * inflater wrapper, and getComponentManager builds the manager lazily behind componentLock for
 * generatedComponent.
 */
package app.bottomsheet2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import hiltcontext.ContextUtils;
import hiltinternal.GeneratedComponentManager;
import hiltinternal.Preconditions;
import hiltinternal.UnsafeCasts;
import hiltlifecycle.ViewModelFactories;
import hiltmanagers.ComponentManager;

public abstract class InjectedTripBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  /**
   * Set from ContextUtils.isContextReady when the first wrapper is made; getContext reads it only
   * when the base context is null.
   */
  public boolean contextReady;

  public boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
          contextReady = ContextUtils.isContextReady(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the flag is still false, so this returns null instead of building a wrapper
    // from a missing context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // When super.onAttach(context) dispatches to the Activity overload, that overload injects
    // first and the calls below return early.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A second attach to a different activity fails here, because the cached wrapper still
    // resolves to the first one.
    Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Uses createInflaterContextWrapper, not the createContextWrapper behind componentContext, and
    // makes a new wrapper on each call.
    return inflater.cloneInContext(ComponentManager.createInflaterContextWrapper(inflater, this));
  }

  /**
   * Wraps the default factory with the Hilt view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   *
   * @see
   *   #createComponentManager()
   */
  @Override
  public final ComponentManager getComponentManager() {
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
  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so only the first of the two onAttach paths injects; an injection
      // that throws is not retried.
      injected = true;
      ((TripBottomSheetDialogComponent) generatedComponent()).inject((PrintSizeOptionsDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
