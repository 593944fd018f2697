/*
 * Shows a map with a heatmap of the picker items' image locations and lets the user pan it or jump
 * to a searched place, reporting the visible area to the shared view model. Items and the current
 * picture arrive as LiveData events. If the map is not ready yet, they are parked in
 * pendingItems/pendingPicture and replayed from onMapReady. User gestures and place jumps both end
 * in scheduleBoundsUpdate, which debounces posting the bounds. The MapView lifecycle is forwarded
 * by hand from the fragment callbacks, and the enter and exit reveals read their settings from the
 * arguments built in newInstance.
 */
package com.evrolor.image.ui.melrebex.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.image.callbacks.MelreBexItem
import app.image.glide.ImageUtil
import javax.inject.Inject
import app.picker.AbstractMelreBexViewModel
import app.places.GeoUtils
import app.places.PlaceAutocompleteContract
import app.res.ViewEvent
import app.res2.ColorResources
import app.ui.DimensionUtils
import app.ui.Logger
import app.ui.binding2.MapElementSearchBinding
import app.ui.binding2.MapMarkerBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.ui.melrebex.CircularAnimationUtil
import com.evrolor.image.ui.melrebex.CircularAnimationUtil.RevealAnimationSetting
import com.evrolor.image.ui.melrebex.BaseMelreBexActivity
import fragment.HiltFragmentBase
import extras.NullableParcelableBundleExtra
import extras.ParcelableBundleExtra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import androidx.core.view.ViewCompat
import ui.extensions.setGone
import ui.extensions.show

