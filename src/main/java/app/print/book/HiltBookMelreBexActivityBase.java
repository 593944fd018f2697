/*
 * Injects a BookMelreBexActivity through Hilt's ActivityComponentManager and ties a saved-state
 * holder to its lifetime. A context listener registered in the constructor runs inject once a
 * context exists; onCreate then binds the saved-state holder and onDestroy clears it. The lazily
 * built component manager serves generatedComponent, inject and the saved-state setup, and
 * ViewModels come from Hilt's factory over the default one.
 */
package app.print.book;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.picker.inject.AbstractProductMelreBexActivity;

import com.evrolor.print.ui.article.book.BookMelreBexActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBookMelreBexActivityBase extends AbstractProductMelreBexActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked null check in componentManager sees a fully built manager; the
     * lock keeps two threads from each creating one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Stays null unless the application is a GeneratedComponentManager, hence the null check in
     * onDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public HiltBookMelreBexActivityBase() {
        // No context exists while the constructor runs, so injection waits for the context
        // listener.
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle() {
        Application application = this.getApplication();
        if (application instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before the call below, so a failed injection is never retried, such as a
            // ClassCastException when the component is no BookPickerInjector or this is no
            // BookMelreBexActivity.
            this.injected = true;
            ((BookPickerInjector) this.generatedComponent()).injectPickerActivity((BookMelreBexActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to Hilt's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
