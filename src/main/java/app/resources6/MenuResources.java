/*
 * Menu resource ids, one public static non-final int per menu, consecutive from 2131689472 in
 * alphabetical name order.
 */
package app.resources6;

public abstract class MenuResources {
  public static int crop_image_menu = 2131689472;

  public static int debug_menu = 2131689473;

  public static int menu_fullscreen_image = 2131689474;

  public static int menu_profile = 2131689475;

  public static int menu_shopping = 2131689476;

  public static int menu_timeline = 2131689477;

  public static int menu_trip_list = 2131689478;
}
