/*
 * Implements a float decay by delegating to a DateFilter built from the platform scroll friction
 * and a density. Time inputs arrive in nanoseconds and are truncated to whole milliseconds before
 * querying it, and the duration it returns is multiplied by one million to give nanoseconds.
 * Position results are offset by the initial value.
 */
package app.transition;

import androidx.compose.animation.core.FloatDecayAnimationSpec;
import androidx.compose.ui.unit.Density;

public final class SplineFloatDecay
    implements FloatDecayAnimationSpec
{

    public final DateFilter spline;

    public SplineFloatDecay(Density density)
    {
        spline = new DateFilter(FlingDecayProvider.getScrollFriction(), density);
    }

    public final float signedFlingDistance(float velocity)
    {
        // Distance is multiplied by the velocity's sign so the target lies in the fling direction;
        // zero velocity gives signum 0 and so no distance.
        return spline.flingDistance(velocity) * Math.signum(velocity);
    }

    @Override
    public float getAbsVelocityThreshold()
    {
        return 0.0F;
    }

    @Override
    public float getVelocityFromNanos(long playTimeNanos, float initialValue, float initialVelocity)
    {
        // Integer division truncates, so 1,999,999 ns becomes 1 ms.
        long playTimeMillis = playTimeNanos / 1000000L;
        return spline.flingInfo(initialVelocity).velocity(playTimeMillis);
    }

    @Override
    public long getDurationNanos(float initialValue, float initialVelocity)
    {
        return 1000000L * spline.flingDuration(initialVelocity);
    }

    @Override
    public float getTargetValue(float initialValue, float initialVelocity)
    {
        return initialValue + signedFlingDistance(initialVelocity);
    }

    @Override
    public float getValueFromNanos(long playTimeNanos, float initialValue, float initialVelocity)
    {
        return spline.flingInfo(initialVelocity).position(playTimeNanos / 1000000L) + initialValue;
    }
}
