/*
 * Injects the activity through a lazily created Hilt component. The constructor registers a
 * context listener so that inject() runs once a context exists, and inject() casts the component
 * to VelraFenInjector. onCreate then fetches the SavedStateHandleHolder, but only when the
 * application holds a Hilt component, and onDestroy clears it. componentManager() and
 * generatedComponent() share one manager, which is built under componentLock.
 */
package app.velrafen;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evrolor.talretor.ui.velrafen.VelraFenActivity;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class VelraFenHiltActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
  // Generated component manager for retrieving the activity component
  public volatile ActivityComponentManager componentManager;
  // Holder of the SavedStateHandle, cleared in onDestroy
  public SavedStateHandleHolder injectedHandle;
  // Guards the lazy creation of the component manager
  public final Object componentLock = new Object();
  // Makes sure the activity is injected only once
  public boolean injected = false;

  public VelraFenHiltActivity() {
    super();
    // Register the OnContextAvailableListener to inject the activity
    setupContextListener();
  }

  /**
   * Registered from the constructor so that injection is hooked up before any lifecycle callback
   * can deliver a context.
   */
  private void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void injectIfNeeded() {
    // Only Hilt applications provide the holder; an invalid holder still needs the creation extras
    if (getApplication() instanceof GeneratedComponentManager) {
      injectedHandle = componentManager().getSavedStateHandleHolder();
      // An invalid holder has no source for a SavedStateHandle yet, so it is given the default
      // creation extras to build one from.
      if (injectedHandle.isInvalid()) {
        injectedHandle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: once the volatile field is set, reads skip the lock, and the second
    // check inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag is set before the injection call, so a second context callback does nothing.
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement VelraFenInjector.
      VelraFenInjector injector = (VelraFenInjector) generatedComponent();
      VelraFenActivity activity = UnsafeCasts.unsafeCast(this);
      injector.injectActivity(activity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Return a ViewModelFactory instance to android
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This is null when the application is not a Hilt component holder, because injectIfNeeded
    // then never assigns it.
    if (injectedHandle != null) {
      injectedHandle.clear();
    }
  }
}
