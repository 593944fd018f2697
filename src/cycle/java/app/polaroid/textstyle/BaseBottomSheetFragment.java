package app.polaroid.textstyle;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of the polaroid text style sheet (PolaroidTextStyleFragment); the context is wrapped and fields are injected on attach.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  public boolean contextReady;

  public boolean injected = false;

  /**
   * Built once; contextReady records whether the host context was ready at that point.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
          contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached instead of wrapping a missing context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Wrapper first, because inject looks up the component through it.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Reattaching to a different activity fails here; reattaching to the same one passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated in this sheet resolve to the fragment's component.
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
    // Double-checked locking on a volatile field, so the manager is created once.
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

  /**
   * The flag limits injection to the first attach.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PolaroidTextStyleFragmentInjector) generatedComponent()).injectPolaroidTextStyleFragment((PolaroidTextStyleFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
