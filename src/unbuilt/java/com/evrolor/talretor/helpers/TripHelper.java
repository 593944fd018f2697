/*
 * Creates, reads, edits and soft-deletes trips in the local database through DBFlow, and maps trip
 * categories to titles, colours and cover images. The createTrip overloads all lead to the last
 * one, which needs a loaded own user profile. That overload picks a random title when none is
 * given, saves the trip, then books a 21:00 reminder and sets up reminder scheduling. Edits and
 * deletes are updates on the row with the given localTripId, and both also set isEdited.
 * Categories 1 to 6 get their own colour and cover and category-specific titles, with 1 and 2
 * sharing one title set; any other id falls back to defaults.
 */
package com.evrolor.talretor.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrolor.common.base.BaseActivity;
import com.evrolor.common.bean.Country;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.common.utils.DateUtils;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.db.entities.Trip_Table;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.receivers.ScheduleRemindersReceiver;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

public class TripHelper {
    private static final String TAG = "TripHelper";

    /**
     * Creates a trip from a category alone: the title is null, so one is drawn at random; the
     * country is null, so its name and code become empty strings; and there is no prefix.
     */
    public static int createTrip(BaseActivity activity, int categoryId) {
        return createTrip(activity, null, categoryId, null, null);
    }

    /**
     * Turns a possibly null Country into name and code strings, using empty strings when it is
     * null, so the last overload never receives a null countryName from here.
     */
    public static int createTrip(BaseActivity activity, String title, int categoryId, Country country, String prefixAddToTitle) {
        String countryName = "";
        String countryCode = "";
        if (null != country) {
            countryName = country.name;
            countryCode = country.code;
        }
        return createTrip(activity, title, categoryId, countryName, countryCode, prefixAddToTitle);
    }

    //Create trip
    public static int createTrip(BaseActivity activity, String title, int categoryId, @NonNull String countryName, String countryCode, String prefixAddToTitle) {
        Logjourni.d(TAG, "trip category: " + categoryId + ", " + title + " is just created.");

        // Track trip creation
        activity.trackingHelper().trackImportantEvent("activation", "talretor_created");

        // Stays 0 and is returned as is when no own user profile is loaded; in that case nothing
        // is saved and no reminder is scheduled.
        int localTripId = 0;
        JournalOwnUserProfile currentUser = TalretorApplication.Companion.getOwnUserProfile();
        if (currentUser != null) {
            // A null title is replaced by one built from the user's first name and countryName,
            // which is empty when no country was given.
            if (title == null) {
                title = TripHelper.getRandomTitle(activity, categoryId, currentUser.getFirstName(), countryName);
            }
            // Each DateTime.now() call reads the clock again, so the three timestamps can differ
            // by a few milliseconds.
            Trip trip = new Trip(currentUser.getUserId(),
                    title, prefixAddToTitle,
                    countryName, countryCode,
                    DateTime.now().getMillis(), DateTime.now().getMillis(),
                    DateTime.now().getMillis(), categoryId);
            trip.save();
            // Read only after save(), so the id returned is the one held by the saved trip.
            localTripId = trip.localTripId;

            //create a notification entity
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // Sets today's date to 21:00:00; only the time part is used, formatted below with the
            // device's 12- or 24-hour setting, for example 9:00 PM or 21:00.
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // Ties the reminder to the trip saved above, using the formatted 21:00 string; the
            // receiver setup runs only after this call.
            ReminderNotificationHelper.saveAndSchedule(activity, trip, 2,
                    DateFormat.getTimeFormat(activity).format(calendar.getTime()), "");

            ScheduleRemindersReceiver.Companion.setupReminderNotification(activity);
        }
        return localTripId;
    }

    /**
     * Returns the first row whose localTripId or tripId matches, or null when none does. A row
     * matching either id qualifies, so if the two ids point at different rows, row order decides
     * which is returned; passing 0 for an unknown id also matches rows whose id is 0.
     */
    public static Trip getTrip(int localTripId, int tripId) {
        return SQLite.select()
                .from(Trip.class)
                .where(Trip_Table.localTripId.eq(localTripId))
                .or(Trip_Table.tripId.eq(tripId))
                .querySingle();
    }

    /**
     * Adds isEdited = true to the caller's ContentValues, changing that object in place, then
     * writes every column it holds to the row with this localTripId; nothing changes when no row
     * matches.
     */
    public static void editTrip(int localTripId, @NonNull ContentValues contentValues) {
        contentValues.put(Trip_Table.isEdited.getCursorKey(), true);
        SQLite.update(Trip.class)
                .set()
                .conditionValues(contentValues)
                .where(Trip_Table.localTripId.is(localTripId))
                .execute();
    }

    /**
     * Soft delete: the row stays and is only flagged as deleted and edited; getTrip and
     * getLatestTrip do not filter on isDeleted, so they can still return it.
     */
    public static void deleteTrip(int id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Trip_Table.isDeleted.getCursorKey(), true);
        contentValues.put(Trip_Table.isEdited.getCursorKey(), true);

