/*
 * Three static int fields with consecutive values starting at 2131689472.
 */
package app.res2;

public abstract class MenuIds {
    public static int crop_image_menu = 2131689472;
    public static int debug_menu = 2131689473;
    public static int menu_fullscreen_image = 2131689474;
}
