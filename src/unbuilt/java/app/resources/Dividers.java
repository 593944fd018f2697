/*
 * Draws a horizontal divider using the same restartable pattern as Separator, but without a
 * vertical padding argument. HorizontalDivider, called on the shared INSTANCE, sets a bitmask slot
 * for each argument and skips when the mask matches. Otherwise it fills in defaults and passes a
 * modifier chain to f0.f_2.a, then registers a callback that calls horizontalDividerRestart on the
 * same receiver.
 */
package app.resources;

import androidx.compose.foundation.a_2;
import androidx.compose.ui.Modifier;

import c1.h2_2;
import c1.l_2;
import c1.o_2;
import c1.t2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.shape.g_2;

import theme.ThemeColorsKt;

import w1.d5_2;

public final class Dividers {
    public static final int $stable = 0;
    public static final Dividers INSTANCE = new Dividers();

    /**
     * The slots are modifier at bits 1-2, color at 0x30, thickness at 0x180 and shape at 0xc00. In
     * defaultMask, bits 1, 2, 4 and 8 mark modifier, color, thickness and shape as defaulted.
     */
    public final void HorizontalDivider(Modifier modifier, long color, float thickness, d5_2 shape, l_2 composer,
            int changed, int defaultMask) {
        int dirty = changed;
        l_2 restartComposer = composer.h(183309332);
        int modifierDefault = defaultMask & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.S(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x30) == 0) {
            // The whole && expression is the condition, so a defaulted color always yields 16
            // without d being called.
            dirty |= (defaultMask & 2) == 0 && restartComposer.d(color) ? 32 : 16;
        }
        int thicknessDefault = defaultMask & 4;
        if (thicknessDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.b(thickness) ? 256 : 128;
        }
        d5_2 currentShape;
        if ((changed & 0xc00) == 0) {
            int shapeFlag;
            if ((defaultMask & 8) == 0) {
                currentShape = shape;
                if (restartComposer.S(shape)) {
                    shapeFlag = 2048;
                } else {
                    shapeFlag = 1024;
                }
            } else {
                currentShape = shape;
                shapeFlag = 1024;
            }
            dirty |= shapeFlag;
        } else {
            currentShape = shape;
        }
        // Skip when no argument changed and the composer allows skipping.
        if ((dirty & 0x493) == 1170 && restartComposer.i()) {
            restartComposer.J();
        } else {
            restartComposer.E();
            // On this branch defaults are not recomputed. The color and shape slots are cleared
            // only when those arguments were defaulted.
            if ((changed & 1) != 0 && !restartComposer.M()) {
                restartComposer.J();
                if ((defaultMask & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaultMask & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaultMask & 2) != 0) {
                    // The default color comes from the theme's divider entry, whereas Separator's
                    // default comes from getSeparator().
                    color = ThemeColorsKt.getColors(restartComposer, 0).getDivider();
                    dirty &= ~0x70;
                }
                if (thicknessDefault != 0) {
                    thickness = k3.h_2.h(2);
                }
                if ((defaultMask & 8) != 0) {
                    currentShape = g_2.c(k3.h_2.h(1));
                    dirty &= ~0x1c00;
                }
            }
            restartComposer.u();
            if (o_2.H()) {
                o_2.Q(183309332, dirty, -1, "com.evrolor.uikit.TalretorDividers.HorizontalDivider (Dividers.kt:41)");
            }
            f0.f_2.a(a_2.c(androidx.compose.foundation.layout.g_2.i(androidx.compose.foundation.layout.g_2.h(
                    currentModifier, 0.0F, 1, null), thickness), color, currentShape), restartComposer, 0);
            if (o_2.H()) {
                o_2.P();
            }
        }
        // These copies keep the lambda's captures effectively final, because color, thickness and
        // the modifier are reassigned above.
        long finalColor = color;
        float finalThickness = thickness;
        d5_2 finalShape = currentShape;
        t2_2 scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            // The receiver is captured as well, because the restart method is static and calls
            // HorizontalDivider on the instance it is given.
            Dividers dividers = this;
            Modifier finalModifier = currentModifier;
            scopeUpdateScope.a(new Function2() {
                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    return horizontalDividerRestart(dividers, finalModifier, finalColor, finalThickness, finalShape,
                            changed, defaultMask, (l_2) composerArg, ((Integer) changedArg).intValue());
                }
            });
        }
    }

    // Re-runs HorizontalDivider with the same arguments when its scope is invalidated.
    public static final Unit horizontalDividerRestart(Dividers dividers, Modifier modifier, long color, float thickness,
            d5_2 shape, int changed, int defaultMask, l_2 composer, int ignoredFlags) {
        // Only bit 0 is added to the original changed before it goes through h2_2.a. The flags
        // passed to the callback are ignored.
        dividers.HorizontalDivider(modifier, color, thickness, shape, composer, h2_2.a(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }
}
