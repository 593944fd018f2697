/*
 * Wraps one explore section's data as a TripItem so it can go wherever a TripItem is expected.
 */
package com.evrolor.talretor.ui.explore.entities;

import com.evrolor.talretor.beans.TripItem;

public class ExploreSectionHeader extends TripItem {

    public final TripItem.ExploreSectionData section;

    public ExploreSectionHeader(TripItem.ExploreSectionData section) {
        this.section = section;
    }

}
