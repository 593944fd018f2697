/*
 * Shows a trip's entries as markers on a Google map and, in a second mode, lets the user pick one
 * location by long-pressing the map or by searching places with autocomplete. The presenter's
 * filter type (VIEW or not) decides which toolbar, menu, map listeners and back path are used.
 * onCreateView builds the binding, the GoogleApiClient and the autocomplete adapter. The map then
 * arrives asynchronously in onMapReady, which draws markers, asks the presenter for a camera and
 * wires the buttons once tiles load. selectedMarker, addedEntries and locationName are shared by
 * the callbacks, and setPresenter must run before onCreateView and getIdentifier read the
 * presenter.
 */
package com.evrolor.talretor.ui.tripmap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrolor.common.customs.PermissionDialog;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.common.utils.DateUtils;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.common.utils.MyLocation;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.common.utils.PermissionHelper;
import com.evrolor.image.beans.Picture;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.adapter.PlaceAutocompleteAdapter;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.databinding.FragmentMapBinding;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.helpers.MapHelper;
import com.evrolor.talretor.network.entities.trip.RemoteEntry;

import java.util.ArrayList;

import java8.util.stream.StreamSupport;

/**
 * Registers this one instance as the contract view and as the listener for map readiness, marker
 * taps, API-client connection and autocomplete result clicks.
 */
public class TripMapFragment extends TalretorBaseFragment implements TripMapContract.View,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        PlaceAutocompleteAdapter.OnPlaceSearchResultListener {

    /**
     * Assigned in onCreateView; the lifecycle forwards below read mapView through it.
     */
    private FragmentMapBinding mBinding;
    private TripMapContract.Presenter mPresenter;

    private SearchView svLocationSearch;

    private GoogleMap mGoogleMap;
    private GoogleApiClient mGoogleApiClient;
    private PlaceAutocompleteAdapter mAdapter;

    private ImageUtil imageUtil;

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Pairs each drawn EntryItem with the id of its marker, so onMarkerClick can map a tapped
     * marker back to its entry; getMarkers fills it.
     */
    private final ArrayList<Pair<EntryItem, String>> addedEntries = new ArrayList<>();

    private MyLocation myLocation;

    /**
     * In VIEW mode this is the enlarged marker of the previewed entry; in the other mode it is the
     * user's pin, whose position the save button and home arrow hand to the presenter, with null
     * meaning nothing was chosen.
     */
    private Marker selectedMarker;
    /**
     * Holds the primary text of the last chosen prediction; it is put back into the search box
     * when the box gains focus and reset when search closes empty.
     */
    private String locationName = "";

    private ArrayList<Marker> markers; // markers added to the map
    /**
     * The fine-location argument, possibly null; it biases autocomplete and is the zoom-11
     * fallback camera target.
     */
    private LatLng latLng;
    /**
     * Latitude ±84.9 across all longitudes, used to bias autocomplete when no starting location
     * was passed.
     */
    private static final LatLngBounds BOUNDS_WORLD_WIDE = new LatLngBounds(
           new LatLng(-84.9, -180),
           new LatLng(84.9, 180));

