/*
 * Lets the user place, remove and frame map pins, then returns the resulting bounds and pins to
 * the caller through MapSelectionContract as a parcelable MapElementData. When the MapView reports
 * the map ready, setupMap waits for layout, loads any pins from the launching intent and enters
 * pin mode. Place search switches to place mode, which clears the map and centers on the chosen
 * place; Done then returns to pin mode with that point added. The markers list mirrors the pins on
 * the map, and mapEditData carries pin positions across a mode switch. Saving projects the card
 * area on screen to coordinates.
 */
package com.evrolor.map.ui.article_map

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.hilt.articlemap.HiltArticleMapBaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import common.R
import articlemap.ArticleMapBinding
import app.ui.DimensionUtils
import ui.extensions.setGone
import ui.extensions.show
import extras.NullableParcelableIntentExtra
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.places.GeoUtils
import app.places.PlaceAutocompleteContract
import app.places.PlaceAutocompleteContract.PlaceResult

class ArticleMapActivity : HiltArticleMapBaseActivity(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    /**
     * googleMap and mode are first set in onMapReady and in the setupMap and setMode calls it
     * makes, so code that touches them must run after the map is ready.
     */
    private lateinit var binding: ArticleMapBinding
    private lateinit var googleMap: GoogleMap
    private lateinit var mode: EditMode

    /**
     * Pending job for the remove-hint animation. Each updateCardVisibility call cancels it, so an
     * earlier show or hide cannot finish after a later one.
     */
    private var mapJob: Job? = null
    /**
     * Live markers on the map, in insertion order. Removal, saving and camera fitting all read
     * this list.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * Pin positions kept across a switch to place mode, because that mode clears the map. It is
     * seeded from the intent in setupMap.
     */
    private var mapEditData: MapEditData? = null
    private val mapPadding by lazy { DimensionUtils.dpToPx(this, 32) }
    /**
     * Built once, when the first marker is added, and shared by every pin icon.
     */
    private val baseBitmap by lazy { setupBaseBitmap() }
    /**
     * Public so that MapLoadedListener can set it. While it is false, saving closes the screen
     * without a result.
     */
    var hasChanges: Boolean = false

    /**
     * Pin as stored in a map element. Fields are written and read in the order lat, lng,
     * categoryId, and both sides must keep that order.
     */
    data class ArticleMarker(val lat: Double, val lng: Double, val categoryId: Int) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(lat)
            parcel.writeDouble(lng)
            parcel.writeInt(categoryId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ArticleMarker> {
            override fun createFromParcel(parcel: Parcel): ArticleMarker {
                return ArticleMarker(parcel)
            }

            override fun newArray(size: Int): Array<ArticleMarker?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class MapElementData(
        val id: Int?,
        val latMin: Double,
        val latMax: Double,
        val lngMin: Double,
        val lngMax: Double,
        val widthHeightRatio: Double,
        val markers: List<ArticleMarker>,
        val mapStyleKey: String?,
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them: id flag and id, four
         * bounds, the ratio, a marker count followed by that many markers, then the nullable style
         * key. For example, id 7 with two pins is read as 1, 7, five doubles, 2, two markers, key.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            mutableListOf<ArticleMarker>().apply {
                repeat(parcel.readInt()) {
                    add(ArticleMarker.createFromParcel(parcel))
                }
            },
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading flag tells whether an id follows
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeDouble(latMin)
            parcel.writeDouble(latMax)
            parcel.writeDouble(lngMin)
            parcel.writeDouble(lngMax)
            parcel.writeDouble(widthHeightRatio)
            // The count tells the reader how many markers to read back.
            parcel.writeInt(markers.size)
            markers.forEach { marker ->
                marker.writeToParcel(parcel, flags)
            }
            parcel.writeString(mapStyleKey)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MapElementData> {
            override fun createFromParcel(parcel: Parcel): MapElementData {
                return MapElementData(parcel)
            }

            override fun newArray(size: Int): Array<MapElementData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * PinMode shows and edits pins and may add one at position. PlaceMode hides the pins for a
     * while and centers on a searched point.
     */
    private sealed class EditMode {
        class PinMode(val position: LatLng?) : EditMode()
        class PlaceMode(val point: LatLng) : EditMode()
    }

    private data class MapEditData(val markerPoints: List<LatLng>)

    /**
     * Starts this activity with optional existing map data and yields the edited data, or null
     * when the user leaves without saving.
     */
    class MapSelectionContract : ActivityResultContract<MapElementData?, MapElementData?>() {
        override fun createIntent(context: Context, input: MapElementData?): Intent {
            return buildIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): MapElementData? {
            if (resultCode != Activity.RESULT_OK) return null
            // On RESULT_OK the extra is required: a null intent or a missing extra throws
            // NullPointerException here.
            return intent?.mapElementData!!
        }

        fun buildIntent(context: Context, input: MapElementData?): Intent {
            val intent = Intent(context, ArticleMapActivity::class.java)
            // With no input the extra is left out, and setupMap treats that as a new map.
            if (input != null) {
                intent.mapElementData = input
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArticleMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        trackingHelper.trackScreen("MapAddEdit")
        // MapView needs each lifecycle call forwarded, which the overrides below do. The map
        // itself arrives later, in onMapReady.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        binding.cardDone.setOnClickListener {
            // In place mode, Done takes the current camera center as the new pin, so the user
            // positions it by panning under the fixed edit marker. In pin mode, Done saves.
            when (mode) {
                is EditMode.PlaceMode -> {
                    val point = googleMap.cameraPosition.target
                    setMode(EditMode.PinMode(point))
                }
                is EditMode.PinMode -> saveAndFinish()
            }
        }
        binding.cardAdd.setOnClickListener {
            launchPlaceSearch()
        }
        binding.fabDismiss.setOnClickListener {
            finish()
        }
        // Caps both hint texts at the screen width minus 144dp. On a 1080px screen at density 3
        // that is 1080 - 432 = 648px.
        val tapWidth = DimensionUtils.dpToPx(this, 144)
        val screenWidth = resources.displayMetrics.widthPixels
        binding.tvTapToRemove.maxWidth = screenWidth - tapWidth
        binding.tvLongTapToAdd.maxWidth = screenWidth - tapWidth
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        // Cancels any pending hint animation so that it does not touch views after destruction.
        mapJob?.cancel()
        super.onDestroy()
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    private fun launchPlaceSearch() {
        placeSearchLauncher.launch(Unit)
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity starts. A null result, such as a cancelled search, is ignored.
     */
    private val placeSearchLauncher =
        registerForActivityResult(PlaceAutocompleteContract()) { place ->
            if (place != null) {
                onPlaceSelected(place)
            }
        }

    private fun onPlaceSelected(place: PlaceResult) {
        val placeResult = LatLng(place.latitude, place.longitude)
        setMode(EditMode.PlaceMode(placeResult))
    }

    /**
     * Tints the padding-free marker drawable dark gray, rasterizes it and scales it to 32x36dp, so
     * every pin has a fixed size whatever the drawable's intrinsic size.
     */
    private fun setupBaseBitmap(): Bitmap {
        val markerHeight = DimensionUtils.dpToPx(this, 36)
        val markerWidth = DimensionUtils.dpToPx(this, 32)
        val noPaddingDrawable =
            ContextCompat.getDrawable(this, R.drawable.icon_marker_without_padding)!!
        noPaddingDrawable.setTint(ContextCompat.getColor(this, R.color.dark_gray))
        val resizedBitmap = noPaddingDrawable.toBitmap()
        val scaledBitmap =
            Bitmap.createScaledBitmap(resizedBitmap, markerWidth, markerHeight, true)

        val baseDrawable: Drawable = BitmapDrawable(resources, scaledBitmap)
        return baseDrawable.toBitmap()
    }

    /**
     * Shows the tap-to-remove hint while any pin exists and hides it otherwise. Showing expands
     * both layouts at once and, 200ms later, fades the text in over 150ms. Hiding fades the text
     * out over 250ms at once and collapses the layouts after 150ms, so the fade starts before the
     * space shrinks. launch runs on the activity's coroutine scope.
     */
    private fun updateCardVisibility() {
        mapJob?.cancel()
        val updateAnimation = 150L
        val addAnimation = (updateAnimation + 100)
        if (markers.isNotEmpty()) {
            binding.helTapToRemove.expand(true)
            binding.velTapToRemove.expand(true)

            mapJob = launch {
                delay(200)
                ObjectAnimator.ofFloat(binding.tvTapToRemove, "alpha", 1f).apply {
                    duration = updateAnimation
                    start()
                }
            }
        } else {
            mapJob = launch {
                delay(150)
                binding.velTapToRemove.collapse(true)
                binding.helTapToRemove.collapse(true)
            }
            ObjectAnimator.ofFloat(binding.tvTapToRemove, "alpha", 0f).apply {
                duration = addAnimation
                start()
            }
        }
    }

    /**
     * Removal asks for confirmation in a dialog that back or an outside tap cannot dismiss.
     * Returning true consumes the click, so the map skips its default marker behavior. After
     * removal the camera refits to the remaining pins without animation.
     */
    override fun onMarkerClick(clickedMarker: Marker): Boolean {
        AlertDialog.Builder(this)
            .setMessage(R.string.preview_map_pin_remove_question)
            .setPositiveButton(R.string.main_yes) { _, _ ->
                clickedMarker.remove()
                markers.remove(clickedMarker)
                updateCardVisibility()
                hasChanges = true
                fitCameraToMarkers(animate = false)
            }
            .setNegativeButton(R.string.main_no, null)
            .setCancelable(false)
            .show()
        return true
    }

    /**
     * Seeds mapEditData from the intent's pins, then enters pin mode once contentLayout has real
     * dimensions. Existing data is framed to its stored bounds, which needs the measured size; a
     * new map is marked changed so that Done returns a result even without edits. If layout has
     * not happened yet, the same work runs on the first layout change, and the listener removes
     * itself so it runs only once.
     */
    private fun setupMap() {
        val initialLatLngList = intent.mapElementData?.markers?.map { LatLng(it.lat, it.lng) } ?: emptyList()
        mapEditData = MapEditData(initialLatLngList)

        if (binding.contentLayout.isLaidOut && !binding.contentLayout.isLayoutRequested) {
            if (intent.mapElementData != null) {
                setMode(EditMode.PinMode(null))
                fitMapToBoundingBox(intent.mapElementData!!)
            } else {
                hasChanges = true
                setMode(EditMode.PinMode(null))
            }
            // After the map finishes loading, MapLoadedListener marks the state as changed.
            googleMap.setOnMapLoadedCallback(MapLoadedListener(this))
        } else {
            binding.contentLayout.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)

                    if (intent.mapElementData != null) {
                        setMode(EditMode.PinMode(null))
                        fitMapToBoundingBox(intent.mapElementData!!)
                    } else {
                        hasChanges = true
                        setMode(EditMode.PinMode(null))
                    }
                    googleMap.setOnMapLoadedCallback(MapLoadedListener(this@ArticleMapActivity))
                }
            })
        }
    }

    /**
     * PinMode re-adds every position in mapEditData without clearing the map first. It therefore
     * relies on the map being empty, as it is at setup or after PlaceMode has cleared it.
     */
    private fun setMode(mode: EditMode) {
        this.mode = mode
        binding.cardDone.show()
        if (mode is EditMode.PlaceMode) {
            googleMap.setOnMapLongClickListener(null)
            binding.cardInfo.setGone()
            binding.cardAdd.setGone()
            binding.txtButtonTitle.setText(R.string.preview_map_add_pin)
            // Snapshot the current pins before clearing, so the next PinMode can restore them.
            mapEditData = MapEditData(markerPoints = markers.map { it.position })
            googleMap.clear()
            markers.clear()
            binding.ivEditMarker.show()
            // A single non-animated point moves the camera to zoom 13 on the place.
            fitCameraToPoints(
                points = listOf(mode.point),
                animate = false
            )
        } else if (mode is EditMode.PinMode) {
            binding.cardAdd.show()
            binding.cardInfo.show()
            binding.txtButtonTitle.setText(R.string.preview_map_save_map)
            binding.ivEditMarker.setGone()
            // A long press adds a pin. Place mode removes this listener.
            googleMap.setOnMapLongClickListener { point ->
                hasChanges = true
                addMarker(point, animate = true)
            }

            mapEditData?.markerPoints?.forEach { point ->
                addMarker(point, animate = false)
            }
            // A point chosen in place mode is added last, after the restored pins, and counts as a
            // change.
            val newPoint = mode.position
            if (newPoint != null) {
                addMarker(newPoint, animate = true)
                hasChanges = true
            }
        }
    }

    /**
     * The return inside run exits saveAndFinish itself, so the screen closes without a result when
     * nothing changed.
     */
    private fun saveAndFinish() {
        run {
            if (!hasChanges) {
                finish()
                return
            }
        }
        // Screen corners of cardArea, built from its position and size, are projected to
        // coordinates. GeoUtils.boundsFromCorners gets the two latitudes and two longitudes, and
        // its southwest and northeast corners become the stored bounds.
        val topLeft = Point(binding.cardArea.x.toInt(), binding.cardArea.y.toInt())
        val bottomRight = Point((binding.cardArea.x + binding.cardArea.width).toInt(),
            (binding.cardArea.y + binding.cardArea.height).toInt())

        val topLeftCorner = googleMap.projection.fromScreenLocation(topLeft).latitude
        val bottomRightCorner = googleMap.projection.fromScreenLocation(bottomRight).latitude
        val topRightY = googleMap.projection.fromScreenLocation(topLeft).longitude
        val bottomLeftY = googleMap.projection.fromScreenLocation(bottomRight).longitude
        val bounds = GeoUtils.boundsFromCorners(topLeftCorner, bottomRightCorner, topRightY, bottomLeftY)
        // An existing element keeps its id, ratio and style key. A new one takes its ratio from
        // the map view: 1080 by 720 px gives 1.5. Every saved pin gets category 0.
        val oldData = intent.mapElementData
        val mapElementData = MapElementData(
            id = oldData?.id,
            latMin = bounds.southwest.latitude,
            latMax = bounds.northeast.latitude,
            lngMin = bounds.southwest.longitude,
            lngMax = bounds.northeast.longitude,
            widthHeightRatio = oldData?.widthHeightRatio ?: run {
                val mapWidth = binding.mapView.width
                val mapHeight = binding.mapView.height
                mapWidth.toDouble() / mapHeight
            },
            markers = markers.map {
                ArticleMarker(it.position.latitude, it.position.longitude, 0)
            },
            mapStyleKey = oldData?.mapStyleKey
        )
        // The result is written into the launching intent and that intent is returned, so any
        // other extras on it travel back too.
        intent.mapElementData = mapElementData
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Finds the largest box with the stored width/height ratio that fits in contentLayout minus
     * mapPadding on each side. It shapes cardArea to that ratio and moves the camera without
     * animation so the stored bounds fill the box. With a 1080x1600 layout and 84px padding, the
     * free area is 912x1432; a ratio of 1.5 exceeds 912/1432, so baseW is 912, baseH is 608 and
     * the dimension ratio is 150:100.
     */
    private fun fitMapToBoundingBox(boundingBox: MapElementData) {
        val cardLayoutWidth = binding.contentLayout.width
        val cardLayoutHeight = binding.contentLayout.height
        val ratio = boundingBox.widthHeightRatio
        val baseW: Int
        val baseH: Int

        if (ratio > (cardLayoutWidth - mapPadding * 2).toDouble() / (cardLayoutHeight - mapPadding * 2)) {
            baseW = cardLayoutWidth - mapPadding * 2
            baseH = (baseW / ratio).toInt()
        } else {
            baseH = cardLayoutHeight - mapPadding * 2
            baseW = (baseH * ratio).toInt()
        }

        val params = binding.cardArea.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "${(ratio * 100).toInt()}:100"
        binding.cardArea.layoutParams = params
        binding.cardArea.show()
        val bounds = GeoUtils.boundsFromCorners(
            boundingBox.latMin,
            boundingBox.latMax,
            boundingBox.lngMin,
            boundingBox.lngMax
        )
        val update =
            CameraUpdateFactory.newLatLngBounds(bounds, baseW, baseH, 0)
        googleMap.moveCamera(update)
    }

    /**
     * Anchoring at the bottom center puts the pin's tip on the point. Only markers the map
     * actually created are tracked, but the camera is refit either way.
     */
    private fun addMarker(point: LatLng, animate: Boolean) {
        val marker = googleMap.addMarker(
            MarkerOptions()
                .position(point)
                .anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(baseBitmap))
        )
        if (marker != null) {
            markers.add(marker)
            updateCardVisibility()
        }
        fitCameraToMarkers(animate)
    }

    private fun fitCameraToMarkers(animate: Boolean) {
        val points = markers.map { it.position }
        fitCameraToPoints(points, animate)
    }

    /**
     * With no animation an empty list does nothing. An animated single point is ignored, so a
     * first long-pressed pin does not move the camera; a non-animated one gets zoom 13. Several
     * points are fitted inside cardArea when it is visible, else inside contentLayout, with
     * padding of a fifth of the smaller side: a 1000x600 area gives min(200, 120) = 120px.
     */
    private fun fitCameraToPoints(points: List<LatLng>, animate: Boolean) {
        if (!animate && points.isEmpty()) return
        if (points.size == 1 && animate) return
        if (points.size == 1) {
            val update =
                CameraUpdateFactory.newLatLngZoom(points.first(), 13f)
            googleMap.animateCamera(update)
        } else {
            val builder = LatLngBounds.Builder()
            points.forEach {
                builder.include(it)
            }
            val bounds = builder.build()
            val cardLayoutWidth = if (binding.cardArea.visibility == View.VISIBLE) binding.cardArea.width else binding.contentLayout.width
            val cardLayoutHeight = if (binding.cardArea.visibility == View.VISIBLE) binding.cardArea.height else binding.contentLayout.height
            val smallestDimension = min(cardLayoutWidth / 5, cardLayoutHeight / 5)
            val update = CameraUpdateFactory.newLatLngBounds(
                bounds,
                cardLayoutWidth,
                cardLayoutHeight,
                smallestDimension
            )
            // Any exception from animateCamera is recorded along with the width, height and
            // padding used, and the activity carries on.
            try {
                googleMap.animateCamera(update)
            } catch (e: Exception) {
                loggingHelper.setCustomKeyInt("widthInPixels", cardLayoutWidth)
                loggingHelper.setCustomKeyInt("heightInPixels", cardLayoutHeight)
                loggingHelper.setCustomKeyInt("paddingInPixels", smallestDimension)
                loggingHelper.recordException(e)
            }
        }
    }

    /**
     * A bottom padding of 12dp shrinks the map's usable area from below. Rotation and tilt
     * gestures are off, so the user cannot rotate or tilt the camera. setupMap runs last because
     * it needs googleMap.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.setPadding(
            0,
            0,
            0,
            DimensionUtils.dpToPx(this, 12)
        )
        googleMap.uiSettings.run {
            isMapToolbarEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
        }
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.setOnMarkerClickListener(this)
        setupMap()
    }

    private companion object {
        /**
         * Delegated extension property over one intent extra, shared by the contract and the
         * activity, so reads and writes use the same key and Parcelable type.
         */
        private val MAP_ELEMENT_DATA_KEY = NullableParcelableIntentExtra<MapElementData>("extra_map_element_data")

        private var Intent.mapElementData: MapElementData? by MAP_ELEMENT_DATA_KEY
    }
}
