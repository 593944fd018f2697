/*
 * Derives analytics strings from a LocalEntryItem: a category label and a kind from its activity
 * type id, and a visibility label from its visibility. The get methods only forward to the
 * matching Of methods, so both names give the same result. A null item throws NullPointerException
 * in every method.
 */
package app.analytics;

import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.db.room.entities.LocalEntryItem;
import com.evrolor.talretor.helpers.CategoryHelper;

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
        // Tests the id against each constant in turn and returns the label of the first match.
        // CAT_EMPTY, CAT_OTHER and any unmatched id all give "other". If two constants shared a
        // value, the earlier test would win.
        return activityTypeId != CategoryHelper.CAT_EMPTY ? activityTypeId != CategoryHelper.CAT_ACCOMMODATION ? activityTypeId != CategoryHelper.CAT_ACTIVITY ? activityTypeId != CategoryHelper.CAT_NATURE ? activityTypeId != CategoryHelper.CAT_FOOD ? activityTypeId != CategoryHelper.CAT_SHOPPING ? activityTypeId != CategoryHelper.CAT_NIGHTLIFE ? activityTypeId != CategoryHelper.CAT_CULTURE_ART ? activityTypeId != CategoryHelper.CAT_OTHER ? activityTypeId != CategoryHelper.CAT_WORTH_SEEING ? activityTypeId != CategoryHelper.CAT_TRANSPORT
                ? activityTypeId != CategoryHelper.CAT_COFFEE_DRINKS ? activityTypeId != CategoryHelper.CAT_ENTERTAINMENT ? activityTypeId != CategoryHelper.CAT_ARCHITECTURE ? activityTypeId != CategoryHelper.CAT_RELAX ? activityTypeId != EntryItem.CATEGORY_ID_STICKER ? activityTypeId != EntryItem.CATEGORY_ID_FLIGHT ? activityTypeId != EntryItem.CATEGORY_ID_WEATHER ? "other" : "weather" : "flight" : "sticker" : "relax" : "architecture" : "entertainment" : "coffee_drinks" : "transport" : "worth_seeing" : "other" : "culture_art" : "nightlife" : "shopping" : "food" : "nature" : "activity" : "accommodation" : "other";
    }

    public static final String kindOf(LocalEntryItem localEntryItem) {

        int activityTypeId = localEntryItem.getActivityTypeId();
        // Only sticker, flight and weather ids get their own kind; any other id gives "generic".
        return activityTypeId != EntryItem.CATEGORY_ID_STICKER ? activityTypeId != EntryItem.CATEGORY_ID_FLIGHT ? activityTypeId != EntryItem.CATEGORY_ID_WEATHER ? "generic" : "weather" : "flight" : "sticker";
    }

    public static final String visibilityLabelOf(LocalEntryItem localEntryItem) {
        // Only exactly 1 is "visible"; 0, negatives and any other number give "draft".
        return localEntryItem.getVisibility() == 1 ? "visible" : "draft";
    }
}
