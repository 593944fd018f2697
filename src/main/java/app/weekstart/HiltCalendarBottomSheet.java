/*
 * Gives a bottom sheet dialog fragment a Dagger Hilt component and injects WeekStartDialog members
 * on attach. Both onAttach overloads build a fragment-bound context wrapper before calling inject.
 * inject runs its body once per instance, against the component cast to BottomSheetInjector.
 * getContext, onGetLayoutInflater and the default view-model factory reuse that wrapper or
 * component.
 */
package app.weekstart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link WeekStartDialog} that sets up its component and injects its members
 * when the fragment is attached.
 */
public abstract class HiltCalendarBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked null check in componentManager sees a manager fully published under
   * componentManagerLock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public ContextWrapper componentContext;
  /**
   * Read from FragmentGetContextFix along with the first wrapper; when true, getContext returns
   * the stored wrapper even if the fragment has no host context.
   */
  public boolean disableGetContextFlag;
  public boolean injected = false;

  /**
   * Returns the component manager, creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * Injects the members of this fragment, only the first time it is called.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component built for this fragment implements
      // BottomSheetInjector.
      BottomSheetInjector injector = ((BottomSheetInjector) generatedComponent());

      WeekStartDialog self = (WeekStartDialog) UnsafeCasts.unsafeCast(this);
      injector.injectWeekStartDialog(self);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }


  @Override
  public Context getContext() {
    // With no host context and the fix not disabled, report null rather than a wrapper tied to a
    // context the fragment no longer has.
    if (super.getContext() == null && !disableGetContextFlag) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the wrapping component context once.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Fails when the fragment is attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = componentContext;
    // Passes on a first attach, when no wrapper exists yet, or on re-attach to the same activity;
    // attaching to a different activity throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();

    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload skips the activity check and only makes sure the wrapper exists before
    // injecting.
    initializeComponentContext();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context bound to this fragment rather than the bare
    // activity context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
