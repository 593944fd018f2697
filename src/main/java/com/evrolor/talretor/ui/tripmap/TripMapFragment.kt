/*
 * Shows a Google map in one of two modes read from the activity-shared view model. In VIEW mode it
 * plots the view model's entries as markers, and tapping a marker highlights it and opens a
 * preview card in a bottom sheet. In SEARCH mode a search bar or a long press drops a single pin,
 * whose position is returned to the calling activity as its result. View model flows drive the
 * marker rebuild, the preview card and the search bar text, while onMapReady and then onMapLoaded
 * wire the map listeners and set the first camera position. The shared state is selectedMarker,
 * the entry-to-marker-id pairs, the rebuilt markers list and the cameraMoving flag, which blocks
 * programmatic camera moves after a user gesture.
 */
package com.evrolor.talretor.ui.tripmap

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import app.ui.DateFormatter
import app.ui.DeviceUtils
import app.ui.LocationFinder
import app.ui.Logger
import app.image.glide.ImageUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.journal.MarkerIcons
import app.resources6.ColorResources
import app.resources6.StringIds
import app.resources6.ViewIds
import app.media.LocationPermissionHelper
import app.trip.map.TripMapMode as FilterType
import app.trip.map.TripMapBaseFragment
import app.databinding.MapFragmentBinding

/**
 * The fragment is its own map-ready callback, marker-click listener and search bar listener.
 */
class TripMapFragment : TripMapBaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, PlacesSearchBarFragment.Listener {
    /**
     * This is only assigned in SEARCH mode, so setSearchBarText does nothing in VIEW mode.
     */
    private var searchBarFragment: PlacesSearchBarFragment? = null
    private var binding: MapFragmentBinding? = null

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, because binding
     * is cleared after that.
     */
    private val viewModelBinding: MapFragmentBinding get() = binding!!

    /**
     * Scoped to the host activity, so the filter type and the selected entry are shared with it
     * rather than owned by this fragment.
     */
    private val viewModel: TripMapViewModel by activityViewModels()

    @Inject
    lateinit var imageUtil: ImageUtil

    @Inject
    @JvmField
    var locationPermissions: LocationPermissionHelper? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var googleMap: GoogleMap? = null

    /**
     * In VIEW mode this is the highlighted entry marker; in SEARCH mode it is the dropped pin
     * whose position finishWithLocation returns.
     */
    private var selectedMarker: Marker? = null
    /**
     * Set by a user drag gesture; only a place pick or a my-location tap clears it again.
     */
    private var cameraMoving = false

    /**
     * Pairs each plotted entry with its marker's id string, so marker clicks and preview events
     * can be mapped back to entries; it is rebuilt on every refit.
     */
    private val entryMarkers = ArrayList<Pair<EntryItem, String>>()

    private var locationClient: LocationFinder? = null
    /**
     * Records whether location updates were running at onPause, so onResume restarts them only in
     * that case.
     */
    private var resumeLocationUpdates = false
    private var locationName: String? = null

    private var initialLocation: LatLng? = null

    /**
     * Stays null until the first fitMarkersToScreen, which onMapReady runs before it registers the
     * map-loaded callback that reads this list.
     */
    private var markers: ArrayList<Marker>? = null

    /**
     * Adapters to the private click handlers; onMapReady registers only the one that matches the
     * mode.
     */
    private val mapClickListener = GoogleMap.OnMapClickListener { latLng -> onMapClick(latLng) }
    private val mapLongClickListener = GoogleMap.OnMapLongClickListener { latLng -> onMapLongClick(latLng) }

    override val screenName: String? get() = locationName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        // May be null, since newInstance accepts a null location.
        initialLocation = requireArguments().getParcelable(Const.EXTRA_FINE_LOCATION)

