/*
 * Enum of two timeline filter modes: local or remote trip entries.
 */
package com.evrolor.talretor.ui.timeline;

public enum TimelineFilterType {
    LOCAL_TRIP_ENTRIES, REMOTE_TRIP_ENTRIES
}
