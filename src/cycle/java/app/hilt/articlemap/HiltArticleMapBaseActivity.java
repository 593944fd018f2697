package app.hilt.articlemap;

import a00.a_2;
import a00.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.evrolor.map.ui.article_map.ArticleMapActivity;

/**
 * Base for ArticleMapActivity; injection runs once, when the context first becomes available.
 */
public abstract class HiltArticleMapBaseActivity extends BaseActivity implements c00.c_2 {
   public h_2 viewModelComponent;
   public volatile a_2 componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public HiltArticleMapBaseActivity() {
      // Registered in the constructor so injection happens before onCreate of any subclass.
      this.setupContextListener();
   }

   private void setupContextListener() {
      this.addOnContextAvailableListener(new g.b_2() {
         @Override
         public void a(Context context) {
             HiltArticleMapBaseActivity.this.injectOnce();
         }
      });
   }

   /**
    * Only runs when the application implements c00.b_2; otherwise viewModelComponent stays null
    * and onDestroy skips it.
    */
   private void initViewModelComponent() {
      if (this.getApplication() instanceof c00.b_2) {
         this.viewModelComponent = this.f1().b();
         // Creation extras are handed over only when b() reports they are needed.
         if (this.viewModelComponent.b()) {
            this.viewModelComponent.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   /**
    * Double-checked lazy creation: the volatile field plus the lock make every thread see a single
    * instance.
    */
   @Override
   public final a_2 f1() {
      if (this.componentManager == null) {
         Object componentManagerLock;
         componentManagerLock = this.componentManagerLock;
         synchronized (componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public a_2 createComponentManager() {
      return new a_2(this);
   }

   @Override
   public final Object s0() {
      return this.f1().s0();
   }

   /**
    * The flag makes repeated context callbacks harmless; it is set before inject so a re-entrant
    * call does nothing.
    */
   public void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ((ArticleMapActivityInjector)this.s0()).inject((ArticleMapActivity) c00.e_2.a(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so view models can be built by the injected graph.
      return zz.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Must follow super.onCreate, which makes the default creation extras available.
      this.initViewModelComponent();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Null when initViewModelComponent skipped setup, so no cleanup is needed.
      if (this.viewModelComponent != null) {
         this.viewModelComponent.a();
      }

   }
}
