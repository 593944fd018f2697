package app.polaroid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for {@code PolaroidFragment} that sets up its Hilt component and injects it once it is
 * attached.
 */
public abstract class PolaroidFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
  // Context wrapper handed out by getContext() and used for layout inflation.
  public ContextWrapper componentContext;
  /**
   * Created at most once, by componentManager(); volatile so a thread that sees it non-null also
   * sees it fully built.
   */
  public volatile FragmentComponentManager componentManager;
  // Guards the lazy creation of the component manager.
  public final Object componentLock = new Object();
  /**
   * Set before the injector runs, so a second onAttach never injects the same fragment twice.
   */
  public boolean injected = false;
  public boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Before attach, or after detach, this returns null unless the fix flag read at first wrap
    // says to keep handing out the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Wraps the inflater's context so that inflated views can reach the Hilt components.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater rather than changing it, so the parent's inflater keeps its own context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Creates a new {@link FragmentComponentManager}. Subclasses may override this to return a
   * different one.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the generated component manager used by this fragment.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unsynchronized read keeps later calls lock-free, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    // Only the first attached context is wrapped; later attaches keep the same wrapper and flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A fragment attached again to another activity would keep a wrapper, and injected objects,
    // tied to the first one, so this fails fast instead.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Injection runs in onAttach so fields are set before onCreate and any view is inflated.
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PolaroidFragmentInjector) generatedComponent()).injectPolaroidFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
