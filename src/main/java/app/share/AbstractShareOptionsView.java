/*
 * Builds a Hilt view component on first use and injects this LinearLayout's members from it during
 * construction, by casting the component to ShareOptionsViewInjector. generatedComponent goes
 * through componentManager, which creates the manager lazily.
 */
package app.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AbstractShareOptionsView extends LinearLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    public AbstractShareOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skipped when isInEditMode is true, as in layout editor previews, so a preview never
        // builds a component.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    // Runs member injection only once per view instance.
    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a later call, including one from a subclass,
            // does nothing.
            injected = true;
            ((ShareOptionsViewInjector) generatedComponent()).injectShareOptionsView(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
