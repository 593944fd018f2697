/*
 * Base for TalveVanActivity that injects it from an activity-scoped component and keeps a
 * saved-state holder for its view models. A context-available listener triggers inject, which
 * casts the component to TalveVanActivityComponent and this object to TalveVanActivity. After
 * super.onCreate, the holder comes from the lazily built component manager and receives creation
 * extras when it is invalid. It is cleared after super.onDestroy.
 */
package app.talvevan;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import com.evrolor.talretor.ui.talvevan.TalveVanActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectedTalveVanActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public SavedStateHandleHolder viewModelStateManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectedTalveVanActivity() {
    super();
    // Registering in the constructor puts the listener in place before onCreate, where the
    // androidx activity dispatches context-available callbacks.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelState();
  }

  private void initViewModelState() {
    // Without a component-backed application no holder is fetched, so the field stays null and
    // onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelStateManager = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the activity's default creation extras; a valid one keeps
      // what it already holds.
      if (viewModelStateManager.isInvalid()) {
        viewModelStateManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewModelStateManager != null) {
      viewModelStateManager.clear();
    }
  }

  /**
   * Wraps the default factory with the Hilt view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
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
  public final ActivityComponentManager componentManager() {
    // Double-checked with the volatile field: if two threads both see null, the second to take the
    // lock finds the manager already set, so each instance has one manager.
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
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((TalveVanActivityComponent) generatedComponent()).inject((TalveVanActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
