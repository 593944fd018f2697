package app.polaroid;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.picker.inject.AbstractProductMelreBexActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for {@code PolaroidMelreBexActivity} that sets up its Hilt component and injects it
 * once a context is available.
 */
public abstract class HiltPolaroidMelreBexActivity extends AbstractProductMelreBexActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder lifecycleComponent;
  /**
   * Created lazily by componentManager(); volatile for safe publication under double-checked
   * locking.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards against a second injection if the context-available callback fires again.
   */
  public boolean injected = false;

  /**
   * Creates a new {@link ActivityComponentManager}. By default this
   * method assumes that an ActivityComponentManager should be created, but subclasses
   * may override this to return different component.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the generated component manager usually used by the activity.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unsynchronized read keeps later calls lock-free, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Injects when a context first becomes available, which is before onCreate, so injected
        // fields are usable there.
        inject();
      }
    });
  }

  /**
   * Hands the default view model creation extras to the saved state handle holder while it
   * still needs them.
   */
  private void initializeViewModelComponent() {
    // Skipped when the application has no generated component, so lifecycleComponent stays null
    // and onDestroy clears nothing.
    if (getApplication() instanceof GeneratedComponentManager) {
      lifecycleComponent = componentManager().getSavedStateHandleHolder();
      // Extras are only set while the holder is still invalid, so a later onCreate does not
      // overwrite them.
      if (lifecycleComponent.isInvalid()) {
        lifecycleComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PolaroidMelreBexInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  public HiltPolaroidMelreBexActivity() {
    super();
    // Registered in the constructor so the listener is in place before the first context arrives.
    registerOnContextAvailableListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializeViewModelComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initializeViewModelComponent skipped setup.
    if (lifecycleComponent != null) {
      lifecycleComponent.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
