/*
 * Singleton Function2 lambda that passes StringIds.main_are_you_sure through t2.h_2.a and shows
 * the result with AppTextKt.textWithStyle, using the body style from AppTypography.current.
 * LormeRixComposables wraps INSTANCE with the same 377466721 key that the trace call here uses.
 */
package app.lormerix;

import app.components.AppTextKt;
import app.resources6.StringIds;
import app.theme.AppTypography;

import c1.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AreYouSureContent implements Function2<l_2, Integer, Unit> {
    public static final AreYouSureContent INSTANCE = new AreYouSureContent();

    public AreYouSureContent() {
    }

    @Override
    public Unit invoke(l_2 composer, Integer num) {
        // Boxed entry point: it unboxes num, so a null num throws NullPointerException, then
        // returns Unit.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(l_2 composer, int i) {
        // The text is emitted unless the low two bits of i equal 2 and composer.i() returns true.
        // In that case only composer.J() runs. The Q and P trace calls run only when c1.o_2.H() is
        // true.
        if ((i & 3) != 2 || !composer.i()) {
            if (c1.o_2.H()) {
                c1.o_2.Q(377466721, i, -1, "com.evrolor.talretor.ui.lormerix.ComposableSingletons$LormeRixScreenKt.lambda-1.<anonymous> (LormeRixScreen.kt:264)");
            }
            AppTextKt.textWithStyle(t2.h_2.a(StringIds.main_are_you_sure, composer, 0), AppTypography.current(composer, 0).getBody(), null, 0, false, 0, 0, null, composer, 0, 252);
            if (c1.o_2.H()) {
                c1.o_2.P();
            }
        } else {
            composer.J();
        }
    }
}