class MapElementSearchFragment : HiltFragmentBase(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Taken from the host activity, so it is shared with it. It is resolved on first access, and
     * the cast throws ClassCastException if the host is not a BaseMelreBexActivity.
     */
    internal val viewModel: AbstractMelreBexViewModel by lazy {
        (requireActivity() as BaseMelreBexActivity).viewModel
    }

    private var _binding: MapElementSearchBinding? = null
    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleMap: GoogleMap
    /**
     * Last visible region, captured after a user gesture or a place jump; the debounced job in
     * scheduleBoundsUpdate reads it when its delay ends.
     */
    private lateinit var latLngBounds: LatLngBounds
    /**
     * Kept together with heatmapOverlay so that new data is pushed into the existing overlay
     * instead of stacking another one.
     */
    private var heatmap: HeatmapTileProvider? = null
    private var heatmapOverlay: TileOverlay? = null
    private var pictureMarker: Marker? = null
    /**
     * Last searched place; once it leaves the visible bounds, its name label is hidden.
     */
    private var placeLatLng: LatLng? = null
    private var pendingItems: List<PickerElement>? = null
    private var pendingPicture: Picture? = null
    /**
     * Gates updateHeatmap and showPictureMarker; onDestroyView clears it so a recreated view waits
     * for a fresh map.
     */
    private var mapReady = false
    /**
     * Set by the dismiss button so the exit reveal converges on that button instead of the
     * original origin.
     */
    private var exitRequested = false
    private var cameraMovedByUser = false
    private var boundsJob: Job? = null
    private var pictureJob: Job? = null
    /**
     * Lets zoomToItems move the camera only for the first non-empty batch of coordinates.
     */
    private var boundsPending = true
    @Inject
    lateinit var imageUtil: ImageUtil
    override val screenName: String
        get() = "MapElementSearch"

    companion object {
        private val LOCATION_BOUNDS_KEY = NullableParcelableBundleExtra<LocationArea>("extra_location_bounds")
        private val ANIM_SETTINGS_KEY = ParcelableBundleExtra<RevealAnimationSetting>("extra_animation_settings")

        // Fragment arguments, stored in the bundle under the keys above
        private var Bundle.area: LocationArea? by LOCATION_BOUNDS_KEY
        private var Bundle.animSettings: RevealAnimationSetting by ANIM_SETTINGS_KEY

        /**
         * Also used by LayoutChangeListener to start the enter reveal.
         */
        fun getAnimSettingsFrom(bundle: Bundle) = bundle.animSettings
        fun getAreaFrom(bundle: Bundle) = bundle.area

        /**
         * The area may be null, in which case onMapReady leaves the camera where the map starts.
         */
        fun newInstance(animSettings: RevealAnimationSetting, area: LocationArea?) =
            MapElementSearchFragment().apply {
                arguments = Bundle().apply {
                    this.animSettings = animSettings
                    this.area = area
                }
            }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // True only when the move began with a user gesture; any other reason, including this
        // fragment's own camera calls, clears it, so onCameraIdle reacts only to panning and
        // pinching.
        cameraMovedByUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
    }

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * The view is never attached to a window, so it is measured with EXACTLY specs at 76×83 dp,
     * laid out at the origin and drawn into an ARGB_8888 bitmap that the marker icon uses.
     */
    private fun renderMarkerBitmap(markerView: View): Bitmap {
        markerView.measure(
            View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(requireContext(), 76), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(requireContext(), 83), View.MeasureSpec.EXACTLY)
        )
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        markerView.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onCameraIdle() {
        if (cameraMovedByUser) {
            // Only gesture-driven idles refresh the bounds; place jumps refresh them themselves in
            // moveToPlace.
            latLngBounds = mGoogleMap.projection.visibleRegion.latLngBounds
            Logger.logWarningTagged(
                "LatLngBound",
                "northEast:${latLngBounds.northeast} southWest:${latLngBounds.southwest}"
            )
            updateSearchTextVisibility()
            scheduleBoundsUpdate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MapElementSearchBinding.inflate(inflater, container, false)
        val flContainer = binding.root
        // The reveal needs the root's laid-out size, so it is deferred to the first layout change
        // rather than started here.
        flContainer.addOnLayoutChangeListener(LayoutChangeListener(flContainer, this))

        // Asks for the window insets to be dispatched to the root before returning it.
        return flContainer.apply { ViewCompat.requestApplyInsets(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is destroyed before the binding is dropped. The fields below are reset
        // because they belong to the map that goes away with it.
        binding.map.onDestroy()
        _binding = null
        mapReady = false
        heatmap = null
        heatmapOverlay = null
        pictureMarker = null
    }

    override fun onLowMemory() {
        // Null-safe because this callback is not tied to the view's lifetime.
        _binding?.map?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        // The map is paused before the fragment and resumed after it, mirroring the lifecycle
        // order.
        binding.map.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered while the view is created, before the fragment is started, as
        // registerForActivityResult requires.
        val placeLauncher =
            registerForActivityResult(PlaceAutocompleteContract()) { placeResult -> handlePlaceResult(placeResult) }
        binding.dismissFab.setOnClickListener { onBackClick(it) }
        // Observed with viewLifecycleOwner so that the callbacks stop once the binding is nulled.
        viewModel.itemsLive.observe(viewLifecycleOwner) { onImagesLoaded(it) }
        viewModel.visiblePictureLive.observe(viewLifecycleOwner) { onPictureLoaded(it) }

        binding.searchLocationCard.setOnClickListener { launchWithReveal(placeLauncher, it) }
        // MapView.onCreate has to run before getMapAsync; onMapReady then completes the setup.
        binding.map.onCreate(savedInstanceState)
        binding.map.getMapAsync(this)
    }

    private fun handlePlaceResult(placeResult: PlaceAutocompleteContract.PlaceResult?) {
        if (placeResult != null) {
            moveToPlace(placeResult)
        }
    }

    private fun onBackClick(it: View) {
        exitRequested = true
        requireActivity().onBackPressed()
    }

    private fun onImagesLoaded(
        event: ViewEvent<List<PickerElement>>,
    ) {
        // Only acts when consume() yields a value.
        event.consume()?.let { updateHeatmap(it) }
    }

    private fun onPictureLoaded(
        event: ViewEvent<Picture>,
    ) {
        event.consume()?.let { showPictureMarker(it) }
    }

    private fun launchWithReveal(
        placeLauncher: ActivityResultLauncher<Unit>,
        v: View,
    ) {
        // Clip-reveals the autocomplete screen from a zero-sized rectangle at the search card's
        // top-left corner.
        val options = ActivityOptionsCompat.makeClipRevealAnimation(
            binding.searchLocationCard,
            0,
            0,
            0,
            0
        )
        placeLauncher.launch(Unit, options)
    }

    private fun moveToPlace(placeResult: PlaceAutocompleteContract.PlaceResult) {
        placeLatLng = LatLng(placeResult.latitude, placeResult.longitude)
        binding.locationName.text = placeResult.name
        binding.locationName.show()
        // Fixed zoom 12 around the chosen place.
        mGoogleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    placeResult.latitude,
                    placeResult.longitude
                ), 12f
            )
        )
        // moveCamera applies at once, so the projection already reflects the new view. The update
        // is scheduled here directly because this programmatic move does not set
        // cameraMovedByUser.
        latLngBounds = mGoogleMap.projection.visibleRegion.latLngBounds
        scheduleBoundsUpdate()
    }

    private fun scheduleBoundsUpdate() {
        // Debounce: for idle events 100 ms apart, each new call cancels the pending job, so only
        // the last one posts, 400 ms after it.
        boundsJob?.cancel()
        boundsJob = lifecycleScope.launch {
            delay(400L)
            viewModel.postLocationArea(LocationArea(latLngBounds))
            // The picture marker is removed only after the new area has been posted.
            pictureMarker?.remove()
        }
    }

    private fun zoomToItems(items: List<LatLng>) {
        // The flag is cleared before the size check, so a first batch with one point uses up the
        // auto-zoom without moving the camera.
        if (!boundsPending) {
            return
        }
        boundsPending = false
        if (items.size < 2) {
            return
        }

        val bounds = GeoUtils.boundsOfPoints(items)
        // Fits all points with 100 px padding on each side.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    private fun updateHeatmap(items: List<PickerElement>) {
        if (!mapReady) {
            pendingItems = items
            return
        }
        // Keeps only elements whose image is a SystemImage and maps each one to its lat/lng.
        val coords = items.filterIsInstance<MelreBexItem.ElementSource>()
            .flatMap { it.elements }
            .asSequence()
            .filter { it.protoElement.image is SystemImage }
            .map { it.protoElement.image as SystemImage }
            .map { LatLng(it.lat, it.lng) }
            .toList()
        // An empty result leaves any existing heatmap and boundsPending untouched.
        if (coords.isEmpty()) {
            return
        }

        val colors = intArrayOf(ContextCompat.getColor(requireContext(), ColorResources.secondary), ContextCompat.getColor(requireContext(), ColorResources.purple_loading))
        // Gradient from the secondary color at 10 % intensity to purple_loading at full intensity.
        val startPoints = floatArrayOf(0.1f, 1f)
        var provider = heatmap
        var overlay = heatmapOverlay

        // If the heatmap already exists, only its data is replaced and the cached tiles are
        // cleared so they redraw.
        if (overlay != null && provider != null) {
            provider.setData(coords)
            overlay.clearTileCache()
        } else {
            provider = HeatmapTileProvider.Builder()
                .radius(30)
                .gradient(Gradient(colors, startPoints))
                .data(coords)
                .build()
            heatmap = provider

            overlay = mGoogleMap.addTileOverlay(TileOverlayOptions().tileProvider(provider))
            heatmapOverlay = overlay
        }

        zoomToItems(coords)
    }

    private fun showPictureMarker(picture: Picture) {
        if (!mapReady) {
            pendingPicture = picture
            return
        }
        // Removes the previous marker and cancels a still-running load, so only the latest picture
        // ends up on the map.
        pictureMarker?.remove()
        pictureJob?.cancel()
        // Inflation and image loading run on the IO dispatcher.
        pictureJob = lifecycleScope.launch(context = Dispatchers.IO) {
            val markerView = MapMarkerBinding.inflate(layoutInflater, null, false)
            markerView.image.setImageBitmap(
                picture.loadImage(
                    imageUtil,
                    ImageUtil.ImageFormat.FORMAT_RET_PROFILE
                )
            )

            // Rendering the bitmap, adding the marker and moving the camera run on the main
            // thread.
            withContext(Dispatchers.Main) {

                val markerBitmap = renderMarkerBitmap(markerView.root)
                pictureMarker = mGoogleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(picture.metadata.lat, picture.metadata.lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                )
                mGoogleMap.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            picture.metadata.lat,
                            picture.metadata.lng
                        )
                    )
                )
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        mGoogleMap = map
        mapReady = true
        // Reserves 12 dp at the bottom of the map.
        map.setPadding(0, 0, 0, DimensionUtils.dpToPx(requireContext(), 12))
        map.uiSettings.apply {
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isIndoorLevelPickerEnabled = false
        }

        map.setOnCameraIdleListener(this)
        map.setOnCameraMoveStartedListener(this)
        // A null listener keeps the default marker click handling.
        map.setOnMarkerClickListener(null)

        // Restores the area passed in the arguments, with no padding.
        getAreaFrom(requireArguments())?.let {
            mGoogleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(it.latLngBounds, 0)
            )
        }
        // Replays the data that arrived before the map was ready, then clears it so it is applied
        // only once.
        pendingItems?.let {
            updateHeatmap(it)
            pendingItems = null
        }
        pendingPicture?.let {
            showPictureMarker(it)
            pendingPicture = null
        }
    }

    fun runRevealAnimation() {
        // On dismiss, the reveal is centered on the FAB. For example, x = 900 and width = 112 give
        // 900 + 56 = 956, and toInt truncates any fraction. Width and height still come from the
        // original settings.
        val animSettings = if (exitRequested) RevealAnimationSetting(
            (binding.dismissFab.x + binding.dismissFab.width / 2).toInt(),
            (binding.dismissFab.y + binding.dismissFab.height / 2).toInt(),
            getAnimSettingsFrom(requireArguments()).width,
            getAnimSettingsFrom(requireArguments()).height
        ) else {
            getAnimSettingsFrom(requireArguments())
        }
        val view = requireView()
        CircularAnimationUtil.startExitReveal(view, animSettings) {
            viewModel.updateAllowEmptySelection(false)
        }
    }

    private fun updateSearchTextVisibility() {
        // Without a searched place there is no label to manage. The label is hidden here but never
        // shown again; only moveToPlace shows it.
        val currentLatLng = placeLatLng ?: return

        if (!latLngBounds.contains(currentLatLng)) {
            binding.locationName.setGone()
        }
    }

    /**
     * Parcelable wrapper for the bounds, stored in the fragment arguments and posted to the view
     * model.
     */
    @Parcelize
    class LocationArea(val latLngBounds: LatLngBounds) : Parcelable
}
