/*
 * Builds a new cp.d_2 from container.h(j_2.class), through the shared FACTORY instance.
 */
package app.di3;

import mlkit.runtime.j_2;

public final class HandlerFactory implements mm.g_2 {
    public static final mm.g_2 FACTORY = new HandlerFactory();

    @Override
    public final Object a(mm.d_2 container) {
        return new cp.d_2(container.h(j_2.class));
    }
}
