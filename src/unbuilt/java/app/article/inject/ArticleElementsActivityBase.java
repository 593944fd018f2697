package app.article.inject;

import app.di.ActivityComponentManager;
import app.di.ComponentHolder;
import app.di.internal.GeneratedComponentManager;
import app.di.internal.GeneratedComponentProvider;
import app.di.internal.UnsafeCasts;
import app.viewmodel.ViewModelFactories;
import app.context.ContextAvailableListener;
import app.print.postpurchase.UploadActivityBase;
import com.evrolor.print.ui.article.elements.ArticleElementsActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class ArticleElementsActivityBase extends UploadActivityBase implements GeneratedComponentManager<Object> {
    public ComponentHolder componentManager;
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ArticleElementsActivityBase() {
        // The listener is registered in the constructor so injection runs as soon as a context
        // exists, before onCreate runs.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ArticleElementsActivityBase.this.inject();
            }
        });
    }

    /**
     * Skipped when the application provides no generated components, which leaves the holder null
     * so onDestroy clears nothing.
     */
    private void setupViewModelComponent() {
        if (getApplication() instanceof GeneratedComponentProvider) {
            ComponentHolder viewModelComponent = componentManager().getComponentHolder();
            this.componentManager = viewModelComponent;
            // A holder kept across configuration changes is already initialized and is not
            // initialized again.
            if (viewModelComponent.isInitRequired()) {
                this.componentManager.initialize(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one is created.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fromActivity(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag guards against injecting twice if the context callback fires more than once.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ArticleElementsActivityInjector) generatedComponent()).inject((ArticleElementsActivity) UnsafeCasts.cast(this));
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the context listener has already injected by the time the
        // holder is set up.
        super.onCreate(savedInstanceState);
        setupViewModelComponent();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // The holder is cleared only after super.onDestroy, and only if setup assigned one.
        ComponentHolder componentHolder = this.componentManager;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
