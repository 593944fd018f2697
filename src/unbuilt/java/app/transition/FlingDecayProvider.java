/*
 * Supplies the platform scroll friction, read once from ViewConfiguration when the class loads,
 * and a composable helper that remembers a spline-based DecayAnimationSpec. rememberSplineDecay
 * reads the current Density from the composition locals and builds a new spec only when the
 * density value changed or nothing has been remembered yet; otherwise it returns the cached spec.
 */
package app.transition;

import android.view.ViewConfiguration;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class FlingDecayProvider
{

    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public FlingDecayProvider()
    {
    }

    public static final float getScrollFriction()
    {
        return scrollFriction;
    }

    public static final DecayAnimationSpec rememberSplineDecay(Composer composer, int changed)
    {
        // Trace markers bracket the body only while Compose tracing is active, and the start and
        // end calls must stay paired.
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventStart(904445851, changed, -1, "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }
        Density density = (Density)composer.consume(CompositionLocalsKt.getLocalDensity());
        boolean densityChanged = composer.changed(density.getDensity());
        Object remembered = composer.rememberedValue();
        if (densityChanged || remembered == Composer.Companion.getEmpty())
        {
            remembered = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineFloatDecay(density));
            composer.updateRememberedValue(remembered);
        }
        DecayAnimationSpec decaySpec = (DecayAnimationSpec)remembered;
        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventEnd();
        }
        return decaySpec;
    }

}
