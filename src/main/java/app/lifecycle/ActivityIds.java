/*
 * Holds two mutable static int ids, report_drawn and view_tree_on_back_pressed_dispatcher_owner.
 */
package app.lifecycle;

public abstract class ActivityIds {
    public static int report_drawn = 2131363180;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131363964;
}
