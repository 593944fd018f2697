/*
 * Returns a new j_2 on each call and ignores the container it receives.
 */
package app.di3;

import mlkit.runtime.j_2;

public final class SimpleComponentFactory implements mm.g_2 {
    public static final mm.g_2 FACTORY = new SimpleComponentFactory();

    @Override
    public final Object a(mm.d_2 container) {
        return new j_2();
    }
}
