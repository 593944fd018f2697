/*
 * Treats a style as empty when it is null or its d, a, b and c values are all null; isEmptyStyle
 * only forwards.
 */
package ui.text.selection;

public abstract class TextStyleEmpty {

    public static final boolean isEmptyStyle(x2.k0_2 style) {
        return isEmptyStyleCheck(style);
    }

    public static final boolean isEmptyStyleCheck(x2.k0_2 style) {
        return style == null || style.d() == null && style.a() == null && style.b() == null && style.c() == null;
    }
}
