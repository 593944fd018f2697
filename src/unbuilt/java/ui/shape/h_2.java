/*
 * Holds a single shared instance and fixed values computed once at class load through k3.h_2.h,
 * w_2.f, w_2.e and library lookups; k3.h_2 is a different class from this one. Accessors a through
 * i each return one field, but the names do not match (a returns c, c returns f). j builds an o0_2
 * from a caller's color plus fields l, m, o, h and n.
 */
package ui.shape;

import c3.p_2;

import k3.w_2;

import x2.o0_2;

public final class h_2 {
    public static final h_2 a = new h_2();
    public static final float b = k3.h_2.h(112);
    public static final float c = k3.h_2.h(280);
    public static final float d = k3.h_2.h(48);
    public static final float e = k3.h_2.h(3);
    public static final float f = k3.h_2.h(4);
    public static final p1.c_2.c_3 g = p1.c_2.a.i();
    public static final int h = i3.j_2.b.f();
    public static final float i = k3.h_2.h(12);
    public static final float j = k3.h_2.h(8);
    public static final float k = k3.h_2.h(24);
    public static final long l = w_2.f(14);
    public static final p_2 m = p_2.b.c();
    public static final long n = w_2.f(20);
    public static final long o = w_2.e(0.1F);

    public final float a() {
        return c;
    }

    public final float b() {
        return b;
    }

    public final float c() {
        return f;
    }

    public final float d() {
        return i;
    }

    public final float e() {
        return k;
    }

    public final p1.c_2.c_3 f() {
        return g;
    }

    public final float g() {
        return d;
    }

    public final float h() {
        return e;
    }

    public final float i() {
        return j;
    }

    // Text style in the given color with this spec's text settings.
    public final o0_2 j(long color) {
        // Every other position is a constant, so two calls differ only in color.
        return new o0_2(color, l, m, null, null, null, null, o, null, null, null, 0L, null, null, null, h, 0, n, null,
                null, null, 0, 0, null, 16613240, null);
    }
}
