/*
 * Names the two modes of the destination chooser: starting a new trip or adding a country stamp.
 */
package com.evrolor.talretor.ui.destination;

public enum DestinationFilterType {
    CREATE_TRIP, ADD_STAMP
}
