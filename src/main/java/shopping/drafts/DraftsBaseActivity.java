/*
 * Wires Hilt injection into DraftsActivity. Its constructor registers a context-available listener
 * that calls inject. inject casts the component of a lazily created ActivityComponentManager to
 * DraftsInjector and injects this activity once. onCreate asks the same manager for its
 * SavedStateHandleHolder and gives it view-model creation extras when it reports invalid, and
 * onDestroy clears it.
 */
package shopping.drafts;


import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;


import com.evrolor.print.ui.shopping.drafts.DraftsActivity;

public abstract class DraftsBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentCache;
   public final Object componentLock = new Object();
   /**
    * Set before injectDrafts is called, so a repeat context callback skips injection, and so does
    * a retry after a throw.
    */
   public boolean injected = false;
   /**
    * Holds the SavedStateHandleHolder obtained from the manager, not the manager.
    */
   public dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

   public DraftsBaseActivity() {
      // Registering here, before onCreate, ensures the listener is present when the context
      // becomes available.
      this.setupContextListener();
   }

   private void setupContextListener() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            DraftsBaseActivity.this.inject();
         }
      });
   }

   /**
    * Only runs when the application implements dagger.hilt.internal.GeneratedComponentManager; otherwise componentManager stays null and
    * onDestroy skips it.
    */
   private void injectIfNeeded() {
      if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
         // If inject has not run yet, this call is what creates the ActivityComponentManager.
         this.componentManager = this.componentManager().getSavedStateHandleHolder();
         // A valid holder is left with its existing extras.
         if(componentManager.isInvalid()){
            componentManager.setExtras(getDefaultViewModelCreationExtras());
         }

      }
   }

   // Lazily creates the component manager with double-checked locking
   @Override
   public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
      // Volatile field plus a second null check under the lock means at most one dagger.hilt.android.internal.managers.ActivityComponentManager is created
      // per activity.
      if (this.componentCache == null) {
         synchronized(this.componentLock) {
            if (this.componentCache == null) {
               this.componentCache = this.createComponentManager();
            }
         }
      }

      return this.componentCache;
   }

   public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   /**
    * ClassCastException results if the concrete subclass is not a DraftsActivity.
    */
   public void inject() {
      if (!this.injected) {

         this.injected = true;
         ((DraftsInjector)this.generatedComponent()).injectDrafts((DraftsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public final Object generatedComponent(){
      return componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory becomes the delegate behind Hilt's activity factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if(this.componentManager != null){ this.componentManager.clear(); }
   }
}
