/*
 * Keeps the launcher's dynamic shortcuts in step with the user's latest trip. refreshShortcuts
 * loads that trip off the main thread and passes it to createTripShortcut, which on API 25 and
 * later replaces the whole dynamic set: open-trip and add-moment shortcuts when a trip exists, a
 * create-trip shortcut otherwise, and explore in both cases. Shortcut ids are built from the
 * package name, so each id stays the same across calls and a refresh updates the same entries.
 * disableShortcuts removes all of them.
 */
package com.evrolor.talretor.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.evrolor.talretor.R;
import com.evrolor.talretor.db.entities.Trip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutsHelper extends ContextWrapper {

    /**
     * Field initializers run after super(base), so getApplicationInfo already has a base context
     * here.
     */
    private final String SHORTCUT_TRIP = getApplicationInfo().packageName + ".SHORTCUT_TRIP";
    private final String SHORTCUT_ADD_MOMENT = getApplicationInfo().packageName + ".SHORTCUT_ADD_MOMENT";
    private final String SHORTCUT_EXPLORE = getApplicationInfo().packageName + ".SHORTCUT_EXPLORE";
    private final String SHORTCUT_CREATE_TALRETOR = getApplicationInfo().packageName + ".SHORTCUT_CREATE_TALRETOR";

    public ShortcutsHelper(Context base) { super(base);
    }


    /**
     * The anonymous AsyncTask keeps a reference to this helper until it finishes; the annotation
     * silences lint's warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public void refreshShortcuts() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // A null trip means there is none, which leads to the create-trip set.
                Trip trip = TripHelper.getLatestTrip();
                createTripShortcut(trip);
                return null;
            }
        }.execute();
    }

    public void createTripShortcut(Trip trip) {
        // ShortcutManager exists only from API 25, so older devices skip the whole update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                List<ShortcutInfo> shortcutInfoList = new ArrayList<>();
                if (trip != null) {
                    shortcutInfoList.add(getTripShortcut(trip));
                    shortcutInfoList.add(getAddMomentShortcut(trip));
                } else {
                    // Drops the trip and add-moment shortcuts before the trip-less set is
                    // published.
                    shortcutManager.removeDynamicShortcuts(Arrays.asList(SHORTCUT_TRIP, SHORTCUT_ADD_MOMENT));
                    shortcutInfoList.add(getCreateTripShortcut());
                }
                // Order on screen comes from rank, not list position: explore 0, add-moment or
                // create-trip 1, trip 2.
                shortcutInfoList.add(getExploreShortcut());
                // Replaces every previously published dynamic shortcut with exactly this list.
                shortcutManager.setDynamicShortcuts(shortcutInfoList);
            }
        }
    }




    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getExploreShortcut() {
        // An action-only intent; which screen opens depends on which activity declares this
        // action.
        Intent intent = new Intent("com.evrolor.talretor.ACTION_EXPLORE");
        return new ShortcutInfo.Builder(this, SHORTCUT_EXPLORE)
                .setShortLabel(getString(R.string.main_explore))
                .setLongLabel(getString(R.string.explore_search_placeholder))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_explore))
                .setIntent(intent)
                .setRank(0)
                .build();
    }
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getAddMomentShortcut(Trip trip) {
        Intent intent = new Intent("com.evrolor.talretor.ACTION_ADD_MOMENT");
        // Both trip ids travel as extras so the receiving screen can identify the trip.
        intent.putExtra("extra_local_trip_id", trip.localTripId);
        intent.putExtra("extra_trip_id", trip.tripId);
        return new ShortcutInfo.Builder(this, SHORTCUT_ADD_MOMENT)
                .setShortLabel(getString(R.string.trip_entry_add_moment_to))
                .setLongLabel(getString(R.string.trip_entry_add_moment_to))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_add))
                .setIntent(intent)
                .setRank(1)
                .build();
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getTripShortcut(Trip trip) {
        Intent intent = new Intent("com.evrolor.talretor.ACTION_OPEN_TIMELINE");
        intent.putExtra("extra_local_trip_id", trip.localTripId);
        intent.putExtra("extra_trip_id", trip.tripId);
        return new ShortcutInfo.Builder(this, SHORTCUT_TRIP)
                .setShortLabel(TextUtils.isEmpty(trip.title) ? getString(R.string.main_trip) : trip.title)
                .setLongLabel(TextUtils.isEmpty(trip.title) ? getString(R.string.main_trip) : trip.title)
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_trip))
                .setIntent(intent)
                .setRank(2)
                .build();
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getCreateTripShortcut() {
        Intent intent = new Intent("com.evrolor.talretor.ACTION_CREATE_TALRETOR");
        // Shares rank 1 with add-moment; the two never appear in the same list.
        return new ShortcutInfo.Builder(this, SHORTCUT_CREATE_TALRETOR)
                .setShortLabel(getString(R.string.trip_settings_create_title))
                .setLongLabel(getString(R.string.bubble_create_talretor))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_add))
                .setIntent(intent)
                .setRank(1)
                .build();
    }

    public void disableShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                // Only dynamic shortcuts go; static and pinned shortcuts remain.
                shortcutManager.removeAllDynamicShortcuts();
            }
        }
    }

}
