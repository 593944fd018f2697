/*
 * Base for TalveVanReminderActivity that injects it through TalveVanReminderActivityComponent when
 * the activity's context becomes available, using the component from a lazily created
 * ActivityComponentManager. On create, when the application is component-backed, it takes a
 * SavedStateHandleHolder from that manager and hands it default creation extras if it reports
 * invalid. The holder is cleared on destroy, so its use is bounded by onCreate and onDestroy.
 */
package app.talvevan;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import com.evrolor.talretor.ui.talvevan.TalveVanReminderActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectedTalveVanReminderActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public SavedStateHandleHolder viewModelStateManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectedTalveVanReminderActivity() {
    super();
    // The listener must exist before onCreate dispatches context-available callbacks, so it is
    // added in the constructor rather than in a lifecycle method.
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
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelStateManager = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets the activity's default creation extras; otherwise it is left as it
      // is.
      if (viewModelStateManager.isInvalid()) {
        viewModelStateManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application check failed in onCreate, or when onCreate never ran.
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
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created at most once; the volatile read outside the lock skips locking after the first
          // creation.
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
      // Set before injecting, so a repeat call from the listener or a subclass returns at once; a
      // failed injection is not retried.
      injected = true;
      ((TalveVanReminderActivityComponent) generatedComponent()).inject((TalveVanReminderActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