    /**
     * Packs three values under the keys onCreateView reads back; the color int is later turned
     * into a color string by ConvertUtil.getColor, and fineLocation may be null.
     */
    public static TripMapFragment newInstance(int tripPictureColor, LatLng fineLocation, String locationName) {
        final TripMapFragment fragment = new TripMapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_trip_picture_color", tripPictureColor);
        bundle.putParcelable("extra_fine_location", fineLocation);
        bundle.putString("extra_location_name", locationName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Obtained at attach time so showEntryPreview can load pictures with it.
        imageUtil = ImageUtil.Companion.getInstance(context);
    }

    @Override
    public String getIdentifier() {
        // Reads the presenter, so it needs setPresenter to have run first.
        return mPresenter.getTripMapFilterType() == TripMapFilterType.VIEW ? "TripMap" : "TripEntryLocation";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting in onStart and disconnecting in onStop keeps the Places client alive only
        // while visible; onCreateView, which builds the client, runs before onStart.
        mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its host to forward lifecycle events (create, resume, pause, destroy, low
        // memory, save state); these overrides do that forwarding.
        if (mBinding.mapView != null) {
            mBinding.mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mBinding.mapView != null) {
            mBinding.mapView.onPause();

        }
        super.onPause();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mBinding.mapView != null) {
            // A NullPointerException from MapView.onDestroy is logged and swallowed so
            // super.onDestroy still runs.
            try {
                mBinding.mapView.onDestroy();
            } catch (NullPointerException e) {
                Logjourni.e("Error while attempting MapView.onDestroy(), ignoring exception " +  e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mBinding.mapView != null) {
            mBinding.mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that comes back as savedInstanceState for
        // mapView.onCreate.
        if (mBinding.mapView != null)
            mBinding.mapView.onSaveInstanceState(outState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMapBinding.inflate(inflater, container, false);

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called.
        setHasOptionsMenu(true);

        // The entry preview acts as a bottom sheet; it must be hideable so it can start in, and
        // later return to, STATE_HIDDEN.
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.rlEntryPreview);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        final Toolbar toolbar;
        // VIEW mode uses the plain toolbar tinted with the trip color. The other mode uses the
        // search toolbar with a long-tap hint, a save button and the passed location name as its
        // title.
        if (mPresenter.getTripMapFilterType() == TripMapFilterType.VIEW) {
            toolbar = mBinding.toolbarView;
            mBinding.rlSearchViewBg.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(getArguments()
                                                                                                     .getInt("extra_trip_picture_color"))));
            toolbar.setFitsSystemWindows(true);
            toolbar.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(getArguments()
                                                                                     .getInt("extra_trip_picture_color"))));
            setTitle(getString(R.string.main_map));
        } else {
            toolbar = mBinding.toolbarSearch;
            mBinding.rlSearchViewBg.setFitsSystemWindows(true);
            mBinding.tvLongTapPin.setVisibility(View.VISIBLE);
            // Returns null when no pin was placed, otherwise the pin's position.
            mBinding.btnSaveLocation.setOnClickListener(view -> {
                trackingHelper().trackEvent("button", "trip_map_save_location");
                if (selectedMarker == null)
                    mPresenter.goBackToLormeRix(null);
                else
                    mPresenter.goBackToLormeRix(selectedMarker.getPosition());
            });
            setTitle(getArguments().getString("extra_location_name", ""));
        }
        toolbar.setVisibility(View.VISIBLE);
        // Makes the chosen toolbar the action bar so the menu and home arrow act on it.
        mActivity.setSupportActionBar(toolbar);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*
         * Configure Map View
         */
        mBinding.mapView.onCreate(savedInstanceState);
        // The map is delivered later to onMapReady; mGoogleMap stays null until then.
        mBinding.mapView.getMapAsync(this);

        /*
         * Configure Google API
         */
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity).addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        latLng = getArguments().getParcelable("extra_fine_location");
        // A known location gives single-point bounds around it to bias predictions; otherwise the
        // worldwide bounds are used.
        LatLngBounds latLngBounds = latLng != null ? getBounds(latLng) : BOUNDS_WORLD_WIDE;
        // The adapter shares the API client and reports taps back through onResultClick.
        mAdapter = new PlaceAutocompleteAdapter(mGoogleApiClient, latLngBounds, null, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvSearchResult.setLayoutManager(layoutManager);
        mBinding.rvSearchResult.setAdapter(mAdapter);

        return mBinding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for an interrupted request, is ignored. Only the first result
        // is checked, matching the single fine-location permission requested in
        // moveFocusToCurrentLocation.
        if (grantResults.length > 0) {
            boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                trackingHelper().trackEvent("access", "location_granted");
                moveFocusToCurrentLocation(true);
            } else {
                trackingHelper().trackEvent("access", "location_denied");
                boolean showRequestRationale = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRequestRationale) {
                    // user denied the permission and chose not to be asked again
                    PermissionDialog dialog = new PermissionDialog(mActivity);
                    // The dialog takes 1 and the fine-location permission as its arguments.
                    dialog.show(1, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_trip_map, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // VIEW mode hides search; the other mode wires the SearchView each time the menu is
        // prepared.
        if (mPresenter.getTripMapFilterType() == TripMapFilterType.VIEW)
            menu.findItem(R.id.menu_search).setVisible(false);
        else {
            svLocationSearch = (SearchView) menu.findItem(R.id.menu_search).getActionView();
            svLocationSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String text) {
                    // Any non-empty text shows the result list on a white backdrop, and each
                    // change refilters the adapter; returning false keeps the SearchView's default
                    // handling.
                    setSearchResultVisibility(text.length() != 0);
                    mAdapter.filterItems(text);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only hides the keyboard; a place is chosen through onResultClick.
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(svLocationSearch.getWindowToken(), 0);
                    return false;
                }
            });
            svLocationSearch.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
                // Losing focus collapses the view and restores the home arrow. Gaining focus
                // refills and submits locationName and hides the arrow while editing.
                if (!hasFocus) {
                    svLocationSearch.onActionViewCollapsed();
                    svLocationSearch.clearFocus();
                    mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    svLocationSearch.setQuery(locationName, true);
                    mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            });
            svLocationSearch.setOnCloseListener(() -> {
                // Closing with an empty query drops the choice: the name, the title (setTitle then
                // shows the prompt), the pin and every map marker via clear().
                if (svLocationSearch.getQuery().length() == 0) {
                    locationName = "";
                    setTitle("");
                    mBinding.btnSaveLocation.setVisibility(View.VISIBLE);
                    selectedMarker = null;
                    mGoogleMap.clear();
                }
                return false;
            });
            // Tapping anywhere on the search toolbar expands the SearchView.
            mBinding.toolbarSearch.setOnClickListener(view -> svLocationSearch.setIconified(false));
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // In VIEW mode home goes back to the timeline; otherwise it behaves like the save
            // button.
            case android.R.id.home:
                if (mPresenter.getTripMapFilterType() == TripMapFilterType.VIEW) {
                    mPresenter.goBackToTimeline();
                } else {
                    if (selectedMarker == null)
                        mPresenter.goBackToLormeRix(null);
                    else
                        mPresenter.goBackToLormeRix(selectedMarker.getPosition());
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mGoogleMap = map;
        // From here on, code that uses mGoogleMap may run.
        mGoogleMap.setIndoorEnabled(false);

        // In VIEW mode a tap on empty map hides the preview, marker taps select, and tapping the
        // preview goes to the timeline. Otherwise only long-press, which places a pin, is handled.
        if (mPresenter.getTripMapFilterType() == TripMapFilterType.VIEW) {
            mGoogleMap.setOnMapClickListener(mapClick);
            mGoogleMap.setOnMarkerClickListener(this);
            mBinding.rlEntryPreview.setOnClickListener(view -> mPresenter.goBackToTimeline());
        } else {
            mGoogleMap.setOnMapLongClickListener(mapLongClick);
        }

        // Draws one marker per presenter entry and may already select the one matching the
        // presenter's current entry.
        markers = getMarkers();
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // Padding is 12% of screen width, truncated: a 1080 px screen gives (int) 129.6 = 129 px.
        // The presenter builds a camera update from it and the markers, applied once the map has
        // loaded.
        int padding = (int) (deviceWidth * 0.12);
        mPresenter.setCamera(markers, padding);

        // Top padding equal to the search background's bottom keeps map controls and centering
        // below the overlaid bar.
        mGoogleMap.setPadding(0, mBinding.rlSearchViewBg.getBottom(), 0, 0);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // When offline and the current entry has coordinates other than (0,0), its pin is placed
        // right away. A null name means the SEARCH mode still asks the presenter for a name.
        if (!NetworkUtil.INSTANCE.isOnline(mActivity) && mPresenter.getEntryItem() != null
                && !(mPresenter.getEntryItem().lat == 0 && mPresenter.getEntryItem().lng == 0)) {
            setEntryPosition(new LatLng(mPresenter.getEntryItem().lat, mPresenter.getEntryItem()
                                                .lng), null, true);
        }

        // Camera listener, buttons and the initial camera are wired only after the map has
        // finished loading.
        mGoogleMap.setOnMapLoadedCallback(() -> {
            mGoogleMap.setOnCameraMoveStartedListener((int reason) -> {
                // While location tracking is active, moves started by code keep the button
                // highlighted. Gesture and other moves cancel tracking and clear the highlight;
                // with no active tracking it stays cleared.
                if (myLocation != null && myLocation.isActive()) {
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                        setFabLocation(true);
                    } else {
                        myLocation.cancel();
                        setFabLocation(false);
                    }
                } else {
                    setFabLocation(false);
                }
                Logjourni.d("TripMapFragment", "onCameraMoveStarted: " + reason);
            });
            mBinding.fabFocusLocation.setOnClickListener(view -> {
                trackingHelper().trackEvent("button", "trip_map_current_location");
                moveFocusToCurrentLocation(true);
            });
            mBinding.fabChangeMapType.setOnClickListener(view -> {
                // Toggles between normal and satellite, so any other type becomes normal; the
                // event name is read after the change.
                mGoogleMap.setMapType(mGoogleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL ?
                        GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
                trackingHelper().trackEvent("button", mGoogleMap.getMapType() == GoogleMap
                        .MAP_TYPE_NORMAL ? "trip_map_map" : "trip_map_satellite");
            });
            // Animates to the camera the presenter computed from the markers and padding.
            if (mPresenter.getCameraUpdate() != null)
                mGoogleMap.animateCamera(mPresenter.getCameraUpdate());

            if (mPresenter.getEntryItem() != null) {
                // With markers drawn, the current entry's preview is loaded. Without markers, an
                // entry at (0,0) falls back to the fine location at zoom 11, if there is one;
                // otherwise its pin is placed at zoom 15.
                if (markers.size() != 0)
                    mPresenter.loadEntryItemContent();
                else {
                    double lat = mPresenter.getEntryItem().lat;
                    double lng = mPresenter.getEntryItem().lng;
                    if (lat == 0 && lng == 0) {
                        if (latLng != null)
                            moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
                    } else
                        setEntryPosition(new LatLng(lat, lng), null, true);
                }
            }
        });
    }

