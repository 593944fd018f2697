/*
 * Enum of two trip map modes: VIEW and SEARCH.
 */
package com.evrolor.talretor.ui.tripmap;

public enum TripMapFilterType {
    VIEW, SEARCH
}
