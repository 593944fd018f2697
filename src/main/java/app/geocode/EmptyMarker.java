/*
 * An empty abstract class with no fields or methods.
 */
package app.geocode;

public abstract class EmptyMarker {
}