    @Override
    public void setPresenter(@NonNull TripMapContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        // Both toolbars get the title. The search toolbar swaps an empty title for a prompt in the
        // disabled color, and a real one shows in black.
        mBinding.toolbarView.setTitle(title);
        mBinding.toolbarSearch.setTitle(TextUtils.isEmpty(title) ? getString(R.string.country_where_have_you_been) :
                title);
        mBinding.toolbarSearch.setTitleTextColor(ContextCompat.getColor(mActivity,
                                                                        TextUtils.isEmpty(title) ? R.color
                                                                                .disabled_color : R.color
                                                                                .black_common));
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        // Requires onMapReady to have run, since mGoogleMap is null before it.
        mGoogleMap.moveCamera(update);
    }

    @Override
    public void showEntryPreview(EntryItem entryItem, Picture picture) {
        // A null picture hides the photo view; otherwise the photo loads asynchronously in
        // FORMAT_MOB. Date and time use the entry's own timezone.
        if (picture == null)
            mBinding.incEntryPreview.ivPreviewEntryPhoto.setVisibility(View.GONE);
        else {
            mBinding.incEntryPreview.ivPreviewEntryPhoto.setVisibility(View.VISIBLE);
            picture.loadImageAsync(imageUtil, mBinding.incEntryPreview.ivPreviewEntryPhoto, ImageUtil.ImageFormat
                    .FORMAT_MOB, null, null);
        }
        mBinding.incEntryPreview.tvPreviewEntryDate.setText(DateUtils.getFormattedDate(entryItem.createDate, entryItem
                .timezone));
        mBinding.incEntryPreview.tvPreviewEntryTime.setText(DateUtils.getFormattedTime(entryItem.createDate, entryItem
                .timezone));
        mBinding.incEntryPreview.tvPreviewEntryComment.setText(entryItem.comment);
        mBinding.rlEntryPreview.setVisibility(View.VISIBLE);
    }

