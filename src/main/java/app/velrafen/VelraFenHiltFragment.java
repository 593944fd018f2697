/*
 * Injects the fragment once on attach and hands out a context wrapper tied to its component. Both
 * onAttach overloads build the wrapper through injectContext and then call inject(), which casts
 * the lazily created component to VelraFenFragmentInjector. getContext() returns that wrapper, and
 * onGetLayoutInflater clones the inflater around its own wrapper, so lookups made through either
 * one reach the fragment's component.
 */
package app.velrafen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evrolor.talretor.ui.velrafen.VelraFenFragment;

import app.about.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class VelraFenHiltFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  // Holds on to the cached reference of the ComponentManager
  public volatile FragmentComponentManager componentManager;
  // Guards the lazy creation of the component manager
  public final Object componentLock = new Object();
  // We inject on attach and we only want to run inject() once.
  public boolean injected = false;

  /**
   * Context wrapper handed out by getContext(), created on the first attach.
   */
  public ContextWrapper contextWrapper;

  // Whether the fragment getContext() fix is disabled
  public boolean contextInjected;

  private void injectContext() {

    // The wrapper is built only on the first call and later attaches reuse it, which is why
    // onAttach(Activity) checks that it still points at the same activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // This uses the same double-checked locking as the activity: once the volatile field is set,
    // it is read without the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag is set first, so the second onAttach overload, or a reattach, skips injection.
    if (!injected) {
      injected = true;
      VelraFenFragmentInjector injector = (VelraFenFragmentInjector) generatedComponent();
      VelraFenFragment frag = UnsafeCasts.unsafeCast(this);

      injector.injectFragment(frag);
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and null is returned unless the getContext fix is
    // disabled; in that case the wrapper is created or reused anyway.
    if (super.getContext() == null && !contextInjected) {

      return null;
    }
    injectContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Return a ViewModelFactory instance to android
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called when the fragment is attached to the parent Activity.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when an earlier wrapper belongs to a different activity, as
    // happens with a retained fragment.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    injectContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the base inflater itself rather than the fragment's context, so inflated views see a
    // context bound to this fragment's component.
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }
}
