/*
 * Gives BookPreviewFragment its dependencies through Hilt. Each onAttach builds a wrapped context
 * on the first call only and then injects, which builds the fragment component on demand through
 * componentManager(). getContext and onGetLayoutInflater hand out this wrapped context rather than
 * the host's own. getDefaultViewModelProviderFactory sends view model requests through Hilt's
 * factory.
 */
package book.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;



import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for BookPreviewFragment: wraps the host context and injects once, on the first
 * attach.
 */
public abstract class BookPreviewFragmentHiltBase extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked lock in componentManager() never hands out a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so each later attach skips injection.
   */
  public boolean injected = false;

  public ContextWrapper contextWrapper;

  /**
   * Holds whether the FragmentGetContextFix flag is disabled; getContext reads it to decide what a
   * detached fragment returns.
   */
  public boolean hasHiltContext;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeated attach passes only when it is to the same activity the existing wrapper was built
    // for; attaching to another activity throws here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Built once; later attaches reuse this wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // Only the first attach injects; the cast assumes this instance is a BookPreviewFragment.
    if (!injected) {
      injected = true;
      ((BookPreviewFragmentInjector) generatedComponent()).injectBookPreviewFragment(UnsafeCasts.<BookPreviewFragment>unsafeCast(this));
    }
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a Hilt wrapper of itself, so views inflated by this fragment see
    // that wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the fix flag is disabled, in which case the wrapper
    // from an earlier attach is returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
