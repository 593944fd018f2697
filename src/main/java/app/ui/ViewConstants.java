/*
 * Abstract holder that declares no members at all.
 */
package app.ui;

public abstract class ViewConstants {
}
