/*
 * Singleton Function2 lambda that passes StringIds.trip_entry_picture_location_message through
 * t2.h_2.a and shows the result with AppTextKt.textWithStyle, using the body style from
 * AppTypography.current. LormeRixComposables wraps INSTANCE with the same -1254638486 key that the
 * trace call here uses.
 */
package app.lormerix;

import app.components.AppTextKt;
import app.resources6.StringIds;
import app.theme.AppTypography;

import c1.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationMessageContent implements Function2<l_2, Integer, Unit> {
    public static final LocationMessageContent INSTANCE = new LocationMessageContent();

    public LocationMessageContent() {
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
                c1.o_2.Q(-1254638486, i, -1, "com.evrolor.talretor.ui.lormerix.ComposableSingletons$LormeRixScreenKt.lambda-2.<anonymous> (LormeRixScreen.kt:357)");
            }
            AppTextKt.textWithStyle(t2.h_2.a(StringIds.trip_entry_picture_location_message, composer, 0), AppTypography.current(composer, 0).getBody(), null, 0, false, 0, 0, null, composer, 0, 252);
            if (c1.o_2.H()) {
                c1.o_2.P();
            }
        } else {
            composer.J();
        }
    }
}
