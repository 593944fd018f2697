/*
 * An event carrying group-selection counts plus one setting flag, exposed through
 * LabeledProperties as a fixed label and a key/value map. The six values are fixed at
 * construction, and getProperties maps each one to a snake_case key.
 */
package com.evrolor.image.beans;

import java.util.HashMap;
import java.util.Map;

import app.gallery.LabeledProperties;

import org.jetbrains.annotations.NotNull;

public final class GroupSelectionEvent implements LabeledProperties {
    private final int groupSize;
    private final int singleHasBest;
    private final int singleHasNoBest;
    private final int multipleHasBest;
    private final int multipleHasNoBest;
    private final boolean isRemoveDuplicatesEnabled;

    public GroupSelectionEvent(int groupSize, int singleHasBest, int singleHasNoBest, int multipleHasBest, int multipleHasNoBest, boolean isRemoveDuplicatesEnabled) {
        this.groupSize = groupSize;
        this.singleHasBest = singleHasBest;
        this.singleHasNoBest = singleHasNoBest;
        this.multipleHasBest = multipleHasBest;
        this.multipleHasNoBest = multipleHasNoBest;
        this.isRemoveDuplicatesEnabled = isRemoveDuplicatesEnabled;
    }

    @Override
    @NotNull
    public String getLabel() {
        // Every instance returns this same label; only the property values differ.
        return "picker_group_selection";
    }

    @Override
    @NotNull
    public Map<String, Object> getProperties() {
        // A new HashMap is built on each call, so a caller changing the returned map does not
        // affect later calls. The int values are boxed as Integer and the flag as Boolean.
        Map<String, Object> properties = new HashMap<>();
        // The key is group_count even though the field is groupSize.
        properties.put("group_count", this.groupSize);
        properties.put("single_has_best", this.singleHasBest);
        properties.put("single_has_no_best", this.singleHasNoBest);
        properties.put("multiple_has_best", this.multipleHasBest);
        properties.put("multiple_has_no_best", this.multipleHasNoBest);
        // The flag stored under this key is isRemoveDuplicatesEnabled.
        properties.put("is_last_smart_grouping_setting_on", this.isRemoveDuplicatesEnabled);
        return properties;
    }
}
