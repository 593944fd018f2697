package shopping.drafts;

import a00.a_2;
import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import c00.c_2;
import c00.e_2;

import com.evrolor.print.ui.shopping.drafts.DraftsActivity;

/**
 * Activity base that injects its fields once, when a context first becomes available.
 */
public abstract class DraftsBaseActivity extends BaseActivity implements c_2 {
   public volatile a_2 componentCache;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public h_2 componentManager;

   public DraftsBaseActivity() {
      // Registered in the constructor so inject() runs before onCreate uses any injected field.
      this.setupContextListener();
   }

   private void setupContextListener() {
      this.addOnContextAvailableListener(new g.b_2() {
         @Override
         public void a(Context context) {
            DraftsBaseActivity.this.inject();
         }
      });
   }

   /**
    * Only runs when the application implements c00.b_2; otherwise componentManager stays null and
    * onDestroy skips it.
    */
   private void injectIfNeeded() {
      if (this.getApplication() instanceof c00.b_2) {
         this.componentManager = this.f1().b();
         if(componentManager.b()){
            componentManager.c(getDefaultViewModelCreationExtras());
         }

      }
   }

   // Lazily creates the component manager with double-checked locking
   @Override
   public final a_2 f1() {
      // Volatile field plus a second null check under the lock means at most one a_2 is created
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

   public a_2 createComponentManager() {
      return new a_2(this);
   }

   /**
    * The flag makes repeated context callbacks harmless; injection happens at most once per
    * instance.
    */
   public void inject() {
      if (!this.injected) {

         this.injected = true;
         ((DraftsInjector)this.s0()).injectDrafts((DraftsActivity) e_2.a(this));
      }
   }

   @Override
   public final Object s0(){
      return f1().s0();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Called after super.onCreate so the default view-model creation extras are available.
      super.onCreate(savedInstanceState);
      this.injectIfNeeded();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when the application check in injectIfNeeded failed, so the guard avoids a crash
      // here.
      if(this.componentManager != null){ this.componentManager.a(); }
   }
}
