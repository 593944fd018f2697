/*
 * Integer resource identifiers for the dark and light card backgrounds and the shadow start and
 * end colours.
 */
package u;

public abstract class CardViewColor {
    public static int cardview_dark_background = 2131099724;
    public static int cardview_light_background = 2131099725;
    public static int cardview_shadow_end_color = 2131099726;
    public static int cardview_shadow_start_color = 2131099727;
}
