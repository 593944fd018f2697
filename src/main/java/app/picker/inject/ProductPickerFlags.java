/*
 * isEnabled always returns true; nothing in the class can turn it off.
 */
package app.picker.inject;

abstract public class ProductPickerFlags {
    public ProductPickerFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
