/*
 * Page view that injects itself as a PrintPageView, right in its constructor, through Hilt's
 * ViewComponentManager, which takes the component from the view's context. Injection is skipped in
 * the layout editor's edit mode. The manager is built on first use, without a lock, and backs
 * generatedComponent.
 */
package app.print.customs;

import android.content.Context;
import android.util.AttributeSet;

import com.evrolor.print.customs.BasePageView;
import com.evrolor.print.customs.PrintPageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPrintPageViewBase extends BasePageView implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltPrintPageViewBase(final Context context, final AttributeSet set) {
        super(context, set);
        // In edit mode nothing is injected, so the injected fields stay unset in previews.
        if (!this.isInEditMode()) {
            this.inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        if (!this.injected) {
            // Set before the call below, so a ClassCastException from either cast is not retried
            // by a later inject.
            this.injected = true;
            ((PrintPageViewInjector) this.generatedComponent()).injectPageView((PrintPageView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
