/*
 * Static setter that assigns a PrintService to an AbstractProductMelreBexActivity's printAPI
 * field.
 */
package app.picker.inject;

import app.print.api.PrintService;

public abstract class DetailFieldInjector {
    public static void setDetailHelper(AbstractProductMelreBexActivity type, PrintService helper) {
        type.printAPI = helper;
    }
}
