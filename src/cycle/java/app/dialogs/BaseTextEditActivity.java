package app.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.common.ui.TextEditActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection base for TextEditActivity; injection happens once the context becomes available,
 * before onCreate's body.
 */
public abstract class BaseTextEditActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                BaseTextEditActivity.this.injectActivity();
            }
        });
    }

    public BaseTextEditActivity() {
        // Registered in the constructor so injection runs before any subclass code uses injected
        // fields.
        registerContextListener();
    }

    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking; component is volatile so a half-built object is never seen by
        // another thread.
        if (this.component == null) {
            synchronized(this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    private void injectIfNeeded() {
        // View model components are only set up when the application implements GeneratedComponentManager.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder viewModelComponentBuilder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = viewModelComponentBuilder;
            if (viewModelComponentBuilder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void injectActivity() {
        // Guard keeps injection to once even if the context listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).inject((TextEditActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        // Releases the view model component after the super call; skipped when it was never
        // created.
        super.onDestroy();
        SavedStateHandleHolder viewModelComponentBuilder = this.savedStateHandleHolder;
        if (viewModelComponentBuilder != null) {
            viewModelComponentBuilder.clear();
        }
    }
}
