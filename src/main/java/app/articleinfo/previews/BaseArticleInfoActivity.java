/*
 * Hilt base for ArticleInfoActivity. The constructor registers a context-available listener that
 * injects the activity once through its generated component, which comes from a lazily created
 * ActivityComponentManager. After super.onCreate, injectViewModel fetches the
 * SavedStateHandleHolder from the same manager, and onDestroy clears it. The default view-model
 * factory is wrapped so view models are also built through Hilt.
 */
package app.articleinfo.previews;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.print.ui.article.info.ArticleInfoActivity;

public abstract class BaseArticleInfoActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    public SavedStateHandleHolder viewModelHandle;
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards lazy creation of componentManager. Because the field is volatile, the unlocked first
     * check sees either null or a fully built manager.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so a second context callback or call to inject does nothing.
     */
    public boolean injected = false;

    public BaseArticleInfoActivity() {
        registerInjectionListener();
    }

    private void injectViewModel() {
        // Skipped unless the application is a GeneratedComponentManager; viewModelHandle then stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.viewModelHandle = holder;
            if (holder.isInvalid()) {
                this.viewModelHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseArticleInfoActivity.this.inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: only the first caller, under the lock, creates the manager, and
        // every later call returns the same one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory, reached at most once per activity through componentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ArticleInfoInjector) generatedComponent()).injectActivity((ArticleInfoActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt activity factory wraps the superclass factory and keeps it as the fallback for
        // view models Hilt does not build.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only after super.onDestroy has run.
        SavedStateHandleHolder componentHolder = this.viewModelHandle;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
