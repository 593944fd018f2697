/*
 * Holds an animation spec and a mutable state that starts with the packed value from k3.r_2.b.a();
 * ScrollMeasurePolicy overwrites it after measuring.
 */
package app.transition;

import androidx.compose.runtime.MutableState;

public final class ScrollState
    implements PolaroidCallbacks
{

    public z.o1_2 animationSpec;
    public final MutableState state;

    public ScrollState(z.o1_2 animationSpec)
    {
        this.animationSpec = animationSpec;
        state = c1.g3_2.i(k3.r_2.b(k3.r_2.b.a()), null, 2, null);
    }

    public final MutableState getState()
    {
        return state;
    }
}
