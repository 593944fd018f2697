/*
 * Names the two trip map modes, VIEW and SEARCH.
 */
package app.trip.map;

public enum TripMapMode {
    VIEW,
    SEARCH;
}
