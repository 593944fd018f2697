/*
 * Base view that injects a FontPickerView through Hilt while it is being built. The constructor
 * calls injectIfNeeded, which creates the view component manager on first use. It then asks the
 * manager for the generated component, casts that to FontPickerComponent and injects this view,
 * cast as FontPickerView. The injected flag limits injection to once per instance, and nothing is
 * injected while isInEditMode is true.
 */
package app.fontpicker;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.print.customs.fontpicker.FontPickerView;

/**
 * A placeholder injectable view which will transformed to FontPickerView.
 */
public abstract class InjectableFontPickerView extends ConstraintLayout
        implements GeneratedComponentManagerHolder {

    public ViewComponentManager componentManager;
    /*
     * This should only used internally to inject the views.
     */
    public boolean injected = false;

    public InjectableFontPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            injectIfNeeded();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a nested call to injectIfNeeded during
            // injection returns without injecting a second time.
            injected = true;
            ((FontPickerComponent) generatedComponent()).inject(UnsafeCasts.<FontPickerView>unsafeCast(this));
        }
    }
}
