/*
 * Asks the server for the full list of trip backups to report whether one trip's backup is on, and
 * sends backup-setting updates for a trip. checkTripBackupActive hands its answer only to the
 * Consumer, from inside the Retrofit callback, and never as a return value. updateTripBackupStatus
 * either sends an enable request at once or first asks the user through a dialog. Both paths end
 * in the same fire-and-forget call to updateTripBackupSettings.
 */
package com.evrolor.talretor.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evrolor.common.network.EmptyCallback;
import com.evrolor.talretor.R;
import com.evrolor.talretor.db.room.entities.LocalTripItem;
import com.evrolor.talretor.network.model.request.trip.TripBackupSettingsRequest;
import com.evrolor.talretor.network.model.response.trip.RemoteTripBackup;
import com.evrolor.talretor.network.retrofit.RestClient;

import java.util.ArrayList;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers that read and change a trip's remote backup state via the Talretor API.
 */
public class TripUtils {
    /**
     * Loads every backup entry instead of one, and the first entry whose trip id matches decides
     * the answer. No match or an unsuccessful response yields false.
     */
    public static void checkTripBackupActive(final Context context, LocalTripItem trip, Consumer<Boolean> result) {
        Call<ArrayList<RemoteTripBackup>> request = RestClient.getInstance(context)
                .getTalretorAPI().getBackupTripList();
        request.enqueue(new Callback<ArrayList<RemoteTripBackup>>() {
            @Override
            public void onResponse(Call<ArrayList<RemoteTripBackup>> call,
                                   Response<ArrayList<RemoteTripBackup>> response) {
                if (response.isSuccessful()) {
                    StreamSupport.stream(response.body())
                            .filter(tripBackup -> tripBackup.getTripId() == trip.getTripId())
                            .findFirst()
                            .ifPresentOrElse(
                                    tripBackup -> result.accept(tripBackup.isBackupActive()),
                                    () -> result.accept(false));
                } else {
                    result.accept(false);
                }
            }

            // On a network failure the trip is reported as inactive.
            @Override
            public void onFailure(Call<ArrayList<RemoteTripBackup>> call, Throwable t) {
                result.accept(false);
            }
        });
    }

    /**
     * When active is false, the context must be able to show an AlertDialog. The dialog cannot be
     * dismissed without a choice, and both buttons disable backup; they differ only in the third
     * request argument, which is true only for Yes.
     */
    public static void updateTripBackupStatus(final Context context, int tripId, boolean active) {
        if (active) {
            updateTripBackupSettings(context, new TripBackupSettingsRequest(tripId, true, false));
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.sync_settings_remove_trip_popup_title)
                    .setMessage(R.string.sync_settings_remove_trip_popup_description)
                    .setCancelable(false)
                    .setPositiveButton(R.string.main_yes, (dialog, which) -> updateTripBackupSettings(context,
                            new TripBackupSettingsRequest(tripId, false, true)))
                    .setNegativeButton(R.string.main_no, (dialog, which) -> updateTripBackupSettings(context,
                            new TripBackupSettingsRequest(tripId, false, false)))
                    .show();
        }
    }

    /**
     * Enqueues the request with an EmptyCallback, so callers get no result and no error from it.
     */
    private static void updateTripBackupSettings(Context context, TripBackupSettingsRequest request) {
        RestClient.getInstance(context)
                .getTalretorAPI()
                .updateTripBackupSettings(request)
                .enqueue(new EmptyCallback<>());
    }
}