        // The sheet must be hideable before it can be put in STATE_HIDDEN; the preview card starts
        // out hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(viewModelBinding.searchBackground)
        bottomSheetBehavior!!.setHideable(true)
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)

        if (viewModel.getFilterType() == FilterType.SEARCH) {
            val searchToolbar = viewModelBinding.searchToolbar
            viewModelBinding.searchLayout.fitsSystemWindows = true

            viewModelBinding.longTapPinText.isVisible = true
            viewModelBinding.mapOverlay.setOnClickListener { onSaveLocationClick(it) }
            searchBarFragment =
                childFragmentManager.findFragmentById(ViewIds.autocomplete_fragment) as PlacesSearchBarFragment?
            searchBarFragment!!.setHint(getString(StringIds.country_where_have_you_been))
            searchBarFragment!!.setListener(this)
            // With a start point the search bias is a zero-area box at that point; without one it
            // is the whole world up to ±84.9° latitude.
            val bounds = if (initialLocation != null) boundsAround(initialLocation!!) else WORLD_BOUNDS

            searchBarFragment!!.setLocationBias(RectangularBounds.newInstance(bounds))

            // An empty string is used when no name was passed.
            setSearchBarText(requireArguments().getString(Const.EXTRA_LOCATION_NAME, ""))

            searchToolbar.isVisible = true
            // Making the search toolbar the action bar routes its up arrow to
            // onOptionsItemSelected as android.R.id.home.
            mActivity.setSupportActionBar(searchToolbar)
            mActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            mActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        // MapView needs its lifecycle calls forwarded; getMapAsync later delivers onMapReady.
        binding!!.mapView.onCreate(savedInstanceState)
        binding!!.mapView.getMapAsync(this)

        // A grant logs an analytics event and starts location with isMandatory true; a denial only
        // logs the event.
        locationPermissions!!.requestPermissions(this, { onLocationGranted() }, { onLocationDenied() })

        return viewModelBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // null pictures are dropped.
        viewModel.picture.filterNotNull().onEach {
            showEntryPreview(it.entryItem, it.entryPicture)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.locationName.filterNotNull().onEach {
            setSearchBarText(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Before the map exists onMapReady does the first fit. The refit reads getCurrentEntries()
        // rather than the emitted value.
        viewModel.entries.onEach {
            if (googleMap != null) {
                fitMarkersToScreen()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Clearing cameraMoving lets the camera fly to the picked place even after the user has
     * dragged the map.
     */
    override fun onPlaceSelected(name: String, latLng: LatLng) {
        viewModelBinding.mapOverlay.isVisible = true
        cameraMoving = false
        selectLocation(latLng, name, true)
    }

    /**
     * Runs after the map has loaded. If an entry is selected but no markers were plotted, it
     * centres on that entry; coordinates of exactly (0,0) are treated as no location and fall back
     * to the start point at zoom 11.
     */
    private fun onMapLoaded() {
        viewModelBinding.focusLocationFab.setOnClickListener { onMyLocationClick(it) }
        viewModelBinding.changeMapTypeFab.setOnClickListener { onMapTypeToggleClick(it) }

        if (viewModel.selectedEntry != null) {
            if (markers!!.isEmpty()) {
                val lat = viewModel.selectedEntry!!.lat
                val lng = viewModel.selectedEntry!!.lng
                if (lat == 0.0 && lng == 0.0) {
                    initialLocation?.let { moveCamera(CameraUpdateFactory.newLatLngZoom(it, 11f)) }
                } else {
                    selectLocation(LatLng(lat, lng), null, true)
                }
            }
        } else {
            initialLocation?.let { moveCamera(CameraUpdateFactory.newLatLngZoom(it, 11f)) }
        }
    }

    /**
     * VIEW mode handles taps on the map and markers; SEARCH mode only listens for long presses to
     * drop a pin.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap!!.isIndoorEnabled = false

        if (viewModel.getFilterType() == FilterType.VIEW) {
            this.googleMap!!.setOnMapClickListener(mapClickListener)
            this.googleMap!!.setOnMarkerClickListener(this)
            viewModelBinding.searchBackground.setOnClickListener { onBackToViewClick(it) }
        } else {
            this.googleMap!!.setOnMapLongClickListener(mapLongClickListener)
        }

        fitMarkersToScreen()

        // Top padding equal to the search layout's bottom keeps map controls and camera targets
        // below that layout.
        this.googleMap!!.setPadding(0, viewModelBinding.searchLayout.bottom, 0, 0)
        this.googleMap!!.uiSettings.isMapToolbarEnabled = false
        this.googleMap!!.uiSettings.isMyLocationButtonEnabled = false

        // On phones this moves the selected marker, or adds one, to the selected entry's
        // coordinates and zooms to 15.
        if (!DeviceUtils.isTablet(mActivity) && viewModel.selectedEntry != null) {
            selectLocation(LatLng(viewModel.selectedEntry!!.lat, viewModel.selectedEntry!!.lng), null, true)
        }

        this.googleMap!!.setOnCameraMoveStartedListener { reason: Int -> onCameraMoveStarted(reason) }

        this.googleMap!!.setOnMapLoadedCallback { onMapLoaded() }
    }

    /**
     * While following the device location, this fragment's own animations keep the button tinted;
     * any other move reason stops the updates and untints it.
     */
    private fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            cameraMoving = true
        }

        if (locationClient != null && locationClient!!.isUpdating()) {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                tintLocationButton(true)
            } else {
                locationClient!!.stopUpdates()
                tintLocationButton(false)
            }
        } else {
            tintLocationButton(false)
        }

        Logger.logDebugTagged("TripMapFragment", "onCameraMoveStarted: $reason")
    }

    /**
     * Hides the card and sheet and restores the highlighted marker's normal icon, using the
     * selected entry's activity type.
     */
    private fun onMapClick(latLng: LatLng) {
        viewModelBinding.searchBackground.isVisible = false
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
        if (selectedMarker != null) {
            selectedMarker!!.setIcon(viewModel.selectedEntry?.let { MarkerIcons.getMarkerIcon(it.activityTypeId) })
            selectedMarker = null
        }
    }

    /**
     * Passing a title skips reverse geocoding; the camera stays where it is.
     */
    private fun onMapLongClick(latLng: LatLng) {
        selectLocation(latLng, getString(StringIds.main_location), false)
        viewModelBinding.mapOverlay.isVisible = true
    }

    /**
     * Returning false keeps the map's default marker-click behaviour after the entry is selected.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val entryMarker = entryMarkers.firstOrNull { isMarkerForEntry(marker, it) }
        if (entryMarker != null) {
            onEntryMarkerClick(marker, entryMarker)
        }
        return false
    }

    /**
     * Markers are matched to entries by marker id string.
     */
    private fun isMarkerForEntry(marker: Marker, addedEntry: Pair<EntryItem, String>) = addedEntry.second == marker.id

    private fun onEntryMarkerClick(marker: Marker, entryPair: Pair<EntryItem, String>) {
        selectEntryMarker(entryPair.first, marker)
    }

    fun onMyLocationClick(view: View) {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_MAP_CURRENT_LOCATION)
        cameraMoving = false
        // A mandatory request opens the app settings when permission is missing.
        requestLocation(true)
    }

    fun onSaveLocationClick(view: View) {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_MAP_SAVE_LOCATION)
        // With no pin placed, the result carries a null location.
        finishWithLocation(selectedMarker?.position)
    }

    fun onMapTypeToggleClick(view: View) {
        // Any type other than normal switches to normal. The analytics value reads the type after
        // the switch, so it reports the new style.
        googleMap!!.setMapType(if (googleMap!!.mapType == GoogleMap.MAP_TYPE_NORMAL) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL)
        trackingHelper.trackEventWithProperties(
            CommonConst.ANALYTICS_ACTION_BUTTON,
            "timeline_map_change_style",
            mapOf("type" to if (googleMap!!.mapType == GoogleMap.MAP_TYPE_NORMAL) "map" else "satellite")
        )
    }

    fun onBackToViewClick(view: View) {
        viewModel.emitSelectedEntry()
    }

    private fun onLocationDenied() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_LOCATION_DENIED)
    }

    private fun onLocationGranted() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_LOCATION_GRANTED)
        requestLocation(true)
    }

    /**
     * Padding is 12% of the full screen width, not the map view's width; for example, 1080 px
     * gives (1080*0.12).toInt() = 129.
     */
    fun fitMarkersToScreen() {
        markers = buildEntryMarkers()

        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val padding = (width * 0.12).toInt() // offset from edges of the map as a fraction of the screen width
        fitCameraToMarkers(markers!!, padding, width, height)
    }

    /**
     * Clearing the map also removes any search pin and resets the selection, so the markers list,
     * entryMarkers and the map stay in step.
     */
    private fun buildEntryMarkers(): ArrayList<Marker> {
        val markers = ArrayList<Marker>()
        entryMarkers.clear()
        selectedMarker = null
        googleMap!!.clear()
        for (entry in viewModel.getCurrentEntries()) {
            addEntryMarker(markers, entry)
        }
        return markers
    }

    /**
     * Re-highlights the view model's selected entry so the selection survives a rebuild. Remote
     * entries are matched by entryId and local ones by localId.
     */
    private fun addEntryMarker(markers: ArrayList<Marker>, entry: EntryItem) {
        val location = LatLng(entry.lat, entry.lng)
        val marker = googleMap!!.addMarker(MarkerOptions().position(location).icon(MarkerIcons.getMarkerIcon(entry.activityTypeId)))

        if (marker != null) {
            markers.add(marker)
        }

        entryMarkers.add(Pair(entry, marker!!.id))

        if (viewModel.selectedEntry != null) {
            if (entry is RemoteEntry) {
                val selectedEntry = viewModel.selectedEntry
                if (selectedEntry != null && entry.entryId == selectedEntry.entryId) {
                    selectEntryMarker(entry, marker)
                }
            } else if (entry is LocalEntryItem) {
                // A remote selected entry never matches a local entry listed here.
                if (entry.localId == (viewModel.selectedEntry as? LocalEntryItem)?.localId) {
                    selectEntryMarker(entry, marker)
                }
            }
        }
    }

    /**
     * Cases are tried in order: a single marker gets zoom 15; a selected entry gets zoom 15 on its
     * point, or device location if it is at (0,0); several markers get bounds; no markers fall
     * back to a non-mandatory location request.
     */
    fun fitCameraToMarkers(markers: ArrayList<Marker>, padding: Int, width: Int, height: Int) {
        val builder = LatLngBounds.Builder()

        if (markers.size == 1) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(markers[0].position, 15f))
        } else if (viewModel.selectedEntry != null) {
            if (viewModel.selectedEntry!!.lat == 0.0 && viewModel.selectedEntry!!.lng == 0.0) {
                requestLocation(false)
                return
            }
            moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(viewModel.selectedEntry!!.lat, viewModel.selectedEntry!!.lng), 15f))
        } else if (markers.size > 0) {
            // Index (size/3)*2 always lies within the list: 7 markers give 2*2 = index 4, 3 give
            // index 2, and 2 give index 0.
            val nearbyAnchor = markers[(markers.size / 3) * 2]
            val anchorPosition = nearbyAnchor.position
            // Only markers close to the anchor are included in the bounds
            markers.forEach { marker -> includeNearbyMarker(anchorPosition, builder, marker) }
            val bounds = builder.build()
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
        } else {
            requestLocation(false)
        }
    }

    /**
     * Squared distance in degrees must be at most 1000, which is a radius of about 31.6°; for
     * example, 30° of latitude and 10° of longitude give 900+100 = 1000 and are included. The
     * anchor is at distance 0, so the builder is never empty.
     */
    private fun includeNearbyMarker(anchorPosition: LatLng, builder: LatLngBounds.Builder, marker: Marker) {
        val lonDif = marker.position.longitude - anchorPosition.longitude
        val latDif = marker.position.latitude - anchorPosition.latitude
        if (lonDif * lonDif + latDif * latDif <= 1000.0) {
            builder.include(marker.position)
        }
    }

    /**
     * The marker-click handler returns false, so the map's own marker-click camera behaviour does
     * not go through this check.
     */
    private fun moveCamera(cameraUpdate: CameraUpdate) {
        // Once the user has dragged the map, no programmatic camera move runs again until the user
        // asks for one, so later updates never pull the view away from where the user put it.
        if (cameraMoving) {
            return
        }

        googleMap!!.animateCamera(cameraUpdate)
    }

    /**
     * With permission it shows the device location, creates a single LocationFinder on first use
     * and starts updates; each fix animates to zoom 15, subject to cameraMoving. Without
     * permission a mandatory call opens settings, and otherwise the camera shows the world at
     * (0,0), zoom 2.
     */
    private fun requestLocation(isMandatory: Boolean) {
        if (locationPermissions!!.hasPermissions(mActivity)) {
            googleMap!!.isMyLocationEnabled = true

            if (locationClient == null) {
                locationClient = LocationFinder(mActivity, object : LocationFinder.LocationCallback {
                    override fun onLocationChanged(location: Location) {
                        moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15f))
                    }
                }, null)
            }

            locationClient!!.startUpdates()
        } else if (isMandatory) {
            locationPermissions!!.openAppSettings()
        } else {
            moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), 2f))
        }
    }

    override fun onDestroy() {
        // The binding is already released in onDestroyView, so this can throw
        try {
            viewModelBinding.mapView.onDestroy()
        } catch (e: NullPointerException) {
            Logger.logErrorTagged(msg = "Error while attempting MapView.onDestroy(), ignoring exception $e")
        }
        super.onDestroy()
    }

    /**
     * After this, viewModelBinding throws until a new view is created.
     */
    override fun onDestroyView() {
        viewModelBinding.mapView.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewModelBinding.mapView.onLowMemory()
    }

    override fun onPause() {
        // Updates are stopped whenever the fragment is paused so location is not tracked in the
        // background; onResume restarts them only if they were running.
        resumeLocationUpdates = locationClient?.isUpdating() == true
        locationClient?.stopUpdates()
        viewModelBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModelBinding.mapView.onResume()
        if (resumeLocationUpdates) {
            locationClient?.startUpdates()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Safe-call access is used because this can run after the view, and so the binding, is
        // gone.
        binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onError(error: Status) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        if (item.itemId == android.R.id.home) {
            // VIEW mode hands back to the view model; SEARCH mode returns the pin position,
            // possibly null, as the result.
            if (viewModel.getFilterType() == FilterType.VIEW) {
                viewModel.emitSelectedEntry()
            } else {
                finishWithLocation(selectedMarker?.position)
            }
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    // AUXILIARY METHODS

    fun showEntryPreview(entryItem: EntryItem, entryPicture: Picture?) {
        // Finds the entry's marker pair by entry id. If that marker is not already highlighted, it
        // looks up the Marker object by id, highlights it and recentres the camera on it.
        var entryPair: Pair<EntryItem, String>? = null
        for (pair in entryMarkers) {
            if (pair.first.id == entryItem.id) {
                entryPair = pair
                break
            }
        }

        // If selected marker is different than current card one
        if (selectedMarker?.id != entryPair?.second) {
            var marker: Marker? = null
            markers?.let {
                for (temp in it) {
                    if (temp.id == entryPair?.second) {
                        marker = temp
                        break
                    }
                }
            }
            selectEntryMarker(entryItem, marker)
            selectedMarker?.position?.let {
                moveCamera(CameraUpdateFactory.newLatLng(it))
            }
        }

        // Without a picture the photo view is hidden, so no earlier image stays visible on the
        // card.
        if (entryPicture == null) {
            viewModelBinding.cardEntryPreview.ivPreviewEntryPhoto.isVisible = false
        } else {
            viewModelBinding.cardEntryPreview.ivPreviewEntryPhoto.isVisible = true
            entryPicture.loadImageAsync(imageUtil, viewModelBinding.cardEntryPreview.ivPreviewEntryPhoto, ImageUtil.ImageFormat.FORMAT_MOB, null, null)
        }

        // Date and time are formatted in the entry's own timezone.
        viewModelBinding.cardEntryPreview.tvPreviewEntryDate.text = DateFormatter.formatDateShort(entryItem.createDate, entryItem.timezone)
        viewModelBinding.cardEntryPreview.tvPreviewEntryTime.text = DateFormatter.formatTime(entryItem.createDate, entryItem.timezone)
        viewModelBinding.cardEntryPreview.tvPreviewEntryComment.text = entryItem.body
        viewModelBinding.searchBackground.isVisible = true
    }

    fun selectEntryMarker(entryItem: EntryItem, marker: Marker?) {

        // The sheet is expanded on every call. The old icon is restored using
        // viewModel.selectedEntry before selectEntry replaces it, so this order must be kept.
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)

        if (marker != selectedMarker) {
            if (selectedMarker != null && viewModel.selectedEntry != null) {
                selectedMarker!!.setIcon(MarkerIcons.getMarkerIcon(viewModel.selectedEntry!!.activityTypeId))
            }
            marker!!.setIcon(MarkerIcons.createScaledMarker(mActivity, entryItem.activityTypeId))
            viewModel.selectEntry(entryItem)
            selectedMarker = marker
        }
    }

    /**
     * Reuses one pin by moving selectedMarker. In SEARCH mode a null title triggers reverse
     * geocoding, whose result returns through the locationName flow to the search bar.
     */
    fun selectLocation(latLng: LatLng, title: String?, isCameraMove: Boolean) {
        if (selectedMarker != null) {
            selectedMarker!!.position = latLng
        } else {
            selectedMarker = googleMap!!.addMarker(MarkerOptions().position(latLng).icon(viewModel.selectedEntry?.let { MarkerIcons.getMarkerIcon(it.activityTypeId) }))
        }
        if (isCameraMove) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }

        if (viewModel.getFilterType() == FilterType.SEARCH) {
            viewModelBinding.mainToolbar.setTitleTextColor(ContextCompat.getColor(mActivity, ColorResources.black_common))
            if (title == null) {
                viewModel.reverseGeocode(latLng)
            } else {
                setSearchBarText(title)
            }
        }
    }

    /**
     * Wiping the map and the selection means the next selectLocation adds a fresh pin; entry
     * markers are removed as well.
     */
    override fun onClear() {

        setSearchBarText("")

        viewModelBinding.mapOverlay.isVisible = true
        selectedMarker = null
        googleMap!!.clear()
    }

    fun setSearchBarText(title: String?) {
        searchBarFragment?.setTitle(title)
    }

    fun tintLocationButton(selected: Boolean) {
        // The button's selected state records the current tint, so an unchanged state skips
        // rewrapping the drawable.
        if (viewModelBinding.focusLocationFab.isSelected == selected) {
            return
        }

        val tintList = AppCompatResources.getColorStateList(mActivity, if (selected) ColorResources.primary else ColorResources.reaction_text_color)
        val wrappedDrawable = DrawableCompat.wrap(viewModelBinding.focusLocationFab.drawable)
        DrawableCompat.setTintList(wrappedDrawable, tintList)
        viewModelBinding.focusLocationFab.setImageDrawable(wrappedDrawable)

        viewModelBinding.focusLocationFab.isSelected = selected
    }

    /**
     * Returns zero-area bounds containing just the given point.
     */
    fun boundsAround(latLng: LatLng): LatLngBounds {
        val initBuilder = LatLngBounds.Builder()
        initBuilder.include(latLng)
        return initBuilder.build()
    }

    /**
     * The location is written into the activity's own launching intent, which is then returned
     * with RESULT_OK before the activity finishes.
     */
    private fun finishWithLocation(location: LatLng?) {
        val intent = requireActivity().intent
        intent.putExtra(Const.EXTRA_ENTRY_LOCATION, location)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    companion object {

        /**
         * The bounds cover the full longitude range and latitudes within ±84.9°.
         */
        private val WORLD_BOUNDS = LatLngBounds(
            LatLng(-84.9, -180.0),  // SW bounds
            LatLng(84.9, 180.0) // NE bounds
        )

        /**
         * The location and name may be null; onCreateView handles a missing location and uses an
         * empty string when the name is missing.
         */
        fun newInstance(activityId: Int, location: LatLng?, locationName: String?): TripMapFragment {
            return TripMapFragment().apply {
                val args = Bundle()
                args.putInt(Const.EXTRA_TRIP_PICTURE_COLOR, activityId)
                args.putParcelable(Const.EXTRA_FINE_LOCATION, location)
                args.putString(Const.EXTRA_LOCATION_NAME, locationName)
                arguments = args
            }
        }
    }
}
