/*
 * Draws a Lottie animation loaded from a raw resource id, repeating a set number of times and,
 * when reverse is true, bouncing between start and end. AppLottieAnimation folds changed and
 * defaults into a per-parameter dirty word and skips its body when nothing changed. Otherwise it
 * fills in omitted parameters, remembers a direction state, loads the composition, animates
 * progress and passes a remembered progress reader to LottieAnimation. The final restart callback
 * re-enters AppLottieAnimation with the values it resolved.
 */
package ui.customviews;

import runtime.ChangedFlags;
import runtime.CompositionLocalKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.MutableState;
import runtime.ProvidableCompositionLocal;
import runtime.ScopeUpdateScope;
import runtime.SnapshotStateKt;

import com.airbnb.lottie.LottieComposition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lottie.LottieAnimationAsStateKt;
import lottie.LottieAnimationComposable;
import lottie.LottieCompositionKt;
import lottie.LottieCompositionResult;
import lottie.LottieCompositionSpec;
import lottie.LottieProgressState;

import androidx.compose.ui.Modifier;

public abstract class LottieAnimationKt {
    /**
     * When nothing provides a value, reading this local yields DefaultIterations().
     * AppLottieAnimation reads it only when defaults bit 4 marks iterations as omitted.
     */
    public static final ProvidableCompositionLocal LocalAnimationIterations = CompositionLocalKt.staticCompositionLocalOf(null, () -> DefaultIterations(), 1, null);

    public static final float AppLottieAnimation$lambda$0(MutableState mutableState) {
        return ((Number) mutableState.getValue()).floatValue();
    }

    public static final void AppLottieAnimation$lambda$1(MutableState mutableState, float f) {
        mutableState.setValue(Float.valueOf(f));
    }

    public static final LottieComposition AppLottieAnimation$lambda$2(LottieCompositionResult lottieCompositionResult) {
        return (LottieComposition) lottieCompositionResult.getValue();
    }

    public static final float AppLottieAnimation$lambda$4(LottieProgressState lottieProgressState) {
        return ((Number) lottieProgressState.getValue()).floatValue();
    }

