/*
 * An empty abstract class with no members.
 */
package app.imageedit;

public abstract class ActivityModule {
}
