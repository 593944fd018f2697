/*
 * Hilt base of the prints picker activity. The constructor registers a context-available listener,
 * and that listener injects PrintsMelreBexActivity's members once through the activity component
 * cast to PrintsMelreBexActivityInjector. The ActivityComponentManager is created lazily under
 * componentLock. After super.onCreate, the saved-state holder for view models is taken from the
 * component manager when the application provides generated components, and onDestroy clears it.
 */
package app.print.preview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evrolor.print.ui.article.prints.picker.PrintsMelreBexActivity;

import app.picker.inject.AbstractProductMelreBexActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PrintsMelreBexActivity, the photo prints picker: the picker base of the product
 * pickers with the lazy component and one-time injection of {@link BasePrintsActivity}.
 */
public abstract class BasePrintsMelreBexActivity extends AbstractProductMelreBexActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile for the double-checked read in componentManager().
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Keeps inject from running more than once.
   */
  public boolean injected = false;

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * checks it.
   */
  public SavedStateHandleHolder viewModelHolder;

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked under the lock so that racing callers share one manager.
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
    // Runs after super.onCreate, once the creation extras can be read.
    initViewModelHolder();
  }

  public void inject() {
    // The flag stops repeat injection; the cast assumes this instance is a
    // PrintsMelreBexActivity.
    if (!injected) {
      injected = true;
      ((PrintsMelreBexActivityInjector) generatedComponent()).injectPrintsMelreBex(UnsafeCasts.<PrintsMelreBexActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initViewModelHolder returned early.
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
        // Injection waits until the activity has a context and does not happen in the constructor
        // itself.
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
    // If the holder is invalid, it is given this activity's default creation extras before any
    // view model reads them.
    if (viewModelHolder.isInvalid()) {
      viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public BasePrintsMelreBexActivity() {
    // The listener is registered at construction, so it is in place before the context becomes
    // available.
    registerContextListener();
  }
}
