/*
 * Gives ArticleMapActivity Hilt injection and a saved-state holder for view models. The
 * constructor registers a context-available listener that calls injectOnce, so the component,
 * built lazily under componentManagerLock, injects the activity through ArticleMapActivityInjector
 * at most once. onCreate then takes the SavedStateHandleHolder from the manager, and onDestroy
 * clears it.
 */
package app.hilt.articlemap;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.map.ui.article_map.ArticleMapActivity;

public abstract class HiltArticleMapBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
   public SavedStateHandleHolder viewModelComponent;
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public HiltArticleMapBaseActivity() {
      // Registered in the constructor so the listener is in place before the context becomes
      // available; in ComponentActivity that dispatch happens inside super.onCreate.
      this.setupContextListener();
   }

   private void setupContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
             HiltArticleMapBaseActivity.this.injectOnce();
         }
      });
   }

   /**
    * Only runs when the application implements GeneratedComponentManager; otherwise viewModelComponent stays null
    * and onDestroy skips it.
    */
   private void initViewModelComponent() {
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.viewModelComponent = this.componentManager().getSavedStateHandleHolder();
         // Extras are set only when the holder reports itself invalid; a holder that is not
         // invalid keeps what it already has.
         if (this.viewModelComponent.isInvalid()) {
            this.viewModelComponent.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         Object componentManagerLock;
         componentManagerLock = this.componentManagerLock;
         synchronized (componentManagerLock) {
            if (this.componentManager == null) {
               // Built at most once: the outer check skips the lock on later calls, and the inner
               // check stops a second thread that was waiting on the lock.
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public void injectOnce() {
      if (!this.injected) {
         // Set before inject, so a second context-available callback does not inject again; the
         // cast needs this instance to be an ArticleMapActivity.
         this.injected = true;
         ((ArticleMapActivityInjector)this.generatedComponent()).inject((ArticleMapActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      // super.onCreate comes first because the injection listener fires inside it, so injection is
      // done before initViewModelComponent asks the manager for its holder.
      super.onCreate(bundle);
      this.initViewModelComponent();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Skipped when initViewModelComponent never set the holder, for example when the application
      // is not a GeneratedComponentManager.
      if (this.viewModelComponent != null) {
         this.viewModelComponent.clear();
      }

   }
}
