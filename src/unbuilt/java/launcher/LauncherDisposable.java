/*
 * Disposal result whose a() calls the holder's unregister, which throws if no launcher was stored.
 */
package launcher;

import c1.DisposableEffectResult;

public final class LauncherDisposable implements DisposableEffectResult {
    public final LauncherHolder holder;

    public LauncherDisposable(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.unregister();
    }
}