        SQLite.update(Trip.class)
                .set()
                .conditionValues(contentValues)
                .where(Trip_Table.localTripId.is(id))
                .execute();
    }

    /**
     * Categories 1, 2 and 3 choose from four titles and all others from three, so randomNum lies in
     * 0..randomRange-1.
     */
    public static String getRandomTitle(Context context, int categoryId, String firstname, String locationName){
        int randomRange = 1 == categoryId || 2 == categoryId || 3 == categoryId ? 4 : 3;
        // Math.random() lies in [0, 1), so the cast truncates to 0..randomRange-1; for example,
        // 0.8 * 4 = 3.2 becomes 3, and 0.8 * 3 = 2.4 becomes 2.
        int randomNum = (int)(Math.random() * randomRange);
        switch (categoryId){
            // Categories 1 and 2 share the same four titles, each formatted with the first name
            // and the location name.
            case 1:
            case 2:
                if (0 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_random_title0), firstname, locationName);
                } else if (1 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_random_title1), firstname, locationName);
                } else if (2 == randomNum){
                    return String.format(context.getString(R.string.trip_create_random_title2), firstname, locationName);
                }else {
                    return String.format(context.getString(R.string.trip_create_random_title3), firstname, locationName);
                }
            // randomRange is 4 here, so randomNum can reach 3 and the fourth title (the one
            // with the year) can be chosen.
            case 3:
                if (0 == randomNum) {
                    return context.getString(R.string.trip_create_daily_life_random_title1);
                } else if (1 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_daily_life_random_title2), firstname);
                } else if (2 == randomNum){
                    return context.getString(R.string.trip_create_daily_life_random_title3);
                }else {
                    return String.format(context.getString(R.string.trip_create_daily_life_random_title4), DateUtils.getYear(System.currentTimeMillis()));
                }
            // From here on randomRange is 3, so each final else covers only randomNum 2.
            case 4:
                if (0 == randomNum) {
                    return context.getString(R.string.trip_create_family_random_title1);
                } else if (1 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_family_random_title2), firstname);
                } else {
                    return String.format(context.getString(R.string.trip_create_family_random_title3), firstname);
                }
            case 5:
                if (0 == randomNum) {
                    return context.getString(R.string.trip_create_baby_random_title1);
                } else if (1 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_baby_random_title2), firstname);
                } else {
                    return context.getString(R.string.trip_create_baby_random_title1);
                }
            case 6:
                if (0 == randomNum) {
                    return context.getString(R.string.trip_create_pets_random_title1);
                } else if (1 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_pets_random_title2), firstname);
                } else {
                    return context.getString(R.string.trip_create_pets_random_title3);
                }
            // Any category outside 1..6, including 0 or negative ids, uses these titles, which
            // take only the first name.
            default:
                if (0 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_other_random_title1), firstname);
                } else if (1 == randomNum) {
                    return String.format(context.getString(R.string.trip_create_other_random_title2), firstname);
                } else {
                    return String.format(context.getString(R.string.trip_create_other_random_title3), firstname);
                }
        }
    }

    /**
     * A null item gets a fixed default colour, and an item without a pictureGuid gets its
     * category's colour resource read as a string; otherwise its stored pictureColor is used.
     * Color.parseColor throws if the resulting string is not a valid colour.
     */
    public static int getTripColor(Context context, TripItem tripItem) {
        if (tripItem == null) {
            return Color.parseColor(ConvertUtil.getColor(6382201));
        } else if (tripItem.pictureGuid == null) {
            return Color.parseColor(context.getResources().getString(getTripColor(tripItem.categoryId)));
        } else {
            return Color.parseColor(ConvertUtil.getColor(tripItem.pictureColor));
        }
    }

    public static @Nullable
    Trip getLatestTrip() {
        // Returns the trip with the largest endDate, since false sorts in descending order, or
        // null when the table is empty; deleted trips are not excluded.
        return SQLite.select().distinct()
                .from(Trip.class)
                .orderBy(Trip_Table.endDate, false)
                .limit(1)
                .querySingle();
    }

    /**
     * Returns a colour resource id rather than a colour value; the public getTripColor resolves it
     * through the context's resources.
     */
    @ColorRes
    private static int getTripColor(int categoryId) {
        switch (categoryId) {
            case 1:
                return R.color.trip_travel;
            case 2:
                return R.color.trip_getaway;
            case 3:
                return R.color.trip_daily;
            case 4:
                return R.color.trip_family;
            case 5:
                return R.color.trip_baby;
            case 6:
                return R.color.trip_pets;
            default:
                return R.color.trip_other;
        }
    }

    /**
     * Cover drawable for each category, with the same 1..6 cases as the colours and trip_bg_other
     * for any other id.
     */
    @DrawableRes
    public static int getTripCover(int categoryId) {
        switch (categoryId) {
            case 1:
                return R.drawable.trip_bg_travel;
            case 2:
                return R.drawable.trip_bg_getaway;
            case 3:
                return R.drawable.trip_bg_daily;
            case 4:
                return R.drawable.trip_bg_family;
            case 5:
                return R.drawable.trip_bg_baby;
            case 6:
                return R.drawable.trip_bg_pets;
            default:
                return R.drawable.trip_bg_other;
        }
    }
}
