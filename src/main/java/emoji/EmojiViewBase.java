/*
 * Base view that lets an EmojiView receive its dependencies through Hilt: construction triggers a
 * one-time member injection unless the view is in a layout editor's edit mode. The component
 * manager is created on first request and cached, and generatedComponent delegates to it; inject
 * casts that component to EmojiViewInjector and passes this view as an EmojiView.
 */
package emoji;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.evrolor.image.stickers.EmojiView;

public abstract class EmojiViewBase extends FrameLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager component;
    public boolean injected;

    public EmojiViewBase(
            Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (component == null) {
            component = createComponentManager();
        }
        return component;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call does nothing.
            injected = true;
            EmojiViewInjector injector = (EmojiViewInjector) generatedComponent();
            EmojiView view = (EmojiView) UnsafeCasts.unsafeCast(this);
            injector.inject(view);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
