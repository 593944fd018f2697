/*
 * Attribute id array for CircleImageView, plus index constants that locate each attribute in it:
 * border color 0, overlay 1, width 2, background color 3.
 */
package app.view.attrs;

public abstract class CircleImageStyleable {
    public static int[] CircleImageView = {2130968841, 2130968842, 2130968843, 2130968844};
    public static int CircleImageView_civ_border_color;
    public static int CircleImageView_civ_border_overlay = 1;
    public static int CircleImageView_civ_border_width = 2;
    public static int CircleImageView_civ_circle_background_color = 3;
}
