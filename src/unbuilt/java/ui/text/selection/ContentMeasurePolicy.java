/*
 * Measure policy whose layout size comes from the constraints through k3.b_2.l and k3.b_2.k.
 * Placement is left to a ContentPlacer, which reads the content function through
 * access$getContent$p.
 */
package ui.text.selection;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ContentMeasurePolicy implements m2.f0_2 {

    public final Function0 content;

    public ContentMeasurePolicy(Function0 content) {
        this.content = content;
    }

    @Override
    public m2.g0_2 e(m2.h0_2 scope, List measurables, long constraints) {
        return m2.h0_2.b1(scope, k3.b_2.l(constraints), k3.b_2.k(constraints), null, new ContentPlacer(measurables, this), 4, null);
    }

    public static final Function0 access$getContent$p(ContentMeasurePolicy policy) {
        return policy.content;
    }
}
