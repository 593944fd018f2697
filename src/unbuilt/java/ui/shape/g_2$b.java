/*
 * Draws one context-menu item. p unboxes its three arguments and calls a, which may skip.
 * Otherwise a calls the stored label function for its text, rejects blank text, and passes the
 * text with the stored enabled flag, modifier, icon and click handler to k_2.b.
 */
package ui.shape;

import androidx.compose.ui.Modifier;

import c1.l_2;
import c1.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import v00.n_2;

import w00.t_2;

public final class g_2$b extends t_2 implements n_2 {
    public final Function2 val$d;
    public final boolean val$e;
    public final Modifier val$f;
    public final n_2 val$g;
    public final Function0 val$h;

    public g_2$b(Function2 label, boolean enabled, Modifier modifier, n_2 icon, Function0 onClick) {
        super(3);
        val$d = label;
        val$e = enabled;
        val$f = modifier;
        val$g = icon;
        val$h = onClick;
    }

    @Override
    public Object p(Object scope, Object composer, Object changed) {
        a((b_2) scope, (l_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void a(b_2 scope, l_2 composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= composer.S(scope) ? 4 : 2;
        }
        if ((changed & 0x13) == 18 && composer.i()) {
            composer.J();
            return;
        }
        if (o_2.H()) {
            o_2.Q(262103052, changed, -1,
                    "androidx.compose.foundation.contextmenu.ContextMenuScope.item.<anonymous> (ContextMenuUi.android.kt:275)");
        }
        // The result is cast to String, so a label function that returns another type fails here
        // with a ClassCastException.
        String label = (String) val$d.invoke(composer, 0);
        if (StringsKt.isBlank(label)) {
            throw new IllegalStateException("Label must not be blank");
        }
        // changed << 6 & 0x380 moves the scope bits 1-3 up to bits 7-9, matching scope's place as
        // k_2.b's third argument. For example, 4 becomes 256.
        k_2.b(label, val$e, scope, val$f, val$g, val$h, composer, changed << 6 & 0x380, 0);
        if (o_2.H()) {
            o_2.P();
        }
    }
}
