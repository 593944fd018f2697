package app.weekstart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base class of {@link WeekStartDialog} that sets up its component and injects its members
 * when the fragment is attached.
 */
public abstract class HiltCalendarBottomSheet extends BottomSheetDialogFragment implements c00.c_2 {

  /**
   * Volatile so double-checked creation in f1 publishes the manager safely.
   */
  public volatile a00.g_2 componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Wraps the host context; created at most once in initializeComponentContext.
   */
  public ContextWrapper componentContext;
  public boolean disableGetContextFlag;
  /**
   * Guards against injecting again when onAttach runs more than once.
   */
  public boolean injected = false;

  /**
   * Returns the component manager, creating it on first use.
   */
  @Override
  public final a00.g_2 f1() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public a00.g_2 createComponentManager() {
    return new a00.g_2(this);
  }

  /**
   * Injects the members of this fragment, only the first time it is called.
   */
  public void inject() {
    // Both onAttach overloads call this, so the flag keeps injection to a single pass.
    if (!injected) {
      injected = true;
      BottomSheetInjector injector = ((BottomSheetInjector) s0());

      WeekStartDialog self = (WeekStartDialog) c00.e_2.a(this);
      injector.injectWeekStartDialog(self);
    }
  }

  @Override
  public final Object s0() {
    return f1().s0();
  }


  /**
   * Returns null while detached unless the flag set in initializeComponentContext allows
   * otherwise.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFlag) {
      return null;
    }
    // The wrapper is built on first access, so it only reads super.getContext() once that context
    // exists.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zz.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the wrapping component context once.
   */
  private void initializeComponentContext() {
    // Created once; later attaches reuse the first wrapper.
    if (componentContext == null) {
      componentContext = a00.g_2.b(super.getContext(), this);
      disableGetContextFlag = wz.a_2.a(super.getContext());
    }
  }

  /**
   * Fails when the fragment is attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A fragment kept across a new activity would still hold the old wrapper, which this check
    // rejects.
    ContextWrapper contextWrapper = componentContext;
    c00.d_2.d(contextWrapper == null || a00.g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Called after the check so the first attach still creates the wrapper.
    initializeComponentContext();

    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloning with the component context lets inflated views reach the fragment's component.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(a00.g_2.c(layoutInflater, this));
  }
}
