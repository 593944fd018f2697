package app.analytics;

import com.evrolor.talretor.db.room.entities.LocalEntryItem;

public abstract class EntryProperties {

    public static final String getCategory(LocalEntryItem localEntryItem) {
        return categoryOf(localEntryItem);
    }

    public static final String getKind(LocalEntryItem localEntryItem) {
        return kindOf(localEntryItem);
    }

    public static final String getVisibilityLabel(LocalEntryItem localEntryItem) {
        return visibilityLabelOf(localEntryItem);
    }

    public static final String categoryOf(LocalEntryItem localEntryItem) {

        int activityTypeId = localEntryItem.getActivityTypeId();
        // Ids 0, 9 and any unlisted id, 5 included, all yield "other"; ids 101 to 103 get the same
        // labels as kindOf.
        return activityTypeId != 0 ? activityTypeId != 1 ? activityTypeId != 2 ? activityTypeId != 3 ? activityTypeId != 4 ? activityTypeId != 6 ? activityTypeId != 7 ? activityTypeId != 8 ? activityTypeId != 9 ? activityTypeId != 10 ? activityTypeId != 11
                ? activityTypeId != 12 ? activityTypeId != 13 ? activityTypeId != 14 ? activityTypeId != 15 ? activityTypeId != 101 ? activityTypeId != 102 ? activityTypeId != 103 ? "other" : "weather" : "flight" : "sticker" : "relax" : "architecture" : "entertainment" : "coffee_drinks" : "transport" : "worth_seeing" : "other" : "culture_art" : "nightlife" : "shopping" : "food" : "nature" : "activity" : "accommodation" : "other";
    }

    public static final String kindOf(LocalEntryItem localEntryItem) {

        int activityTypeId = localEntryItem.getActivityTypeId();
        // Every id outside 101 to 103 is "generic", including all the category ids.
        return activityTypeId != 101 ? activityTypeId != 102 ? activityTypeId != 103 ? "generic" : "weather" : "flight" : "sticker";
    }

    public static final String visibilityLabelOf(LocalEntryItem localEntryItem) {
        // Any visibility other than exactly 1 reports "draft".
        return localEntryItem.getVisibility() == 1 ? "visible" : "draft";
    }
}