    public static final void AppLottieAnimation(Modifier modifier, int animationRes, int iterations, boolean reverse, Composer composer, int changed, int defaults) {
        // dirty holds a slot of bits per parameter: modifier uses 2 and 4, animationRes 16 and 32,
        // iterations 128 and 256, and reverse 1024 and 2048. The higher bit means the composer saw
        // a change and the lower bit means it did not. An omitted modifier, animationRes or
        // reverse gets both bits, but an omitted iterations gets only 128.
        int dirty = changed;
        Composer restarted = composer.startRestartGroup(-181086335);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restarted.changed(animationRes) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            int iterationsFlag;
            if ((defaults & 4) == 0 && restarted.changed(iterations)) {
                iterationsFlag = 256;
            } else {
                iterationsFlag = 128;
            }
            dirty |= iterationsFlag;
        }
        int reverseDefault = defaults & 8;
        if (reverseDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restarted.changed(reverse) ? 2048 : 1024;
        }
        // 1171 tests the lower bit of every slot plus the 1 bit. With no defaults and nothing
        // changed, dirty is 2+16+128+1024 = 1170, so the body is skipped while the composer is
        // skipping. If animationRes changed, 32 replaces 16, dirty & 1171 becomes 1154, and the
        // body runs.
        if ((dirty & 1171) == 1170 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            restarted.startDefaults();
            // The 1 bit of changed, which lambda$6 ORs in before calling updateChangedFlags, keeps
            // the passed values and applies no defaults unless the composer reports its defaults
            // as invalid.
            if ((changed & 1) != 0 && !restarted.getDefaultsInvalid()) {
                restarted.skipToGroupEnd();
                // -897 is ~896, which clears bits 128, 256 and 512, the iterations slot, whenever
                // iterations was omitted. Callees then get no change information for that value.
                dirty = (defaults & 4) != 0 ? dirty & -897 : dirty;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaults & 4) != 0) {
                    iterations = ((AnimationIterations) restarted.consume(LocalAnimationIterations)).unbox();
                    dirty &= -897;
                }
                if (reverseDefault != 0) {
                    reverse = false;
                }
            }
            restarted.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-181086335, dirty, -1, "com.example.uikit.customviews.AppLottieAnimation (AppLottieAnimation.kt:22)");
            }
            restarted.startReplaceableGroup(-63844525);
            Object rememberedValue = restarted.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                // The direction value starts at 1.0f. It is remembered so that a -1.0f written
                // during reverse play survives recomposition instead of resetting.
                rememberedValue = SnapshotStateKt.mutableStateOf$default(Float.valueOf(1.0f), null, 2, null);
                restarted.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            restarted.endReplaceableGroup();
            LottieCompositionResult rememberLottieComposition = LottieCompositionKt.rememberLottieComposition(LottieCompositionSpec.RawRes.box(LottieCompositionSpec.RawRes.constructorImpl(animationRes)), null, null, null, null, null, restarted, 0, 62);
            // (dirty << 12) & 3670016 moves the iterations bits 128..512 up to bits 19..21, the
            // slot of the callee's seventh argument, which is where iterations is passed.
            LottieProgressState animateLottieCompositionAsState = LottieAnimationAsStateKt.animateLottieCompositionAsState(AppLottieAnimation$lambda$2(rememberLottieComposition), false, false, false, null, AppLottieAnimation$lambda$0(mutableState), iterations, null, false, false, restarted, (dirty << 12) & 3670016, 926);
            // Flip the playback direction at either end so the animation plays back and forth.
            if (reverse) {
                // With progress at 0.005 the direction becomes 1.0f, and at 0.995 it becomes
                // -1.0f. Anywhere in between it is left as it is, so each end switches it once.
                if (AppLottieAnimation$lambda$4(animateLottieCompositionAsState) <= 0.01f) {
                    AppLottieAnimation$lambda$1(mutableState, 1.0f);
                } else if (AppLottieAnimation$lambda$4(animateLottieCompositionAsState) >= 0.99f) {
                    AppLottieAnimation$lambda$1(mutableState, -1.0f);
                }
            }
            LottieComposition composition = AppLottieAnimation$lambda$2(rememberLottieComposition);
            restarted.startReplaceableGroup(-63827488);
            boolean progressChanged = restarted.changed(animateLottieCompositionAsState);
            Object rememberedValue2 = restarted.rememberedValue();
            // The reader lambda is rebuilt only when the progress state object changes. It reads
            // progress when LottieAnimation calls it, not at composition time.
            if (progressChanged || rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = (Function0) () -> AppLottieAnimation$lambda$5(animateLottieCompositionAsState);
                restarted.updateRememberedValue(rememberedValue2);
            }
            Function0 progress = (Function0) rememberedValue2;
            restarted.endReplaceableGroup();
            // (dirty << 6) & 896 moves the modifier bits 2..8 up to 128..512, the slot of
            // LottieAnimation's third argument, currentModifier.
            LottieAnimationComposable.LottieAnimation(composition, progress, currentModifier, false, false, false, null, false, null, null, null, false, false, null, null, false, restarted, (dirty << 6) & 896, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restarted.endRestartGroup();
        // A null scope means no restart is registered. The lambda captures the resolved modifier,
        // iterations and reverse, so a restart reuses them rather than the original arguments.
        if (endRestartGroup != null) {
            Modifier finalModifier = currentModifier;
            int finalIterations = iterations;
            boolean finalReverse = reverse;
            endRestartGroup.updateScope((nextComposer, force) -> AppLottieAnimation$lambda$6(finalModifier, animationRes, finalIterations, finalReverse, changed, defaults, nextComposer, (int) force));
        }
    }

    public static final float AppLottieAnimation$lambda$5(LottieProgressState lottieProgressState) {
        return AppLottieAnimation$lambda$4(lottieProgressState);
    }

    /**
     * force is ignored; changed | 1 goes through updateChangedFlags before AppLottieAnimation runs
     * again.
     */
    public static final Unit AppLottieAnimation$lambda$6(Modifier modifier, int animationRes, int iterations, boolean reverse, int changed, int defaults, Composer composer, int force) {
        AppLottieAnimation(modifier, animationRes, iterations, reverse, composer, ChangedFlags.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The default count for LocalAnimationIterations is Integer.MAX_VALUE; constructorImpl returns
     * it unchanged and box wraps it.
     */
    public static final AnimationIterations DefaultIterations() {
        return AnimationIterations.box(AnimationIterations.constructorImpl(Integer.MAX_VALUE));
    }
}
