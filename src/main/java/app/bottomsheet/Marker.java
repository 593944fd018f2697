/*
 * An empty interface used only as a type tag.
 */
package app.bottomsheet;

public interface Marker {
}
