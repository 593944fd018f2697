package app.talvevan;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import com.evrolor.talretor.ui.talvevan.TalveVanActivity;
import hiltinternal.GeneratedComponentManager;
import hiltinternal.GeneratedComponentProvider;
import hiltinternal.UnsafeCasts;
import hiltlifecycle.ViewModelFactories;
import hiltmanagers.ActivityComponentManager;
import hiltmanagers.ComponentHolder;

/**
 * Base for the trip settings screen that injects its fields through the generated component before
 * the activity is created.
 */
public abstract class InjectedTalveVanActivity extends BaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public ComponentHolder viewModelStateManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectedTalveVanActivity() {
    super();
    registerInjectionListener();
  }

  /**
   * Injection runs when the context becomes available, which is before onCreate, so subclasses can
   * use injected fields in onCreate.
   */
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

  /**
   * Only when the application provides generated components; otherwise no holder is kept and
   * onDestroy skips clearing.
   */
  private void initViewModelState() {
    if (getApplication() instanceof GeneratedComponentProvider) {
      viewModelStateManager = getComponentManager().getComponentHolder();
      // Creation extras are set only once, so a second call keeps the first extras.
      if (viewModelStateManager.needsExtras()) {
        viewModelStateManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application is not a component provider, so clearing is skipped.
    if (viewModelStateManager != null) {
      viewModelStateManager.clear();
    }
  }

  /**
   * Wraps the default factory with the Hilt view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   *
   * @see
   *   #createComponentManager()
   */
  @Override
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking; the volatile field makes the published manager visible to other
    // threads without taking the lock.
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

  /**
   * Runs at most once per instance; the flag is set before injecting so a second listener call
   * does nothing.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TalveVanActivityComponent) generatedComponent()).inject((TalveVanActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
