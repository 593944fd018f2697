/*
 * Tabulates a normalized fling curve and answers lookups by linear interpolation. A static block
 * fills 101-entry position and velocity tables through SplineDecayUtil when the class loads;
 * lookupFling clamps a progress fraction to [0, 1], picks the segment at 1/100 resolution, and
 * returns the interpolated distance together with that segment's slope. FlingResult is the
 * immutable value pair returned.
 */
package app.transition;

import kotlin.ranges.RangesKt;

public final class FlingCurve
{

    public static final FlingCurve INSTANCE = new FlingCurve();
    public static final int PRECISION;
    public static final float positions[] = new float[101];
    public static final float velocities[] = new float[101];

    public final double logCoefficient(float velocity, float friction)
    {
        // Natural log of abs(velocity) times 0.35 over friction; velocity 1000 with friction 0.35
        // gives ln(1000), about 6.91, and zero velocity gives negative infinity.
        return Math.log((double)(Math.abs(velocity) * 0.35F) / (double)friction);
    }

    public final FlingResult lookupFling(float progress)
    {
        float clamped = RangesKt.coerceIn(progress, 0.0F, 1.0F);
        // Truncation picks the segment start: progress 0.257 gives index 25, the segment from 0.25
        // to 0.26.
        int index = (int)((float)100 * clamped);
        float velocityCoefficient;
        float distanceCoefficient;
        if (index < 100)
        {
            float start = (float)index / (float)100;
            float end = ((float)(index + 1) * 1.0F) / (float)100;
            // Change in tabulated position per unit of progress across this segment, used both to
            // interpolate and as the velocity coefficient.
            float slope = (positions[index + 1] - positions[index]) / (end - start);
            float startPosition = positions[index];
            // For progress 0.257 this is positions[25] plus 0.007 times the slope.
            distanceCoefficient = (clamped - start) * slope + startPosition;
            velocityCoefficient = slope;
        } else
        {
            // Progress 1.0 gives index 100, which has no following sample, so the curve is treated
            // as finished: full distance and zero velocity.
            velocityCoefficient = 0.0F;
            distanceCoefficient = 1.0F;
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }

    static 
    {
        SplineDecayUtil.fillSplineTables(positions, velocities, 100);
        int bits;
        // Finds the smallest bit count whose power of two exceeds 201, that is twice the sample
        // count plus one: 2^7 = 128 is too small and 2^8 = 256 is not, so PRECISION is 8.
        for (bits = 1; 1 << bits < (100 << 1) + 1; bits++) { }
        PRECISION = bits;
    }

    public static final class FlingResult
    {

        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient)
        {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        public final float getDistanceCoefficient()
        {
            return distanceCoefficient;
        }

        public final float getVelocityCoefficient()
        {
            return velocityCoefficient;
        }

        @Override
        public boolean equals(Object other)
        {
            if (this == other)
            {
                return true;
            }
            if (!(other instanceof FlingResult))
            {
                return false;
            }
            FlingResult result = (FlingResult)other;
            if (Float.compare(distanceCoefficient, result.distanceCoefficient) != 0)
            {
                return false;
            }
            return Float.compare(velocityCoefficient, result.velocityCoefficient) == 0;
        }

        @Override
        public int hashCode()
        {
            // Combines both float hashes with multiplier 31, matching equals, which compares both
            // fields with Float.compare.
            return Float.hashCode(distanceCoefficient) * 31 + Float.hashCode(velocityCoefficient);
        }

        @Override
        public String toString()
        {
            return "FlingResult(distanceCoefficient=" + distanceCoefficient + ", velocityCoefficient=" + velocityCoefficient + ")";
        }
    }
}
