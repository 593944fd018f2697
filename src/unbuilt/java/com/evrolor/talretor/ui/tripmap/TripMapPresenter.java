/*
 * Presenter behind the trip map screen. It keeps the selected entry, the entry list and the filter
 * type for the view, and it moves the camera, builds the preview of one entry and hands results
 * back to the caller. The constructor registers itself with the view through setPresenter. The
 * context must be a TripMapActivity, because getLocationName and both goBack methods cast it to
 * read its launch intent and to finish it. Entries are either local Entry rows or RemoteEntry
 * objects, and loadEntryItemContent and goBackToTimeline branch on that type.
 */
package com.evrolor.talretor.ui.tripmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.evrolor.image.beans.Picture;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.EntryPicture;
import com.evrolor.talretor.db.entities.EntryPicture_Table;
import com.evrolor.talretor.network.entities.trip.RemoteEntry;
import com.evrolor.talretor.tasks.FindLocationNameAsyncTask;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import kotlin.Unit;

public class TripMapPresenter implements TripMapContract.Presenter {

    private final Context mContext;

    private final TripMapContract.View mTaskView;

    /**
     * Set only in the bounds branch of setCamera, so getCameraUpdate returns null or an older
     * value after the other branches.
     */
    private CameraUpdate mCameraUpdate;

    private TripMapFilterType mFilterType;

    private EntryItem mEntryItem;

    private ArrayList<EntryItem> mEntryItems;

    public TripMapPresenter(Context context, TripMapContract.View tripMapView) {
        this.mContext = context;
        this.mTaskView = tripMapView;

        mTaskView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void setTripMapFilterType(TripMapFilterType filterType) {
        this.mFilterType = filterType;
    }

    @Override
    public TripMapFilterType getTripMapFilterType() {
        return mFilterType;
    }

    @Override
    public void setEntryItem(EntryItem entryItem) {
        this.mEntryItem = entryItem;
    }

    @Override
    public EntryItem getEntryItem() {
        return mEntryItem;
    }

    @Override
    public void setEntryItems(ArrayList<EntryItem> entryItems) {
        // Null becomes an empty list, so getEntryItems never returns null after this call. The
        // list passed in is stored as it is.
        this.mEntryItems = entryItems == null ? new ArrayList<>() : entryItems;
    }

    @Override
    public ArrayList<EntryItem> getEntryItems() {
        return mEntryItems;
    }

    @Override
    public void getLocationName(LatLng location) {
        // A name passed in the launch intent is used once and then removed, so a later call looks
        // the name up from the coordinates instead.
        String locationName = ((TripMapActivity) mContext)
            .getIntent()
            .getStringExtra("extra_location_name");

        if (locationName != null) {
            mTaskView.setTitle(locationName);

            ((TripMapActivity) mContext)
                .getIntent()
                .removeExtra("extra_location_name");

        } else {
            new FindLocationNameAsyncTask(mContext)
                .onPosExecute(input -> {
                    // The lookup finishes later, so the title is set only if the view is still
                    // active by then.
                    if (mTaskView.isActive()) {
                        mTaskView.setTitle(input);
                    }

                    return Unit.INSTANCE;
                })
                .execute(location.latitude, location.longitude);
        }
    }

    @Override
    public void setCamera(ArrayList<Marker> markers, int padding) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        /* Zoom to the only marker or to the selected entry. Otherwise fit the bounds to the
         * markers close to a reference marker, leaving out far-away outliers.
         */
        if (markers.size() == 1) {
            // One marker takes priority over a selected entry. Zoom level 15 is used here and for
            // the entry below.
            mTaskView.moveCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 15));

        } else if (mEntryItem != null) {
            // Coordinates of exactly 0,0 are treated as no location and fall back to the current
            // location.
            if (mEntryItem.lat == 0 && mEntryItem.lng == 0) {
                mTaskView.moveFocusToCurrentLocation(false);

            } else {
                LatLng latLng = new LatLng(mEntryItem.lat, mEntryItem.lng);
                mTaskView.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }

        } else if (markers.size() > 0) {
            // The reference is the marker at index size/3*2 with integer division: 7 markers give
            // 7/3=2, times 2 = index 4. 2 markers give index 0.
            final LatLng position = markers
                .get(markers.size() / 3 * 2)
                .getPosition();

            StreamSupport
                .stream(markers)
                .forEach(marker -> {
                    // Threshold square distance
                    double dx = marker.getPosition().longitude - position.longitude;
                    double dy = marker.getPosition().latitude - position.latitude;
                    double threshold = 1000;

                    // The squared difference of longitude and latitude is compared to 1000. For
                    // example, dx=30 and dy=10 give 900+100=1000, so that marker is included,
                    // while dx=32 would exclude it.
                    if (((dx * dx) + (dy * dy)) <= threshold) {
                        builder.include(marker.getPosition());
                    }
                });

            // The reference marker is at distance 0, so the bounds always hold at least one point.
            mCameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            mTaskView.moveCamera(mCameraUpdate);
        } else {
            // Reached when there are no markers and no selected entry.
            mTaskView.moveFocusToCurrentLocation(false);
        }
    }

    @Override
    public CameraUpdate getCameraUpdate() {
        return mCameraUpdate;
    }

    @Override
    public void loadEntryItemContent() {
        Picture previewPicture = null; // RemoteEntryPicture or EntryPicture

        // A local entry previews its first picture in query order, and a remote entry the first in
        // its list. With no pictures or no selected entry, a null picture is passed.
        if (mEntryItem instanceof Entry) {
            List<EntryPicture> pictures = SQLite
                .select()
                .from(EntryPicture.class)
                .where(EntryPicture_Table.localEntryId.is(((Entry) mEntryItem).localEntryId))
                .queryList();

            if (pictures.size() > 0) {
                previewPicture = pictures.get(0);
            }

        } else if (mEntryItem instanceof RemoteEntry) {
            RemoteEntry entry = (RemoteEntry) mEntryItem;

            if (entry.getEntryPictures().size() > 0) {
                previewPicture = entry.getEntryPictures().get(0);
            }
        }

        mTaskView.showEntryPreview(mEntryItem, previewPicture);
    }

    @Override
    public void goBackToTimeline() {
        Intent intent = ((TripMapActivity) mContext)
            .getIntent();

        if (mEntryItem != null) {
            // Remote entries return entryId and local ones localEntryId. The launch intent is
            // reused as the result, so its other remaining extras go back as well.
            intent.putExtra("extra_entry_id", mEntryItem instanceof RemoteEntry ? ((RemoteEntry) mEntryItem).entryId : ((Entry) mEntryItem).localEntryId);
        }

        ((TripMapActivity) mContext).setResult(Activity.RESULT_OK, intent);
        ((TripMapActivity) mContext).finish();
    }

    @Override
    public void goBackToLormeRix(LatLng location) {
        Intent intent = ((TripMapActivity) mContext)
            .getIntent();

        // The chosen location goes back under this key on the reused launch intent, with
        // RESULT_OK.
        intent.putExtra("extra_entry_location", location);

        ((TripMapActivity) mContext).setResult(Activity.RESULT_OK, intent);
        ((TripMapActivity) mContext).finish();
    }
}
