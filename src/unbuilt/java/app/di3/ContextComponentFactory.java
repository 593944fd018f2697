/*
 * Builds a new ap.a_2 from container.a(i_2.class) cast to i_2; FACTORY is the shared instance.
 */
package app.di3;

import mlkit.runtime.i_2;

public final class ContextComponentFactory implements mm.g_2 {
    public static final mm.g_2 FACTORY = new ContextComponentFactory();

    @Override
    public final Object a(mm.d_2 container) {
        return new ap.a_2((i_2) container.a(i_2.class));
    }
}
