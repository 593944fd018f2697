/*
 * Returns whatever cp.a_2.a() gives and ignores the container passed in.
 */
package app.di3;

public final class StaticAccessorFactory implements mm.g_2 {
    public static final mm.g_2 FACTORY = new StaticAccessorFactory();

    @Override
    public final Object a(mm.d_2 container) {
        return cp.a_2.a();
    }
}
