/*
 * Draws one separator line using Compose-style restartable calls. Separator records, in a bitmask,
 * a slot for each of its five arguments and skips when the mask matches. Otherwise it fills in any
 * defaulted arguments and passes f0.f_2.a a modifier chain built from the padding, thickness,
 * color and shape. On either path it then registers a callback that calls separatorRestart, which
 * calls Separator again with the resolved values.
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

public abstract class DividerComposable {
    /**
     * Each argument has a slot in changed and dirty: modifier at bits 1-2, verticalPadding at
     * 0x30, color at 0x180, thickness at 0xc00 and shape at 0x6000. Bit 0 of changed is a separate
     * flag. In defaultMask, bits 1, 2, 4, 8 and 16 mark modifier, padding, color, thickness and
     * shape as defaulted.
     */
    public static final void Separator(Modifier modifier, float verticalPadding, long color, float thickness, d5_2 shape,
            l_2 composer, int changed, int defaultMask) {
        int dirty = changed;
        l_2 restartComposer = composer.h(1337014649);
        int modifierDefault = defaultMask & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // The modifier slot gets 4 when S returns true and 2 when it returns false. A
            // defaulted argument sets both bits (6), and a slot already set in changed is kept as
            // passed.
            dirty = (restartComposer.S(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int paddingDefault = defaultMask & 2;
        if (paddingDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.b(verticalPadding) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            int colorFlag;
            if ((defaultMask & 4) == 0 && restartComposer.d(color)) {
                colorFlag = 256;
            } else {
                colorFlag = 128;
            }
            dirty |= colorFlag;
        }
        int thicknessDefault = defaultMask & 8;
        if (thicknessDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.b(thickness) ? 2048 : 1024;
        }
        d5_2 currentShape;
        if ((changed & 0x6000) == 0) {
            int shapeFlag;
            if ((defaultMask & 0x10) == 0) {
                currentShape = shape;
                if (restartComposer.S(shape)) {
                    shapeFlag = 16384;
                } else {
                    shapeFlag = 8192;
                }
            } else {
                currentShape = shape;
                shapeFlag = 8192;
            }
            dirty |= shapeFlag;
        } else {
            currentShape = shape;
        }
        // Skip when no argument changed and the composer allows skipping.
        if ((dirty & 0x2493) == 9362 && restartComposer.i()) {
            restartComposer.J();
        } else {
            restartComposer.E();
            // With bit 0 of changed set and M returning false, defaults are not recomputed and the
            // incoming values are used as passed. Only the slots of a defaulted color and shape
            // are cleared from dirty, which the else branch also does after filling them in.
            if ((changed & 1) != 0 && !restartComposer.M()) {
                restartComposer.J();
                if ((defaultMask & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaultMask & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (paddingDefault != 0) {
                    verticalPadding = k3.h_2.h(8);
                }
                if ((defaultMask & 4) != 0) {
                    color = ThemeColorsKt.getColors(restartComposer, 0).getSeparator().getColor();
                    dirty &= ~0x380;
                }
                if (thicknessDefault != 0) {
                    thickness = k3.h_2.h(2);
                }
                if ((defaultMask & 0x10) != 0) {
                    currentShape = g_2.c(k3.h_2.h(1));
                    dirty &= ~0xe000;
                }
            }
            restartComposer.u();
            if (o_2.H()) {
                o_2.Q(1337014649, dirty, -1, "com.evrolor.uikit.Separator (Dividers.kt:59)");
            }
            f0.f_2.a(a_2.c(androidx.compose.foundation.layout.g_2.i(androidx.compose.foundation.layout.g_2.h(
                    androidx.compose.foundation.layout.f_2.k(currentModifier, 0.0F, verticalPadding, 1, null), 0.0F, 1,
                    null), thickness), color, currentShape), restartComposer, 0);
            if (o_2.H()) {
                o_2.P();
            }
        }
        // These copies are needed because color, thickness and currentModifier are reassigned
        // above, and an anonymous class may only capture effectively final locals. They hold the
        // resolved values, defaults included.
        long finalColor = color;
        float finalThickness = thickness;
        d5_2 finalShape = currentShape;
        t2_2 scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            Modifier finalModifier = currentModifier;
            float finalPadding = verticalPadding;
            scopeUpdateScope.a(new Function2() {
                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    return separatorRestart(finalModifier, finalPadding, finalColor, finalThickness, finalShape, changed,
                            defaultMask, (l_2) composerArg, ((Integer) changedArg).intValue());
                }
            });
        }
    }

    // Re-runs Separator with the same arguments when its scope is invalidated.
    public static final Unit separatorRestart(Modifier modifier, float verticalPadding, long color, float thickness,
            d5_2 shape, int changed, int defaultMask, l_2 composer, int ignoredFlags) {
        // The only change to the original flags is that bit 0 is set before the value goes through
        // h2_2.a. The flags handed to the callback are ignored, and defaultMask is passed on
        // unchanged.
        Separator(modifier, verticalPadding, color, thickness, shape, composer, h2_2.a(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }
}
