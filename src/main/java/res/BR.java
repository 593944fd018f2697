package res;

/**
 * The variable ids of the common module's data bindings (the table the data-binding compiler
 * writes is lost): its variables in name order from 1, as the compiler numbers them (0 is the
 * compiler's `_all`). Only the share-option and notification-row bindings read it; every other
 * binding carries its own numbers, and no caller passes one of these to setVariable.
 */
public class BR {
  public static final int checked = 1;
  public static final int expanded = 2;
  public static final int index = 3;
  public static final int notification = 4;
  public static final int selected = 5;
  public static final int shareOptions = 6;
}
