/*
 * Backs the trip chooser and ends the hosting activity with the user's choice. loadTrips reads the
 * trips that are not deleted and puts the selected one first. handleSendImages copies up to 250
 * shared image streams into mPictureItems on a background task, and goToSelectedTrip later hands
 * those pictures to bulk moment creation in FROM_OUTSIDE mode. The other outcomes put extras on
 * the activity's launch intent, set it as an OK result and finish. mContext is cast to
 * AddEntryTripListActivity and TalretorBaseActivity throughout, so it must be that activity.
 */
package com.evrolor.talretor.ui.addentrytriplist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;
import androidx.exifinterface.media.ExifInterface;

import com.evrolor.common.tracking.TrackingHelper;
import com.evrolor.common.utils.IntentDataHolder;
import com.evrolor.image.beans.Metadata;
import com.evrolor.image.beans.Picture;
import com.evrolor.image.beans.SystemImage;
import com.evrolor.talretor.R;
import com.evrolor.talretor.activities.TalretorBaseActivity;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.db.entities.Trip_Table;
import com.evrolor.talretor.helpers.EntryHelper;
import com.evrolor.talretor.ui.lormerix.LormeRixActivity;
import com.evrolor.talretor.ui.lormerix.LormeRixFilterType;
import com.evrolor.talretor.utils.SPManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import java8.util.stream.IntStreams;
import java8.util.stream.StreamSupport;

import kotlin.Unit;

import static com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFilterType.DEFAULT;
import static com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFilterType.FROM_OUTSIDE;

public class AddEntryTripListPresenter implements AddEntryTripListContract.Presenter {

    /**
     * Cast to AddEntryTripListActivity for the share reader and for setting results, and to
     * TalretorBaseActivity for bulk moments.
     */
    private Context mContext;

    /**
     * Null until setAddEntryTripListFilterType runs; the setter turns a null argument into
     * DEFAULT.
     */
    private AddEntryTripListFilterType mFilterType;

    /**
     * loadTrips compares this with localTripId, while the fragment stores a tripId here in
     * COLLECTION_SUBMIT mode. The int default of 0 stands for no selection.
     */
    private int mSelectedTripId;
    private ArrayList<Trip> mTrips;

    /**
     * Cleared and refilled on the background thread in handleSendImages, then read by
     * goToSelectedTrip and openLormeRix.
     */
    ArrayList<Picture> mPictureItems;

