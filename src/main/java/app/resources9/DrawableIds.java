/*
 * Holds one drawable resource id in a public static, non-final int field.
 */
package app.resources9;

public abstract class DrawableIds {
    public static int abc_vector_test = 2131230844; // 0x7f08007c
}
