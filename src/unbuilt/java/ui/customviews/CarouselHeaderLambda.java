/*
 * Draws one small rounded shape in the theme's selected indicator color, as the second stateless
 * singleton that CarouselSingletons wraps. invoke unboxes the flag and delegates to render. render
 * either skips its group or builds a clipped, colored modifier and passes it to f_2.a, with
 * optional tracing around the work.
 */
package ui.customviews;

import androidx.compose.foundation.a_2;

import androidx.compose.foundation.layout.g_2;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.draw.ClipKt;

import theme.ThemeColorsKt;

import f0.f_2;

import k3.h_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class CarouselHeaderLambda implements Function2 {
    public static final CarouselHeaderLambda INSTANCE = new CarouselHeaderLambda();

    public final void render(Composer composer, int changed) {
        // With flags 2 and a skipping composer, 2 & 3 equals 2, so nothing is drawn and the
        // composer jumps to the group end. Any flag whose low bits are not 2 forces a redraw.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The key 1251157530 matches the key used for headerContent in CarouselSingletons. The
        // start and end calls are guarded separately but with the same check, so they pair up.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1251157530, changed, -1, "com.evrolor.uikit.customviews.ComposableSingletons$TalretorCarouselKt.lambda-1.<anonymous> (TalretorCarousel.kt:72)");
        }
        // Two values reach g_2.v here, h_2.h(15) and then h_2.h(5), where the footer passes a
        // single h_2.h(5). The clip uses RoundedCornerShape(50) for fully rounded ends, and the
        // color comes from getIndicatorSelected.
        f_2.a(a_2.d(ClipKt.clip(g_2.v(Modifier.Companion, h_2.h(15), h_2.h(5)), RoundedCornerShapeKt.RoundedCornerShape(50)), ThemeColorsKt.getThemeColors(composer, 0).getMaterialColors().getIndicatorSelected(), null, 2, null), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        // Any boxed Number is accepted for the flag. The result is always Unit.INSTANCE.
        render((Composer) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }
}
