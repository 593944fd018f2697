/*
 * Draws one small rounded shape in the theme's unselected indicator color, as a stateless
 * singleton that CarouselSingletons wraps for composition. invoke unboxes the flag and calls
 * render. render may skip drawing, and otherwise builds one modifier chain and passes it to f_2.a,
 * inside an optional trace section.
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

public final class CarouselFooterLambda implements Function2 {
    public static final CarouselFooterLambda INSTANCE = new CarouselFooterLambda();

    public final void render(Composer composer, int changed) {
        // Skipping needs both low bits to read 2 and the composer to report skipping. For flags 2,
        // 2 & 3 is 2, so the group can be skipped. Flags 3 or 0 give 3 and 0, so the shape is
        // always drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The start and end calls are each guarded by isTraceInProgress, so they stay paired. The
        // key 2024199481 is the same key given for footerContent in CarouselSingletons.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2024199481, changed, -1, "com.evrolor.uikit.customviews.ComposableSingletons$TalretorCarouselKt.lambda-2.<anonymous> (TalretorCarousel.kt:80)");
        }
        // The chain passes h_2.h(5) to g_2.t. It then clips with RoundedCornerShape(50), a 50
        // percent corner size that rounds the short sides fully. Last, it applies a_2.d with the
        // theme's unselected indicator color.
        f_2.a(a_2.d(ClipKt.clip(g_2.t(Modifier.Companion, h_2.h(5)), RoundedCornerShapeKt.RoundedCornerShape(50)), ThemeColorsKt.getThemeColors(composer, 0).getMaterialColors().getIndicatorUnselected(), null, 2, null), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changedFlags) {
        // Casting to Number rather than Integer accepts any boxed numeric flag. Unit is returned
        // because render produces no value.
        render((Composer) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }
}
