/*
 * Builds a new bp.c_2 from container.c(bp.c_2.a_2.class), through the shared FACTORY.
 */
package app.di3;

public final class SetBackedFactory implements mm.g_2 {
    public static final mm.g_2 FACTORY = new SetBackedFactory();

    @Override
    public final Object a(mm.d_2 container) {
        return new bp.c_2(container.c(bp.c_2.a_2.class));
    }
}
