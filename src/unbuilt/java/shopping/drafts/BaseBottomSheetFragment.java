/*
 * Base for a bottom-sheet dialog fragment that injects DraftsBottomSheetFragment when attached.
 * Both onAttach overloads build componentContext and then call inject. inject casts the component
 * from s0, which is backed by the g_2 that f1 creates lazily, to DraftsFragmentInjector.
 * getContext returns componentContext in place of the superclass context, and onGetLayoutInflater
 * clones the inflater into the context g_2.c returns.
 */
package shopping.drafts;

import a00.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import c00.c_2;
import c00.d_2;
import c00.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements c_2 {
   public ContextWrapper componentContext;
   public boolean contextReady;
   public volatile g_2 componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before injectFragment runs; since both onAttach overloads call inject, this keeps
    * injection to one run.
    */
   public boolean injected = false;

   private void ensureContext() {
      // Built only once, so later calls keep the first context even if super.getContext() changes.
      if (this.componentContext == null) {
         this.componentContext = g_2.b(super.getContext(), this);
         this.contextReady = wz.a_2.a(super.getContext());
      }

   }

   // Lazily creates the component manager with double-checked locking
   @Override
   public final g_2 f1() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager != null) {
               return this.componentManager;
            }

            this.componentManager = this.createComponentManager();
         }
      }

      return this.componentManager;
   }

   public g_2 createComponentManager() {
      return new g_2(this);
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((DraftsFragmentInjector) this.s0()).injectFragment((DraftsBottomSheetFragment) e_2.a(this));
      }

   }

   @Override
   public Context getContext() {
      // Returns null only when super.getContext() is null and contextReady is false. Once
      // contextReady is true, the stored componentContext is returned even with no superclass
      // context.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return zz.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The condition holds when no context was built yet, or when g_2.d of it is this same
      // activity.
      d_2.d(this.componentContext == null || g_2.d(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(g_2.c(inflater, this));
   }

   @Override
   public final Object s0() {
      return this.f1().s0();
   }
}
