/*
 * Array resource ids, as public static non-final ints. They are consecutive from 2130903040, one
 * per field in alphabetical name order.
 */
package app.resources6;

public abstract class ArrayResources {
  public static int com_google_android_gms_fonts_certs = 2130903040;

  public static int com_google_android_gms_fonts_certs_dev = 2130903041;

  public static int com_google_android_gms_fonts_certs_prod = 2130903042;

  public static int debug_groups = 2130903043;

  public static int exo_controls_playback_speeds = 2130903044;

  public static int preloaded_fonts = 2130903045;
}
