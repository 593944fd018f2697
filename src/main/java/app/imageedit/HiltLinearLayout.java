/*
 * A LinearLayout base that carries out Hilt injection for WeatherView as soon as it is
 * constructed. The component manager is created lazily on first use. inject passes this view to
 * the component's injectWeatherView once. The call is skipped in edit mode, which is used for
 * layout previews.
 */
package app.imageedit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrolor.image.ui.WeatherView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltLinearLayout extends LinearLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injectionDone;

    public HiltLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skipping in edit mode means no component is looked up, and the injected fields stay
        // unset.
        if(!this.isInEditMode()) {
            this.inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        // A plain lazy check with no lock, unlike the activity and fragment bases.
        if(this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }

        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void inject() {
        // Marks injection as done before the call, so it runs once per view.
        if(!this.injectionDone) {
            this.injectionDone = true;
            ((WeatherViewInjector)this.generatedComponent()).injectWeatherView(((WeatherView)UnsafeCasts.unsafeCast(this)));
        }
    }
}
