/*
 * Disposal result whose a() calls remove on the wrapped BackPressedCallback; BackHandler's
 * registration effect returns it.
 */
package launcher;

import c1.DisposableEffectResult;

public final class BackCallbackDisposable implements DisposableEffectResult {
    public final BackPressedCallback callback;

    public BackCallbackDisposable(BackPressedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        callback.remove();
    }
}
