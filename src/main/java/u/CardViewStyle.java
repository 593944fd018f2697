/*
 * Integer resource identifiers for the base, default, dark and light card view styles.
 */
package u;

public abstract class CardViewStyle {
    public static int Base_CardView = 2132017277;
    public static int CardView = 2132017589;
    public static int CardView_Dark = 2132017590;
    public static int CardView_Light = 2132017591;
}
