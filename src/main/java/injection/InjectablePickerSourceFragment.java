/*
 * Hilt base for an ElementSourceFragment whose injection goes through
 * PickerSourceFragmentInjector. Attaching creates a component context wrapper once and injects
 * members once; afterwards getContext, inflated views and the default ViewModel factory all
 * resolve against the same fragment component, whose manager is built lazily and thread-safely.
 */
package injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.evrolor.image.ui.melrebex.source.ElementSourceFragment;

public abstract class InjectablePickerSourceFragment extends ElementSourceFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach or first non-null getContext call; never replaced afterwards, which is
   * why onAttach(Activity) checks the activity.
   */
  public ContextWrapper componentContext;

  public boolean usesActivityContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Lazy creation via double-checked locking; the volatile field makes the published manager
    // visible to other threads.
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
   * Creates the component manager used by this Hilt fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Set ahead of the call so injection happens at most once; the injector takes a
      // TalretorSourceFragment, so this instance must be one.
      injected = true;
      ((PickerSourceFragmentInjector) generatedComponent()).injectPickerSourceFragment(
          UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // No host context and usesActivityContext false means nothing to wrap, so null is returned.
    if (super.getContext() == null && !usesActivityContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to a different activity.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach first so the wrapper is built around a real context; no mismatch check in
    // this overload.
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper over the inflater's context lets views inflated by this fragment resolve its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
