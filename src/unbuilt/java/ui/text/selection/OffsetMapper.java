/*
 * Clamps a packed long component-wise: the m part between bounds.i() and j(), and the n part
 * between l() and e(), then repacks them. coerceOffset only forwards to clampToBounds.
 */
package ui.text.selection;

import v1.i_2;

public abstract class OffsetMapper {
    public static final long clampToBounds(long j, i_2 bounds) {
        return v1.h_2.a(v1.g_2.m(j) < bounds.i() ? bounds.i() : v1.g_2.m(j) > bounds.j() ? bounds.j() : v1.g_2.m(j), v1.g_2.n(j) < bounds.l() ? bounds.l() : v1.g_2.n(j) > bounds.e() ? bounds.e() : v1.g_2.n(j));
    }

    public static final long coerceOffset(long j, i_2 bounds) {
        return clampToBounds(j, bounds);
    }
}
