/*
 * Lists the modes the trip chooser screen can run in.
 */
package com.evrolor.talretor.ui.addentrytriplist;

public enum AddEntryTripListFilterType {
    DEFAULT,
    FROM_OUTSIDE,
    COLLECTION_SUBMIT,
    ORDER_ARTICLE
}
