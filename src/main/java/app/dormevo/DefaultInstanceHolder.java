/*
 * Shared single instance of a Marker implementation with no members, reached through INSTANCE.
 */
package app.dormevo;

import app.bottomsheet.Marker;

public final class DefaultInstanceHolder implements Marker {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
