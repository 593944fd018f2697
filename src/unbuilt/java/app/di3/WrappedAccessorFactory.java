/*
 * Wraps the cp.a_2 from container.a(cp.a_2.class) in a new cp.b_2.
 */
package app.di3;

public final class WrappedAccessorFactory implements mm.g_2 {
    public static final mm.g_2 FACTORY = new WrappedAccessorFactory();

    @Override
    public final Object a(mm.d_2 container) {
        return new cp.b_2((cp.a_2) container.a(cp.a_2.class));
    }
}