    /**
     * The position of each column matters: generatePictureItems reads the path, time, width and
     * height by index 0 to 3.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    /**
     * Matches the EXIF date form, which uses colons in the date part as well. It is parsed in the
     * default locale and time zone.
     */
    private static final SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());


    private final String[] SUPPORT_MIME_TYPES = {
            "image/jpeg",
            "image/png"
    };
    /**
     * The two placeholders are bound, in order, to the two entries of SUPPORT_MIME_TYPES.
     */
    private final String SELECTION = MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?";

    public AddEntryTripListPresenter(@NonNull Context context, @NonNull AddEntryTripListContract.View addEntryTripListView) {
        mContext = context;
        mPictureItems = new ArrayList<>();
        addEntryTripListView.setPresenter(this);
    }

    @Override
    public void setAddEntryTripListFilterType(AddEntryTripListFilterType addEntryTripListFilterType) {
        // Storing DEFAULT for null means the fragment's mode checks never see a null.
        mFilterType = addEntryTripListFilterType == null ? DEFAULT : addEntryTripListFilterType;
    }

    @Override
    public AddEntryTripListFilterType getAddEntryTripListFilterType() {
        return mFilterType;
    }

    @Override
    public void setSelectedTripId(int selectedTripId) {
        mSelectedTripId = selectedTripId;
    }

    @Override
    public int getSelectedTripId() {
        return mSelectedTripId;
    }

    @Override
    public void loadTrips() {
        // Passing false to orderBy sorts by endDate descending, so trips that ended most recently
        // come first.
        List<Trip> trips = SQLite.select().from(Trip.class)
                .where(Trip_Table.isDeleted.is(false))
                .orderBy(Trip_Table.endDate, false)
                .queryList();
        // Moving the selected trip to the top of the list
        StreamSupport.stream(trips)
                .filter(e -> e.localTripId == mSelectedTripId)
                .findFirst()
                .ifPresent(trip -> {
                    // For example, local ids ordered 3, 7, 5 with 5 selected become 5, 3, 7. With
                    // no match the order is left unchanged.
                    trips.remove(trip);
                    trips.add(0, trip);
                });
        // Copied into a new ArrayList to match the ArrayList return type of getTrips; mTrips stays
        // null until this runs.
        mTrips = new ArrayList<>();
        mTrips.addAll(trips);
    }

    @Override
    public ArrayList<Trip> getTrips() {
        return mTrips;
    }

    @Override
    public void handleSendImages(Intent intent) {
        // The reader reads the activity's intent, not the intent passed in.
        ShareCompat.IntentReader reader = ShareCompat.IntentReader.from(((AddEntryTripListActivity) mContext));
        if (reader.isShareIntent()) {
            // Send image with Android Gallery
            int count = reader.getStreamCount();
            // The alert only informs the user; copying still goes ahead and processes just the
            // first 250 streams.
            if (count > 250) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(mContext.getString(R.string.share_error_too_many_pictures))
                        .setPositiveButton(R.string.main_ok, null).show();
            }
            ProgressDialog dialog = new ProgressDialog(mContext);

            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setIndeterminate(false);
            dialog.setMax(count);

            // Copying runs off the main thread. onPreExecute, onProgressUpdate and onPostExecute
            // run on the main thread, where the dialog can be touched.
            new AsyncTask<Void, Integer, Void>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    dialog.setProgress(values[0]);
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // Clearing first keeps pictures from an earlier share from mixing with this
                    // one.
                    mPictureItems.clear();
                    IntStreams.range(0, reader.getStreamCount())
                            .limit(250L)
                            .forEach(i -> {
                                // The progress reported is the zero-based index of the stream
                                // about to be copied, so the bar shows items already finished.
                                publishProgress(i);
                                copyImages(reader.getStream(i));
                            });
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    dialog.dismiss();
                }
            }.execute();
        }
    }

    @Override
    public void clearTempImages() {
        // Deletes only the files directly inside this directory; subdirectories are not recursed
        // into.
        File directory = new File(mContext.getFilesDir(), "pictures/tmp");
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            IntStreams.range(0, files.length).forEach((i) -> files[i].delete());
        }
    }

    @Override
    public void goToSelectedTrip(Trip selectedTrip) {
        if (mFilterType == FROM_OUTSIDE) {
            SPManager spManager = SPManager.getInstance(mContext);
            // The callback gets the entries that were created. More than one opens the bulk
            // timeline; zero or one opens the single-entry editor. The callback returns
            // Unit.INSTANCE because it is a Kotlin function type that returns Unit.
            EntryHelper.INSTANCE.startBulkMoments((TalretorBaseActivity) mContext, spManager, mPictureItems, selectedTrip.localTripId, false, entryList -> {
                if (entryList.size() > 1) {
                    generateBulkUpload(selectedTrip, entryList);
                } else {
                    openLormeRix(selectedTrip.localTripId);
                }
                return Unit.INSTANCE;
            });

        } else {
            // Reuses the activity's launch intent as the result, with the action extra telling the
            // caller that an existing trip was chosen.
            Intent intent = ((AddEntryTripListActivity) mContext).getIntent();
            intent.putExtra("extra_add_trip_list_action", "value_trip_select");
            intent.putExtra("extra_trip", selectedTrip);
            ((AddEntryTripListActivity) mContext).setResult(Activity.RESULT_OK, intent);
            ((AddEntryTripListActivity) mContext).finish();
        }
    }

    @Override
    public void submitSelectedTrip() {
        Intent intent = ((AddEntryTripListActivity) mContext).getIntent();
        // Carries the tripId stored in onItemClick, or 0 if none was chosen.
        intent.putExtra("extra_trip_id", mSelectedTripId);
        ((AddEntryTripListActivity) mContext).setResult(Activity.RESULT_OK, intent);
        ((AddEntryTripListActivity) mContext).finish();
    }

    @Override
    public void createNewTrip() {
        Intent intent = ((AddEntryTripListActivity) mContext).getIntent();
        // The caller gets only the action and does the trip creation itself.
        intent.putExtra("extra_add_trip_list_action", "value_trip_create");
        ((AddEntryTripListActivity) mContext).setResult(Activity.RESULT_OK, intent);
        ((AddEntryTripListActivity) mContext).finish();
    }

    @Override
    public void start() {
    }

    private void openLormeRix(int localTripId) {
        Intent intentLormeRix = new Intent(mContext, LormeRixActivity.class);
        // Clearing the task makes the editor the root, so going back does not return to this
        // chooser.
        intentLormeRix.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentLormeRix.putExtra("extra_entry_type", 0);
        intentLormeRix.putExtra("extra_filter_type", LormeRixFilterType.FROM_OUTSIDE);
        intentLormeRix.putExtra("extra_local_trip_id", localTripId);
        // The picture list goes through IntentDataHolder instead of being put into the intent
        // directly.
        intentLormeRix.putExtra("extra_selected_pics", IntentDataHolder.INSTANCE.putData(mPictureItems));
        mContext.startActivity(intentLormeRix);
    }

    private void generateBulkUpload(Trip currentTrip, ArrayList<Entry> entryList) {
        ((TalretorBaseActivity) mContext).intentHelper.openBulkTimeline((TalretorBaseActivity) mContext,
                currentTrip, entryList, true);
    }

    /**
     * Picks a path by URI. A URI with no authority is ignored. The exact external images
     * collection URI is looked up in MediaStore. Any other URI is copied byte by byte into a temp
     * file.
     */
    final void copyImages(@NonNull Uri uri) {
        if (uri.getAuthority() == null) {
            // Error
        } else if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            generatePictureItems(uri);
        } else {
            try {
                // Kept in the cache directory; mkdirs also creates the missing pictures parent.
                File externalFilesDir = new File(mContext.getCacheDir(), "pictures/tmp");
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdirs();
                }
                // Each copy gets its own unique temp file name.
                File targetFile = File.createTempFile("TEMP_IMG_", ".jpg", externalFilesDir);
                try (InputStream ios = mContext.getContentResolver().openInputStream(uri);
                     OutputStream fos = new FileOutputStream(targetFile)) {

                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((len = ios.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                }
                // Any IOException while copying or reading the time is caught below, and the
                // stream adds no picture.
                generatePictureItems(uri, targetFile);
            } catch (IOException e) {
                // Error
            }
        }
    }

    /**
     * The copied file gives the path and file URI, and the time is read from the source URI's
     * EXIF. Width and height stay 0.
     */
    private void generatePictureItems(Uri uri, File targetFile) throws IOException {
        // Handling when the picture doesn't exist in our gallery
        Picture mPictureItem = new SystemImage(targetFile.getAbsolutePath(),
                Uri.fromFile(targetFile).toString(),
                new Metadata(
                        getImageTime(uri),
                        0, 0, 0, 0));
        mPictureItems.add(mPictureItem);
    }

    private void generatePictureItems(Uri uri) {
        if (uri != null) {
            Cursor cursor = null;
            try {
                TrackingHelper.Companion.trackCrashlyticsLog("Uri", uri.toString());
                // Only the first matching row is used. The MIME selection means anything other
                // than JPEG or PNG returns no row.
                cursor = mContext.getContentResolver().query(uri, IMAGE_PROJECTION, SELECTION, SUPPORT_MIME_TYPES, null);
                // Nothing is added when the query matched none; the type filter rejects
                // anything not JPEG or PNG.
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                File targetFile = new File(path == null ? "" : path);
                if (!TextUtils.isEmpty(path) && targetFile.exists()) {
                    long creation = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                    // Width and height are read as floats and cast to int.
                    int width = (int) cursor.getFloat(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    int height = (int) cursor.getFloat(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                    // If either side is non-positive, both are reset, so a 4000 by 0 result is
                    // stored as 0 by 0.
                    if (width <= 0 || height <= 0) {
                        width = 0;
                        height = 0;
                    }
                    Picture mPictureItem = new SystemImage(path,
                            Uri.fromFile(targetFile).toString(),
                            new Metadata(
                                    creation,
                                    width, height, 0, 0));
                    mPictureItems.add(mPictureItem);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * Reopens the source URI and falls back to the current time whenever no usable EXIF time is
     * found.
     */
    private long getImageTime(@NonNull Uri uri) throws IOException {
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                ExifInterface exifInterface = new ExifInterface(in);
                // The GPS timestamp is tried first; a non-positive value means it is missing.
                long exifTime = exifInterface.getGpsDateTime();
                if (exifTime <= 0) {
                    // Date tags are tried in order: original, then digitized, then the general
                    // DATETIME tag. The first one present is parsed with sFormatter into epoch
                    // milliseconds.
                    String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                    if (dateTime == null)
                        dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
                    if (dateTime == null)
                        dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    if (dateTime != null)
                        exifTime = sFormatter.parse(dateTime).getTime();
                }
                // A parsed value that is still non-positive is also replaced by the current time.
                if (exifTime <= 0)
                    exifTime = new Date().getTime();
                return exifTime;
            }
        } catch (ParseException e) {
            return new Date().getTime();
        }
        return new Date().getTime();
    }
}
