/*
 * Four named integer values as static fields, read through the class.
 */
package app.res;

public abstract class Xml {

  public static int app_tracker = 0x7f160000;
  public static int appsflyer_backup_rules = 0x7f160001;
  public static int image_share_filepaths = 0x7f160003;
  public static int remote_config_defaults = 0x7f160007;

}
