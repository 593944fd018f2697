/*
 * Collects menu items in list a and draws them in insertion order. item wraps a label, modifier,
 * enabled flag, icon and click handler in a g_2$b, passes it through k1.c_2.c, and appends the
 * result. d fills in defaults before calling item, b empties the list, and Content calls p on each
 * stored entry with the scope and composer.
 */
package ui.shape;

import androidx.compose.ui.Modifier;

import c1.g3_2;
import c1.h2_2;
import c1.l_2;
import c1.o_2;
import c1.t2_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n1.r_2;

import v00.n_2;

public final class ContextMenuScope {
    public final r_2 a = g3_2.f();

    public final void item(Function2 label, Modifier modifier, boolean enabled, n_2 icon, Function0 onClick) {
        a.add(k1.c_2.c(262103052, true, new g_2$b(label, enabled, modifier, icon, onClick)));
    }

    // Applies the defaults for the arguments whose bits are set in the mask.
    public static void d(ContextMenuScope scope, Function2 label, Modifier modifier, boolean enabled, n_2 icon,
            Function0 onClick, int mask, Object marker) {
        // Mask bits 2, 4 and 8 default the modifier, enabled flag and icon. The label and onClick
        // have no defaults.
        if ((mask & 2) != 0) {
            modifier = Modifier.Companion;
        }
        if ((mask & 4) != 0) {
            enabled = true;
        }
        if ((mask & 8) != 0) {
            icon = null;
        }
        scope.item(label, modifier, enabled, icon, onClick);
    }

    public final void b() {
        a.clear();
    }

    public final void Content(b_2 scope, l_2 composer, int changed) {
        l_2 restartComposer = composer.h(1320309496);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.S(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.S(this) ? 32 : 16;
        }
        // The skip test needs bit 0 clear and the 2-bit set in both slots (scope at bits 1-2, this
        // at 0x30). For example, S returning false for both gives 2|16 = 18.
        if ((dirty & 0x13) == 18 && restartComposer.i()) {
            restartComposer.J();
        } else {
            if (o_2.H()) {
                o_2.Q(1320309496, dirty, -1,
                        "androidx.compose.foundation.contextmenu.ContextMenuScope.Content (ContextMenuUi.android.kt:233)");
            }
            List items = a;
            int size = items.size();
            // The size is read once before the loop. Passing dirty & 0xe gives each entry only the
            // scope slot, bits 1-3.
            for (int index = 0; index < size; index++) {
                ((n_2) items.get(index)).p(scope, restartComposer, dirty & 0xe);
            }
            if (o_2.H()) {
                o_2.P();
            }
        }
        t2_2 scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a(new Function2() {
                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    ContextMenuScope.this.Content(scope, (l_2) composerArg, h2_2.a(changed | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
