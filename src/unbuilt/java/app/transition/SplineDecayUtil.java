/*
 * Builds sample tables for a fling spline and wraps a density-aware decay into a Compose
 * DecayAnimationSpec. computeSplineSamples, reached through fillSplineTables, evaluates two cubic
 * curves at evenly spaced targets, finding each parameter by bisection, and writes sampleCount + 1
 * entries into each array, so both arrays must hold at least that many. createSplineDecay builds
 * the same kind of spec as the composable helper, but without caching.
 */
package app.transition;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.ui.unit.Density;

public abstract class SplineDecayUtil
{

    // Samples both spline curves by bisection; the lower search bounds carry over between samples.
    public static final void computeSplineSamples(float positions[], float velocities[], int sampleCount)
    {
        float xMin = 0.0F;
        float yMin = 0.0F;
        for (int index = 0; index < sampleCount; index++)
        {
            // Target value for this sample: with sampleCount 100, index 25 searches for the
            // parameter where the curve reaches 0.25.
            float alpha = (float)index / sampleCount;
            float xMax = 1.0F;
            float x;
            float oneMinusX;
            float xCoefficient;
            float xCube;
            do
            {
                // Bisection midpoint; the bracket halves on each pass until the curve value is
                // within 1e-5 of alpha.
                x = (xMax - xMin) / 2.0F + xMin;
                oneMinusX = 1.0F - x;
                xCoefficient = x * 3.0F * oneMinusX;
                xCube = x * x * x;
                float tx = (oneMinusX * 0.175F + x * 0.35000002F) * xCoefficient + xCube;
                if (Math.abs(tx - alpha) < 1e-05)
                {
                    break;
                }
                if (tx > alpha)
                {
                    xMax = x;
                } else
                {
                    xMin = x;
                }
            } while (true);
            // Once the parameter is found, the second cubic is evaluated at it to give this
            // position sample.
            positions[index] = xCoefficient * (oneMinusX * 0.5F + x) + xCube;
            float yMax = 1.0F;
            float y;
            float oneMinusY;
            float yCoefficient;
            float yCube;
            do
            {
                y = (yMax - yMin) / 2.0F + yMin;
                oneMinusY = 1.0F - y;
                yCoefficient = y * 3.0F * oneMinusY;
                yCube = y * y * y;
                // The roles swap here: this cubic is the one searched, and the first cubic's shape
                // gives the velocity sample below.
                float dy = (oneMinusY * 0.5F + y) * yCoefficient + yCube;
                if (Math.abs(dy - alpha) < 1e-05)
                {
                    break;
                }
                if (dy > alpha)
                {
                    yMax = y;
                } else
                {
                    yMin = y;
                }
            } while (true);
            velocities[index] = yCoefficient * (oneMinusY * 0.175F + y * 0.35000002F) + yCube;
        }

        // The last entries are pinned to 1.0 because the loop stops before index sampleCount.
        velocities[sampleCount] = 1.0F;
        positions[sampleCount] = 1.0F;
    }

    public static final void fillSplineTables(float positions[], float velocities[], int sampleCount)
    {
        computeSplineSamples(positions, velocities, sampleCount);
    }

    public static final DecayAnimationSpec createSplineDecay(Density density)
    {
        return DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineFloatDecay(density));
    }
}
