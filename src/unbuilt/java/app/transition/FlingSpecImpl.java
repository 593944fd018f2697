/*
 * Implements FlingSpec with a fixed flag and delegates computeFling to a two-argument function.
 */
package app.transition;

import kotlin.jvm.functions.Function2;

public final class FlingSpecImpl
    implements FlingSpec
{

    public final boolean enabled;
    public final Function2 flingComputer;

    public FlingSpecImpl(boolean enabled, Function2 flingComputer)
    {
        this.enabled = enabled;
        this.flingComputer = flingComputer;
    }

    @Override
    public z.g0_2 computeFling(long initialSize, long targetSize)
    {
        // Both packed long sizes are passed through k3.r_2.b before the function is invoked, and
        // its result is cast back to z.g0_2.
        return (z.g0_2)flingComputer.invoke(k3.r_2.b(initialSize), k3.r_2.b(targetSize));
    }

    @Override
    public boolean isFlingEnabled()
    {
        return enabled;
    }
}
