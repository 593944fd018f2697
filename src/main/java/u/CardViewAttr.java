/*
 * Integer resource identifiers for card view attributes: background colour, corner radius,
 * elevation and its maximum, the corner-overlap and compat-padding switches, the default style,
 * and content padding overall and per side. They are mutable static fields, not constants.
 */
package u;

public abstract class CardViewAttr {
    public static int cardBackgroundColor = 2130968772;
    public static int cardCornerRadius = 2130968773;
    public static int cardElevation = 2130968774;
    public static int cardMaxElevation = 2130968776;
    public static int cardPreventCornerOverlap = 2130968777;
    public static int cardUseCompatPadding = 2130968778;
    public static int cardViewStyle = 2130968779;
    public static int contentPadding = 2130968952;
    public static int contentPaddingBottom = 2130968953;
    public static int contentPaddingLeft = 2130968955;
    public static int contentPaddingRight = 2130968956;
    public static int contentPaddingTop = 2130968958;
}
