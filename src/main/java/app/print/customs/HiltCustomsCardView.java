/*
 * Card view that injects itself as a FrameView, right in its constructor, through Hilt's
 * ViewComponentManager, which takes the component from the view's context. Injection is skipped in
 * the layout editor's edit mode. The manager is built on first use, without a lock, and backs
 * generatedComponent.
 */
package app.print.customs;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;
import com.evrolor.print.customs.FrameView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCustomsCardView extends MaterialCardView implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltCustomsCardView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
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
            ((CustomsCardInjector) this.generatedComponent()).injectCustomsCard((FrameView) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
}
