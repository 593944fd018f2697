/*
 * Placement step for ContentMeasurePolicy. m0.d_2.h pairs the measurables with the content of the
 * policy, and each placeable is placed at the offset returned by its paired function.
 */
package ui.text.selection;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import m2.s0_2;

public final class ContentPlacer extends w00.t_2 implements Function1 {
    public final List $measurables;
    public final ContentMeasurePolicy this$0;

    public ContentPlacer(List list, ContentMeasurePolicy contentMeasurePolicy) {
        super(1);
        this.$measurables = list;
        this.this$0 = contentMeasurePolicy;
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped Function1 entry point. The cast fails for other argument types, and Unit is
        // returned.
        invoke((s0_2.a_2) obj);
        return Unit.a;
    }

    public final void invoke(s0_2.a_2 scope) {
        Pair pair;
        Function0 function0;
        List placements = m0.d_2.h(this.$measurables, ContentMeasurePolicy.access$getContent$p(this.this$0));
        // A null result places nothing.
        if (placements != null) {
            int i = 0;
            int size = placements.size();
            while (i < size) {
                pair = (Pair) placements.get(i);
                s0_2 placeable = (s0_2) pair.a();
                function0 = (Function0) pair.b();
                // With no offset function, the placeable goes to k3.n_2.b.a(). Otherwise the
                // function is called once per placement.
                s0_2.a_2.j(scope, placeable, function0 != null ? ((k3.n_2) function0.invoke()).n() : k3.n_2.b.a(), 0.0f, 2, null);
                i++;
            }
        }
    }
}
