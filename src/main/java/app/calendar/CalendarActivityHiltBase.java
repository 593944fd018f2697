/*
 * Supplies dependency injection for CalendarActivity. A lazily built ActivityComponentManager
 * provides the component, and a listener added in the constructor calls inject() once the context
 * is available. onCreate takes the saved-state holder from that same manager, and onDestroy clears
 * it.
 */
package app.calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evrolor.print.ui.article.calendar.CalendarActivity;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import app.base.BaseActivity;

public abstract class CalendarActivityHiltBase extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Created at most once by componentManager(). It is volatile so a thread that reads it as
   * non-null also sees the fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so inject() never runs twice, even if the first call throws.
   */
  public boolean injected = false;

  public SavedStateHandleHolder viewModelHolder;

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer read skips the lock once the manager is set, and the inner
    // check stops racing threads from each creating one.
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
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelHolder();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CalendarActivityInjector) generatedComponent()).injectCalendarActivity(UnsafeCasts.<CalendarActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so the component can take part in view-model creation.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null when initViewModelHolder returned early, so clear() is skipped then.
    if (viewModelHolder != null) {
      viewModelHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // The holder is only set up when the application provides the generated components.
  private void initViewModelHolder() {
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    viewModelHolder = componentManager().getSavedStateHandleHolder();
    if (viewModelHolder.isInvalid()) {
      viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public CalendarActivityHiltBase() {
    // Registering in the constructor means the listener exists before the context becomes
    // available, so the inject() call is not missed.
    registerContextListener();
  }
}