    @Override
    public void moveFocusToCurrentLocation(boolean selected) {
        // Either fine or coarse permission is enough. The single MyLocation is created lazily, its
        // listener moves the camera to each fix at zoom 15, and updates are requested on every
        // call.
        if (PermissionHelper.isAnyPermissionGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mGoogleMap.setMyLocationEnabled(true);
            if (myLocation == null) {
                MyLocation.OnMyLocationListener listener = location -> {
                    LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
                };
                myLocation = new MyLocation(mActivity, listener, null);
            }
            myLocation.requestLocationUpdates();
        } else {
            // Without permission, a user-triggered call requests fine location with code 100,
            // answered in onRequestPermissionsResult. Other calls just show the whole world,
            // centered at (0,0), zoom 2.
            if (selected)
                PermissionHelper.requestPermission(this, 100, Manifest.permission.ACCESS_FINE_LOCATION);
            else
                moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(0, 0), 2));
        }
    }

    /**
     * These connection callbacks are required by the client builder but need no action here.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // do nothing
    }

    @Override
    public void onConnectionSuspended(int i) {
        // do nothing
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // do nothing
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the pair whose marker id matches the tapped marker and selects its entry.
        // Returning false lets the map also run its default marker-click behavior.
        StreamSupport.stream(addedEntries)
                .filter(pair -> pair.second.equals(marker.getId()))
                .findFirst().ifPresent(entryItem -> setSelectedMarker(entryItem.first, marker));
        return false;
    }

    private void setSelectedMarker(EntryItem entryItem, Marker marker) {
        // The sheet expands even when the same marker is tapped again. Only a different marker
        // swaps icons and reloads content.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (!marker.equals(selectedMarker)) {
            if (selectedMarker != null && mPresenter.getEntryItem() != null) {
                // The presenter's entry still belongs to the previous marker here, so its category
                // gives that marker's normal icon back.
                selectedMarker.setIcon(MapHelper.INSTANCE.getIcon(mPresenter.getEntryItem().categoryId));
            }
            marker.setIcon(MapHelper.INSTANCE.getIconResResized(mActivity, entryItem.categoryId));
            mPresenter.setEntryItem(entryItem);
            mPresenter.loadEntryItemContent();
            selectedMarker = marker;
        }
    }

    private ArrayList<Marker> getMarkers() {
        // Each presenter entry gets a marker with its category icon and a pair in addedEntries.
        // The presenter's current entry is matched by entryId for RemoteEntry and by localEntryId
        // for Entry, casting the presenter's entry to Entry.
        final ArrayList<Marker> markers = new ArrayList<>();
        StreamSupport.stream(mPresenter.getEntryItems()).forEach(entryItem -> {
            LatLng loc = new LatLng(entryItem.lat, entryItem.lng);
            Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                                                         .position(loc)
                                                         .icon(MapHelper.INSTANCE.getIcon(entryItem.categoryId)));
            markers.add(marker);
            addedEntries.add(new Pair<>(entryItem, marker.getId()));
            if (mPresenter.getEntryItem() != null) {
                if (entryItem instanceof RemoteEntry) {
                    if (entryItem.entryId == mPresenter.getEntryItem().entryId) {
                        setSelectedMarker(entryItem, marker);
                    }
                } else if (entryItem instanceof Entry) {
                    if (((Entry) entryItem).localEntryId == ((Entry)mPresenter.getEntryItem()).localEntryId ) {
                        setSelectedMarker(entryItem, marker);
                    }
                }
            }
        });

        return markers;
    }

    private void setEntryPosition(LatLng latLng, String locationName, boolean moveCamera) {
        // An existing pin is moved rather than duplicated. A new one takes the presenter entry's
        // category icon, so that entry must be non-null here.
        if (selectedMarker != null)
            selectedMarker.setPosition(latLng);
        else
            selectedMarker = mGoogleMap.addMarker(new MarkerOptions().position(latLng)
                                                          .icon(MapHelper.INSTANCE.getIcon(mPresenter.getEntryItem()
                                                                                                   .categoryId)));
        if (moveCamera)
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        // In SEARCH mode a null name rebiases autocomplete around the point and asks the presenter
        // to resolve a name; a given name becomes the title directly.
        if (mPresenter.getTripMapFilterType() == TripMapFilterType.SEARCH) {
            mBinding.toolbarView.setTitleTextColor(ContextCompat.getColor(mActivity, R.color.black_common));
            if (locationName == null) {
                mAdapter.setBounds(getBounds(latLng));
                mPresenter.getLocationName(latLng);
            } else
                setTitle(locationName);
        }
    }

    private void setSearchResultVisibility(boolean visibility) {
        // White behind visible results, transparent otherwise.
        mBinding.rlSearchViewBg.setBackgroundColor(ContextCompat.getColor(mActivity, visibility ? R.color.white :
                R.color.transparent));
        mBinding.rvSearchResult.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @NonNull
    private LatLngBounds getBounds(LatLng latLng) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        bounds.include(latLng);
        return bounds.build();
    }

    /**
     * Each exit releases the buffer. Results arriving after the fragment stopped being active,
     * failed lookups and empty buffers are dropped. Otherwise the first place's position and name
     * set the pin, and the name skips the presenter lookup.
     */
    final ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = places -> {
        if (!isActive()) {
            places.release();
            return;
        }
        if (!places.getStatus().isSuccess()) {
            places.release();
            return;
        }
        if (places.getCount() == 0) {
            places.release();
            return;
        }
        final Place place = places.get(0);
        setEntryPosition(place.getLatLng(), place.getName().toString(), true);
        places.release();
    };

    @Override
    public void onResultClick(int position) {
        mBinding.btnSaveLocation.setVisibility(View.VISIBLE);
        // The bold span only styles the text, so toString keeps the plain primary text as
        // locationName. The place details then arrive asynchronously in
        // mUpdatePlaceDetailsCallback.
        final AutocompletePrediction item = mAdapter.getItem(position);
        final String placeId = item.getPlaceId();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        locationName = item.getPrimaryText(boldSpan).toString();
        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                .getPlaceById(mGoogleApiClient, placeId);
        placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
        svLocationSearch.onActionViewCollapsed();
        svLocationSearch.clearFocus();
    }

    /**
     * A tap on empty map in VIEW mode hides the preview and sheet and gives the selected marker
     * back its normal icon. The presenter keeps its current entry.
     */
    final GoogleMap.OnMapClickListener mapClick = latLng -> {
        mBinding.rlEntryPreview.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (selectedMarker != null) {
            selectedMarker.setIcon(MapHelper.INSTANCE.getIcon(mPresenter.getEntryItem().categoryId));
            selectedMarker = null;
        }
    };

    final GoogleMap.OnMapLongClickListener mapLongClick = latLng -> {
        // A long press pins the point without moving the camera. The fixed main_location name
        // means no name lookup runs.
        setEntryPosition(latLng, getString(R.string.main_location), false);
        mBinding.btnSaveLocation.setVisibility(View.VISIBLE);
    };

    private void setFabLocation(boolean selected) {
        // The button's selected flag caches the current state, so repeated calls with the same
        // value do nothing. The icon is tinted primary when tracking, otherwise
        // reaction_text_color.
        if (mBinding.fabFocusLocation.isSelected() == selected) return;

        ColorStateList colorStateList = AppCompatResources
                .getColorStateList(mActivity, selected ? R.color.primary : R.color.reaction_text_color);

        final Drawable wrapped = DrawableCompat.wrap(mBinding.fabFocusLocation.getDrawable());
        DrawableCompat.setTintList(wrapped, colorStateList);
        mBinding.fabFocusLocation.setImageDrawable(wrapped);
        mBinding.fabFocusLocation.setSelected(selected);
    }

}
