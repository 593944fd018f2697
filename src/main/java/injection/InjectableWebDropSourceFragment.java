/*
 * Hilt base for an ElementSourceFragment injected through WebDropSourceFragmentInjector. Each
 * onAttach overload lets the superclass attach, then creates a component context wrapper once and
 * injects members once. That wrapper backs getContext and inflated views, Hilt wraps the default
 * ViewModel factory, and the component manager is built lazily on first request.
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

public abstract class InjectableWebDropSourceFragment extends ElementSourceFragment implements GeneratedComponentManagerHolder {
  /**
   * Created from the first host context and reused afterwards; onAttach(Activity) rejects a
   * different activity because this is never rebuilt.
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
    // Double-checked locking: the volatile field lets later reads skip synchronization once the
    // manager exists.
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
      // Flag set before the call keeps injection to at most once; this must actually be a
      // WebDropSourceFragment for the injector call.
      injected = true;
      ((WebDropSourceFragmentInjector) generatedComponent()).injectWebDropSourceFragment(
          UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Unattached with usesActivityContext false yields null; with it true the old wrapper is
    // returned instead.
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
    // super.onAttach first so super.getContext() is available to the wrapper; this overload has no
    // activity-mismatch check.
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a Hilt wrapper of its own context so inflated views reach this
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
