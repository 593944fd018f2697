/*
 * Shows the device's gallery images in a grid and turns taps, camera captures, filters and smart
 * suggestions into picker selections. The activity-scoped `sourceViewModel` loads images,
 * suggestions and filter results, and the picker `viewModel` holds the selection. `onViewCreated`
 * hands over the sync helper, seeds pending images, registers the camera launcher and asks for
 * media permissions; each permission callback path ends in `refreshPermissionState`, which
 * restarts the image load. `onPostViewCreated` connects the observers and the scroll listener.
 * `onResume` and `onPause` register and release the new-picture receiver and loader as a pair, and
 * `refreshSource` reloads data, applying a pending smart suggestion first.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.ui.melrebex.BaseMelreBexActivity
import extras.NullableStringBundleExtra
import injection.InjectableSystemPhotoPickerFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.image.glide.MediaStoreLoaderCallbacks
import app.ui.Logger
import app.media.ImagePickerHelper
import app.media.MediaPermissions
import app.media.MediaStoreHelper
import app.picker.AbstractMelreBexViewModel
import picker.RationaleDialog
import app.image.callbacks.MelreBexItem
import results.registerResultCallbacks
import ui.extensions.animateAlpha
import ui.extensions.setGone
import ui.extensions.setInvisible
import javax.inject.Inject

class SystemPhotoPickerFragment : InjectableSystemPhotoPickerFragment() {

    /**
     * Obtained through `activityViewModels`, so this instance is shared with the host activity
     * rather than owned by the fragment.
     */
    override val sourceViewModel: SystemImagePickerViewModel by activityViewModels()
    /**
     * Holds the running filter application so a newer filter event can cancel it before starting
     * its own.
     */
    private var filterJob: Job? = null

    @Inject
    lateinit var photoPermissionHelper: MediaPermissions

    @Inject
    lateinit var mediaStoreHelper: MediaStoreHelper

    /**
     * Lazy because `requireContext()` only works once the fragment is attached; it is first used
     * in `onViewCreated`.
     */
    private val cameraCaptureHelper: ImagePickerHelper by lazy {
        ImagePickerHelper(requireContext())
    }
    /**
     * Assigned in `onViewCreated`, so `onUploadUnavailable` must not run before the view is
     * created.
     */
    private lateinit var takePictureResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Each picture delivered by the loader callbacks switches the picker to single selection and
     * toggles that picture's element.
     */
    private val pickerAdapter: MediaStoreLoaderCallbacks by lazy {
        MediaStoreLoaderCallbacks(requireContext(), loggingHelper, mediaStoreHelper) { picture ->
            viewModel.selectionType = AbstractMelreBexViewModel.SelectionType.Single
            viewModel.toggleElement(sourceViewModel.createElement(picture))
        }
    }
    /**
     * Handles only the `extra_new` action. It copies the uri and path extras into the loader
     * arguments, skipping any that are absent, then restarts loader 1033 so the loader callbacks
     * can pick up the new picture.
     */
    private val pictureReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("extra_new" == intent.action) {
                    val data = Bundle().apply {
                        intent.getStringExtra("extra_selected_pic_uri")?.also {
                            putString("extra_selected_pic_uri", it)
                        }
                        intent.getStringExtra(CommonConst.EXTRA_SELECTED_PIC_PATH)?.also {
                            putString(CommonConst.EXTRA_SELECTED_PIC_PATH, it)
                        }
                    }
                    LoaderManager.getInstance(this@SystemPhotoPickerFragment)
                        .restartLoader(1033, data, pickerAdapter)
                }
            }
        }
    }
    /**
     * Last adapter position reported from scrolling; -1 means nothing has been reported yet.
     */
    private var lastVisiblePosition = -1

    override fun requestAccess() {
        photoPermissionHelper.clearPermissionState()
    }

    /**
     * Shows the "add photos" prompt when image permission is missing. When images are allowed but
     * videos are pickable and video read access is missing, it shows the video request as well.
     * After that it cancels the previous load before starting a new one, so two loads never fill
     * the adapter at once.
     */
    fun refreshPermissionState() {
        if (!photoPermissionHelper.hasImagePermissions(requireContext())) {
            adapter.setPermissionState(showAddPhotos = true)
        } else if (!photoPermissionHelper.hasVideoReadPermissions(requireContext()) && sourceViewModel.canPickVideos()) {
            adapter.setPermissionState(showAddPhotos = true, showVideoRequest = true)
        }

        mediaStoreHelper.updateSyncState(requireContext(), false)
        viewModel.postLoading(false)
        adapter.reset()
        dataJob?.cancel()
        dataJob = sourceViewModel.loadImagesAsync()
    }

    /**
     * Shows the rationale dialog when the platform asks for an explanation; otherwise it clears
     * the stored permission state.
     */
    override fun onPermissionButtonClicked() {
        if (photoPermissionHelper.shouldShowPermissionRationale(requireActivity())) {
            val rationaleDialog = RationaleDialog.newInstance()
            rationaleDialog.show(childFragmentManager, rationaleDialog.tag)
        } else {
            photoPermissionHelper.clearPermissionState()
        }
    }

    /**
     * Each show or hide re-checks read access, so the permission button appears if access was
     * revoked while the fragment was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (photoPermissionHelper.hasImageReadPermissions(requireContext()).not()) {
            showPermissionButton()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the receiver registration in `onResume`; unregistering a receiver that is
        // not registered throws, so the two must stay balanced.
        LoaderManager.getInstance(this).destroyLoader(1033)
        requireContext().unregisterReceiver(pictureReceiver)
    }

    override fun onResume() {
        super.onResume()

        // `RECEIVER_NOT_EXPORTED` limits delivery of `extra_new` to broadcasts from this app.
        IntentFilter().also { intentFilter ->
            intentFilter.addAction("extra_new")
            ContextCompat.registerReceiver(
                requireActivity(),
                pictureReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // Reloads once after returning from settings, then clears the flag so later resumes skip
        // the reload.
        if (sourceViewModel.wentToSettings) {
            refreshPermissionState()
            sourceViewModel.wentToSettings = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sync helper is handed over before the base class and onPostViewCreated observe it.
        sourceViewModel.initImageSync((requireActivity() as BaseMelreBexActivity).smartImageSyncHelper)
        super.onViewCreated(view, savedInstanceState)

        // Only selected elements backed by a `SystemImage` are passed on; the safe cast drops
        // other image types.
        sourceViewModel.setPendingImage(viewModel.selectedElements.mapNotNull { it.protoElement.image as? SystemImage })
        // Activity result launchers must be registered before the fragment reaches STARTED, which
        // is why this runs here.
        takePictureResultLauncher = cameraCaptureHelper.registerPicker(this)

        // Both the granted path and `onResult` call `refreshPermissionState`, so the grid reloads
        // after the request completes; a denial is only tracked.
        photoPermissionHelper.requestPermissions(
            fragment = this,
            withVideo = sourceViewModel.canPickVideos(),
            onGranted = {
                trackingHelper.trackEventWithProperties(
                    CommonConst.ANALYTICS_ACTION_ACCESS,
                    CommonConst.ANALYTICS_LABEL_PHOTO_GRANTED,
                    mapOf("source" to "photo_picker")
                )
                refreshPermissionState()
            },
            onDenied = {
                trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_PHOTO_DENIED)
            },
            onResult = { refreshPermissionState() },
        )
    }

    override fun onPickerUnavailable() {
        photoPermissionHelper.clearPermissionState()
    }

    override fun onPostViewCreated() {
        // Copies the selection mode from the activity's view model before any loading begins.
        sourceViewModel.melreBexMode = (requireActivity() as BaseMelreBexActivity).viewModel.melreBexMode

        sourceViewModel.imageSelectionLiveData.observe(viewLifecycleOwner) { image ->
            binding.recyclerView.post {
                val melreBexItem =
                    PickerElement(style = viewModel.defaultStyle, picture = image!!)
                val position = adapter.indexOf(melreBexItem)

                if (position != -1) {
                    (binding.recyclerView.layoutManager as GridLayoutManager)
                        .scrollToPositionWithOffset(position, SCROLL_OFFSET)
                }

                viewModel.onScrolledToImage()
            }
        }
        sourceViewModel.albumEvent().observe(viewLifecycleOwner) { event ->
            event.consume()?.also {
                adapter.sendUpdate(it)
            }
        }
        sourceViewModel.newElementEvents.observe(viewLifecycleOwner) { event ->
            event.consume()?.also {
                adapter.addCameraPhoto(it as PickerElement)
            }
        }
        sourceViewModel.suggestionsLiveData.observe(viewLifecycleOwner) { event ->
            event.consume()?.also {
                Logger.logDebugTagged("SmartSuggestions", "suggestion observed imageCount:${it.uniqueCount}")
                adapter.sendSuggestion(it)
            }
        }

        // Reports the image at the top of the grid while the user scrolls vertically. The cast to
        // `LinearLayoutManager` works because `GridLayoutManager` extends it.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!sourceViewModel.isScrollTrackingEnabled()) {
                    return
                }

                if (dy == 0) return
                val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

                var currentVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
                // When no first position is available, the last visible position is used as a
                // fallback.
                if (currentVisiblePosition == RecyclerView.NO_POSITION) {
                    currentVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                }

                // For example, small scrolls that keep item 12 on top return here; reaching item
                // 15 stores 15 and reports its image.
                if (currentVisiblePosition == lastVisiblePosition) return
                lastVisiblePosition = currentVisiblePosition

                val itemPicker = adapter.getItem(lastVisiblePosition)

                // A group item reports its best element; any other item type returns without
                // reporting, although its position is already stored.
                val image = when (itemPicker) {
                    is MelreBexItem.ElementItem -> {
                        itemPicker.element.protoElement.image!! as SystemImage
                    }
                    is MelreBexItem.GroupItem -> {
                        itemPicker.findBestOfGroup().protoElement.image!! as SystemImage
                    }
                    else -> return
                }

                viewModel.onVisibleImageChanged(image)
            }
        })

        viewModel.filterEvent().observe(viewLifecycleOwner) { event ->
            if (!isVisible) return@observe

            event.consume()?.also { filter ->
                filterJob?.cancel()
                // Resets the adapter, then loads suggestions while the data and selection jobs are
                // cancelled in parallel. After all three finish, it resets again to clear items
                // that the cancelled jobs emitted, applies the filter and reloads through
                // `refreshSource`.
                filterJob = lifecycleScope.launch {
                    adapter.reset()

                    val suggestionLoad = async {
                        sourceViewModel.loadSuggestions()
                    }
                    val dataJobCancellation = async {
                        dataJob?.cancelAndJoin()
                    }
                    val secondaryJobCancellation = async {
                        selectionJob?.cancelAndJoin()
                    }

                    suggestionLoad.await()
                    dataJobCancellation.await()
                    secondaryJobCancellation.await()

                    adapter.reset()
                    sourceViewModel.applyFilter(filter)

                    binding.emptyAlbumView.setGone()
                    binding.recyclerView.setInvisible()

                    refreshSource()

                    // Records which filter parts are set; date and location are logged only as
                    // `true` flags, never as their values.
                    val bundle = Bundle().apply {
                        filter.smart?.removeDuplicates?.also {
                            putBoolean("removeDuplicates", it)
                        }

                        filter.smart?.removeLowQualities?.also {
                            putBoolean("removeLowQualities", it)
                        }

                        filter.smart?.removeLowQualities?.also {
                            putBoolean("removeLowQualities", it)
                        }

                        filter.date?.fromDate?.also {
                            putBoolean("fromDate", true)
                        }

                        filter.date?.toDate?.also {
                            putBoolean("toDate", true)
                        }

                        filter.location?.data?.also {
                            putBoolean("location", true)
                        }
                    }

                    loggingHelper.logEvent("systemImageFilterApplied", bundle)
                }
            }
        }
        // Runs suggestion analysis only when at least one selected element holds a `SystemImage`.
        viewModel.smartSuggestionRequest().observe(viewLifecycleOwner) { _ ->
            viewModel.selectedElements.filter { it.protoElement.image is SystemImage }.takeUnless { it.isEmpty() }
                ?.map { it.protoElement.image as SystemImage }
                ?.also {
                    sourceViewModel.analyseImages(it, viewModel.pickerEvent.suggestion)
                }
        }

        registerResultCallbacks(
            onPositive = { sourceViewModel.onPositiveResult() },
            onNegative = { sourceViewModel.onNegativeResult() }
        )
    }

    /**
     * Without upload, the camera is launched instead, which relies on the launcher registered in
     * `onViewCreated`.
     */
    override fun onUploadUnavailable() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_PICTURE_CHOOSER_CAMERA)
        cameraCaptureHelper.launchCapture(takePictureResultLauncher)
    }

    /**
     * Without read access, only the permission button is shown. Otherwise the info bar fades out,
     * permission prompts are set, and the current load is cancelled before a new one starts.
     */
    override fun refreshSource() {
        if (!photoPermissionHelper.hasImageReadPermissions(requireContext())) {
            showPermissionButton()
        } else {
            binding.infoBar.container.animateAlpha(0f, manageVisibility = true)

            if (!photoPermissionHelper.hasImagePermissions(requireContext())) {
                adapter.setPermissionState(showAddPhotos = true)
            } else if (sourceViewModel.canPickVideos()) {
                if (!photoPermissionHelper.hasVideoReadPermissions(requireContext())) {
                    adapter.setPermissionState(showAddPhotos = true, showVideoRequest = true)
                }
            }

            dataJob?.cancel()

            // When a smart suggestion is pending, its images are selected first; a null result is
            // treated as an empty list. The pending value is cleared and this method runs again,
            // and that second pass reaches the plain load.
            lifecycleScope.launch {
                if (viewModel.pendingSmartSuggestion == null) {
                    dataJob = sourceViewModel.loadImagesAsync()
                    return@launch
                }

                sourceViewModel.findMidpointSuggestion(viewModel.pendingSmartSuggestion!!).orEmpty().also {
                    viewModel.apply {
                        this.updateElements(
                            it.map { systemImage ->
                                PickerElement(
                                    picture = systemImage,
                                    style = sourceViewModel.config.elementStyle
                                )
                            }
                        )
                    }
                    // Adds the number of suggested images to the counter; for example, three
                    // images add 3.
                    viewModel.pickerEvent.multiplePhotosSelectedSmartSuggestion += it.size
                    sourceViewModel.setPendingImage(it)
                    viewModel.pendingSmartSuggestion = null
                    refreshSource()
                }
            }
        }
    }

    companion object {
        /**
         * Offset passed to `scrollToPositionWithOffset`, in pixels from the top of the grid.
         */
        private const val SCROLL_OFFSET = 8

        /**
         * Stores the album id to open as a nullable string under `extra_open_album_with_id` in the
         * fragment arguments.
         */
        var Bundle.openAlbumWithId by NullableStringBundleExtra("extra_open_album_with_id")

        fun newInstance(openAlbumWithId: String? = null) = SystemPhotoPickerFragment().apply {
            arguments = Bundle().apply {
                this.openAlbumWithId = openAlbumWithId
            }
        }
    }
}
