/*
 * Builds a bp.c_2.a_2 that pairs the bp.a_2 class with container.h(ap.a_2.class).
 */
package app.di3;

public final class NestedSetFactory implements mm.g_2 {
    public static final mm.g_2 FACTORY = new NestedSetFactory();

    @Override
    public final Object a(mm.d_2 container) {
        return new bp.c_2.a_2(bp.a_2.class, container.h(ap.a_2.class));
    }
}
