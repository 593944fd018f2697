package nestedscroll;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c1.l_2;
import c1.o_2;

import h2.e_2;

public abstract class NestedScrollInteropUtils {
    /**
     * Remembers a {@link NestedFlingHelper} for the view, created again when the view changes.
     * When bit 0 of {@code $default} is set, the view is taken from the composition locals.
     */
    public static final h2.a_2 rememberViewInteropNestedScrollConnection(View view, l_2 composer, int $changed, int $default) {
        // Each T group must be closed by a matching N; the two N calls below close this one and
        // the inner one.
        composer.T(165691546);
        if (($default & 1) != 0) {
            view = (View) composer.D(AndroidCompositionLocals_androidKt.k());
        }

        if (o_2.H()) {
            o_2.Q(165691546, $changed, -1, "com.evrolor.uikit.utils.rememberViewInteropNestedScrollConnection (ViewInteropNestedScrollConnection.kt:64)");
        }

        composer.T(-1383547925);
        // A different view forces a new helper, so the connection never points at a stale view.
        boolean viewChanged = composer.S(view);
        Object remembered = composer.A();
        // The empty marker means nothing was remembered yet, as on first composition.
        if (viewChanged || remembered == l_2.a.a()) {
            remembered = new NestedFlingHelper(view);
            composer.r(remembered);
        }

        NestedFlingHelper connection = (NestedFlingHelper) remembered;
        composer.N();
        if (o_2.H()) {
            o_2.P();
        }

        composer.N();
        return connection;
    }

    /**
     * Clamps each component of the packed velocity against the negated bounds.
     * The bounds must hold exactly two values.
     */
    public static final long clampVelocityToBounds(int[] bounds, long velocity) {
        // Any array not of length two is rejected before indexing.
        if (bounds.length != 2) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            // Example: bound 300 becomes -300; a velocity x of 500 gives min(-300, 500) = -300,
            // and -800 gives max(-300, -800) = -300.
            float boundX = (float) bounds[0] * -1.0F;
            float clampedX = v1.g_2.m(velocity) >= 0.0F ? kotlin.ranges.d_2.f(boundX, v1.g_2.m(velocity)) : kotlin.ranges.d_2.c(boundX, v1.g_2.m(velocity));
            float boundY = (float) bounds[1] * -1.0F;
            return v1.h_2.a(clampedX, v1.g_2.n(velocity) >= 0.0F ? kotlin.ranges.d_2.f(boundY, v1.g_2.n(velocity)) : kotlin.ranges.d_2.c(boundY, v1.g_2.n(velocity)));
        }
    }

    /**
     * Sets bit 1 when the first component has a magnitude of at least 0.5 and bit 2 when the
     * second one does.
     */
    public static final int axisFlags(long velocity) {
        int flags;
        // Example: x = 0.7 and y = 0.2 gives 1; x = 0.1 and y = -3 gives 2; both at least 0.5
        // gives 3.
        if (Math.abs(v1.g_2.m(velocity)) >= 0.5F) {
            flags = 1;
        } else {
            flags = 0;
        }
        return Math.abs(v1.g_2.n(velocity)) >= 0.5F ? flags | 2 : flags;
    }

    /**
     * Returns 0 for the source given by the companion's a(), 1 for every other source.
     */
    public static final int scrollFlagFor(int source) {
        return !e_2.f(source, e_2.a.a()) ? 1 : 0;
    }

    /**
     * Extension-style alias of scrollFlagFor.
     */
    public static final int toScrollFlag(int $this$toScrollFlag) {
        return scrollFlagFor($this$toScrollFlag);
    }

    /**
     * Extension-style alias of axisFlags.
     */
    public static final int axisFlagsOf(long $this$axisFlags) {
        return axisFlags($this$axisFlags);
    }

    /**
     * Alias of clampVelocityToBounds, with the same length check on bounds.
     */
    public static final long clampVelocity(int[] bounds, long velocity) {
        return clampVelocityToBounds(bounds, velocity);
    }
}
