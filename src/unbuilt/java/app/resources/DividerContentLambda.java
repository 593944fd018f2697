/*
 * Captures eleven arguments at construction. When invoked with a composer and an Integer of flags,
 * it passes them in declaration order to LazyRowWithShadows.lazyRowWithShadowsRestart, followed by
 * the composer cast to l_2 and those flags, and returns that call's result.
 */
package app.resources;

import androidx.compose.ui.Modifier;

import c1.l_2;

import f0.c_2;
import f0.m0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DividerContentLambda implements Function2 {
    public final Modifier modifier;
    public final m0_2 state;
    public final boolean enabled;
    public final c_2.e_2 arrangement;
    public final long color;
    public final float width;
    public final float height;
    public final float offset;
    public final Function1 content;
    /**
     * changed and defaultMask are flag words captured with the other arguments. They are forwarded
     * exactly as given, separately from the fresh flags that invoke receives.
     */
    public final int changed;
    public final int defaultMask;

    public DividerContentLambda(Modifier modifier, m0_2 state, boolean enabled, c_2.e_2 arrangement, long color,
            float width, float height, float offset, Function1 content, int changed, int defaultMask) {
        this.modifier = modifier;
        this.state = state;
        this.enabled = enabled;
        this.arrangement = arrangement;
        this.color = color;
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.content = content;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return LazyRowWithShadows.lazyRowWithShadowsRestart(modifier, state, enabled, arrangement, color, width, height,
                offset, content, changed, defaultMask, (l_2) composer, (Integer) changedFlags);
    }
}
