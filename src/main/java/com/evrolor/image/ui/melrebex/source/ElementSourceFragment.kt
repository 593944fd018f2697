/*
 * Shows one picker source as a selectable grid and connects a per-source view model,
 * sourceViewModel, to the activity-wide AbstractMelreBexViewModel. onCreateView inflates the
 * binding. onViewCreated then sets up the grid, image preloading and the fast scroller. On a fresh
 * start it also hands pending selection state from the shared model to the source, then observes
 * LiveData from both models. Taps, long presses, drag ranges and section actions first set
 * viewModel.selectionType. They then go through selectPosition or runElementAction, which toggle
 * elements in the shared model and notify the adapter. Subclasses supply sourceViewModel,
 * requestAccess and refreshSource, and binding and adapter exist only between onCreateView and
 * onDestroyView.
 */
package com.evrolor.image.ui.melrebex.source

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.image.ui.melrebex.BaseMelreBexActivity
import androidx.core.content.ContextCompat as ColorUtils
import app.ui.binding2.SourceFragmentBinding
import dragselect.DragSelectTouchListener
import app.res.ViewEvent
import ui.extensions.setGone
import ui.extensions.setVisible
import ui.extensions.show
import app.image.glide.ImageUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.picker.AbstractMelreBexViewModel
import app.picker.AbstractMelreBexViewModel.SelectionType
import picker.ElementPreloadModelProvider
import picker.PickerHelpDialogFragment
import app.picker.SourceType
import app.image.callbacks.MelreBexItem
import app.image.callbacks.ElementSourceAdapter
import app.image.callbacks.ImageBeanCallback
import injection.PickerStyleSet
import injection.SystemPickerAllowFullAccess
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import app.remoteimage.DisplayType
import remoteimage.ElementActionListener
import res.R
import app.theme2.AppTheme
import app.ui.setDebouncedClickListener
import app.ui.DimensionUtils

/**
 * Receives callbacks from the adapter, which is given this fragment twice, and from the
 * drag-select listener. Several of those callbacks throw IllegalStateException("This action is
 * unavailable.") instead of acting.
 */
abstract class ElementSourceFragment : BaseFragment(), ElementActionListener, ImageBeanCallback {

    // This automatically scopes the viewModel to the activity
    val viewModel: AbstractMelreBexViewModel by lazy {
        (requireActivity() as BaseMelreBexActivity).viewModel
    }

    /**
     * Supplied by each subclass and passed twice to the adapter. On a fresh view it also receives
     * the filter, styles and pending selection from the shared view model.
     */
    abstract val sourceViewModel: ElementSourceViewModel

    /**
     * Called as the very last step of onViewCreated, so overrides can rely on binding, adapter and
     * every observer already being in place.
     */
    open fun onPostViewCreated() {}

    private var _binding: SourceFragmentBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, because of
     * the !!.
     */
    val binding: SourceFragmentBinding
        get() = _binding!!
    /**
     * Created once per fragment instance rather than per view, with this fragment as its callback,
     * and added to each new RecyclerView in onViewCreated.
     */
    val loadMoreListener: DragSelectTouchListener by lazy {
        DragSelectTouchListener(this)
    }
    /**
     * Only onAlbumChanged assigns it, cancelling the previous job first, so at most one
     * album-selection job from this fragment stays referenced.
     */
    var selectionJob: Job? = null
        private set
    var dataJob: Job? = null
    /**
     * Built on first access for each view, so that access must come after the view exists, because it captures
     * viewLifecycleOwner, and after elementSourceLive has a value, because it reads it with !!.
     */
    private var _adapter: ElementSourceAdapter? = null
    val adapter: ElementSourceAdapter
        get() = _adapter ?: run {
        // Video items are allowed only when both the feature flag and the shared view model permit
        // them.
        val isVideoAllowed = featureFlagsProvider.isSmartPhotoPickerEnabled && viewModel.videoAllowed

        ElementSourceAdapter(
            requireContext(),
            viewLifecycleOwner,
            isVideoAllowed,
            this,
            this,
            viewModel,
            sourceViewModel,
            sourceViewModel,
            imageUtil,
            viewModel.elementSourceLive.value!!.doneButtonColorRes
        )
    }.also { _adapter = it }

    /**
     * Field-injected; reading it before injection throws UninitializedPropertyAccessException, and
     * the adapter getter and the preloader both read it.
     */
    @Inject
    lateinit var imageUtil: ImageUtil

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    /**
     * Reached from the connect button, from onPermissionButtonClicked and from the Compose
     * allow-full-access button.
     */
    abstract fun requestAccess()
    /**
     * Called from onResume only while the adapter has no items and the fragment is not being
     * removed.
     */
    abstract fun refreshSource()

    /**
     * Null here, so onHiddenChanged tracks no screen unless a subclass overrides this.
     */
    override val screenName: String?
        get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = SourceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared together with the binding so the next view builds a new one with
        // its own viewLifecycleOwner instead of reusing one tied to the destroyed view.
        _binding = null
        _adapter = null
    }

    /**
     * When this fragment is shown again, its own filter is pushed back into the shared model and
     * the last pair is cleared, so the shared state follows the visible source.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            screenName?.let { trackingHelper.trackScreen(it) }

            viewModel.apply {
                filter = sourceViewModel.filter
                postLastPair(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reading adapter here builds it if needed, so elementSourceLive must already hold a
        // value; a source that already has items is not reloaded on resume.
        if (!adapter.hasItems() && !isRemoving) {
            refreshSource()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup below runs on every view; only the hand-over of pending state from the shared view
        // model is limited to a fresh view.
        viewModel.postLastPair(null)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val wMax = requireActivity().resources.displayMetrics.widthPixels
        // Columns are the screen width divided by dpToPx(120), never fewer than 3. For example, a
        // width of 1440 with dpToPx returning 240 gives 6 columns, while a width of 600 gives 2,
        // which is raised to 3.
        val gridColumnCount = Math.max(3, wMax / DimensionUtils.dpToPx(requireActivity(), 120))

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireActivity(), gridColumnCount).apply {
                // The adapter decides how many of the gridColumnCount columns each item spans.
                spanSizeLookup = this@ElementSourceFragment.adapter.createSpanSizeLookup(gridColumnCount)
            }
            // The qualified name is needed because inside apply a bare adapter would mean
            // RecyclerView.adapter.
            adapter = this@ElementSourceFragment.adapter
            setHasFixedSize(false)
            addOnItemTouchListener(loadMoreListener)
            val scrollFetcher = ElementPreloadModelProvider(
                this@ElementSourceFragment.adapter,
                imageUtil,
                ImageUtil.ImageFormat.FORMAT_MOB,
                null,
            )
            // Every preload request uses the FORMAT_MOB size in both dimensions, matching the
            // format handed to ElementPreloadModelProvider.
            val keyProvider = FixedPreloadSizeProvider<Any>(ImageUtil.ImageFormat.FORMAT_MOB.size(), ImageUtil.ImageFormat.FORMAT_MOB.size())
            // System folders preload more rows than the other sources
            val preloadCount = when (viewModel.elementSourceLive.value!!) {
                SourceType.INDEX_SYSTEM_FOLDER -> gridColumnCount * 32
                else -> gridColumnCount * 8
            }

            val loaderFactory = RecyclerViewPreloader(
                Glide.with(requireContext()),
                scrollFetcher,
                keyProvider,
                preloadCount
            )
            addOnScrollListener(loaderFactory)
        }

        binding.fastScroller.apply {
            // The row threshold is set before the RecyclerView is attached to the fast scroller.
            setThresholdRowCountForVisibility(100)
            setRecyclerView(binding.recyclerView)
        }

        binding.pickerPermission.connectButton.let {
            // Debounced with 1500, so repeated taps inside that window do not call requestAccess
            // again.
            it.setDebouncedClickListener(1500) {
                onConnectClick()
            }
        }

        // Skipped when restoring from saved state, so the hand-over below only happens on a fresh
        // start.
        if (savedInstanceState == null) viewModel.apply {
            filter = sourceViewModel.filter
            sourceViewModel.run {
                selectedElements = viewModel.selectedElements
                // The shared styles are copied and recoloured with this source's permission button
                // colour for items and its done button colour for the default and album styles.
                config = PickerStyleSet(
                    viewModel.sectionStyle.copy(
                        itemStyle = viewModel.sectionStyle.itemStyle.copy(
                            viewModel.elementSourceLive.value!!.permissionButtonColorRes
                        ),
                    ),
                    viewModel.defaultStyle.copy(
                        viewModel.elementSourceLive.value!!.doneButtonColorRes
                    ),
                    Album.AlbumStyle(
                        viewModel.elementSourceLive.value!!.doneButtonColorRes
                    )
                )
                // Pending state moves from the shared view model to this source and is cleared there
                selection = viewModel.listener.also { viewModel.listener = null }
                // Cleared in the shared model as it is read, so a later fresh view cannot receive
                // the same flag twice.
                isSelectAllChecked = viewModel.cachedFlag.also { viewModel.cachedFlag = null }
                groupingMode = viewModel.groupingMode
            }
        }

        sourceViewModel.run {
            errors.observe(viewLifecycleOwner) {
                onEmptyStateChanged(it)
            }

            selectedAlbumData.observe(viewLifecycleOwner) {
                // Null album values are ignored.
                if (it != null) onAlbumChanged(it)
            }

            visibilityEvents.observe(viewLifecycleOwner) { event ->
                @Suppress("UNCHECKED_CAST")
                onMultiSelectChanged(event as ViewEvent<Boolean>)
            }

            newElementEvents.observe(viewLifecycleOwner) { event ->
                @Suppress("UNCHECKED_CAST")
                onElementSelected(event as ViewEvent<PickerElement>)
            }

            // This is a second observer on the same errors LiveData. Each emission reaches both
            // onEmptyStateChanged and onItemsLoaded.
            errors.observe(viewLifecycleOwner) {
                onItemsLoaded(it)
            }
        }

        viewModel.apply {
            // Both handlers below act only while this fragment is visible.
            elementSelectedLive.observe(viewLifecycleOwner) { event ->
                onScrollToElement(event)
            }

            elementDeselectedLive.observe(viewLifecycleOwner) { event ->
                onElementDeselected(event)
            }

            allowEmptySelectionLive.observe(viewLifecycleOwner) { event ->
                onBottomSheetChanged(event)
            }
        }

        onPostViewCreated()
    }

    private fun onConnectClick() {
        requestAccess()
    }

    override fun onPermissionButtonClicked() {
        requestAccess()
    }

    private fun isSelectedElement(element: PickerElement) = element.isSelected

    private fun onElementChanged(i: Int, lastUpdatedElement: PickerElement) {
        // Uses _adapter so that a runElementAction callback arriving after onDestroyView does
        // nothing instead of building a new adapter.
        _adapter?.notifyElementUpdated(i, lastUpdatedElement)
    }

    private fun onEmptyStateChanged(it: List<MelreBexItem>) {
        updateEmptyState(it.isEmpty())
    }

    private fun onAlbumChanged(it: Album) {
        adapter.setAlbum(it)
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, it.trackingLabel)
        // Records changed_album as the picker's last action before the selection job is restarted.
        viewModel.pickerEvent.lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.changed_album
        selectionJob?.cancel()
        selectionJob = sourceViewModel.onAlbumSelected(it)
    }

    private fun onMultiSelectChanged(event: ViewEvent<Boolean>) {
        // The body runs only when consume returns a non-null value.
        event.consume()?.let {
            adapter.showProgress(it)
        }
    }

    private fun onElementSelected(event: ViewEvent<PickerElement>) {
        event.consume()?.let {
            adapter.addCameraPhoto(it)
        }
    }

    private fun onItemsLoaded(it: List<MelreBexItem>) {
        // Items are forwarded to the shared model only while the source reports loading, but
        // triggerClear runs on every emission.
        if (sourceViewModel.isLoading) {
            viewModel.postItems(it)
        }

        viewModel.triggerClear()
    }

    private fun onScrollToElement(event: ViewEvent<PickerElement>) {
        if (isVisible) {
            event.consume()?.let { element ->
                with(adapter.indexOfElement(element)) {
                    // indexOfElement returns -1 when the element is not in the adapter, and then
                    // no scroll happens.
                    if (this != -1) {
                        binding.recyclerView.layoutManager?.scrollToPosition(this)
                    }
                }
            }
        }
    }

    private fun onElementDeselected(event: ViewEvent<PickerElement>) {
        if (isVisible) {
            event.consume()?.let {
                adapter.toggleSelection(it)
            }
        }
    }

    private fun onBottomSheetChanged(event: ViewEvent<Boolean>?) {
        event?.consume()?.let {
            sourceViewModel.multiSelect = it
            // With the bottom sheet on, the bottom padding is half the screen height, for example
            // 1200 on a 2400-tall display. Otherwise it is dpToPx(96).
            with(if (it) requireActivity().resources.displayMetrics.heightPixels / 2 else DimensionUtils.dpToPx(requireContext(), 96)) {
                binding.recyclerView.setPadding(0, 0, 0, this)
            }
            // The empty-album view sits higher (0.2) while the sheet is on, and centred (0.5)
            // otherwise.
            binding.emptyAlbumView.setVerticalBias(if (it) .2f else .5f)
        }
    }

    open fun updateEmptyState(isEmpty: Boolean) {
        // Hides all three permission views as well; subclasses may override this to show them
        // instead.
        binding.emptyGroup.setVisible(isEmpty)
        binding.pickerPermission.container.setGone()
        binding.permissionsView.setGone()
        binding.pickerPermissionDrop.container.setGone()
        binding.recyclerView.setVisible(!isEmpty)
    }

    override fun onRangeSelected(start: Int, end: Int, isSelected: Boolean) {
        viewModel.selectionType = SelectionType.Gesture
        // The range is inclusive and each position goes through selectPosition; when start is
        // greater than end, nothing is selected.
        for (i in start..end) {
            selectPosition(i)
        }
    }

    /**
     * Open so subclasses can handle the drop link card click from showPermissionButton; the base
     * version throws.
     */
    open fun onLinkUnavailable(link: String) {
        throw IllegalStateException("This action is unavailable.")
    }
    override fun onSuggestionActionSelected(
        dates: List<Long>,
        items: List<PickerElement>,
        sectionPosition: Int,
        action: DisplayType
    ) {
        // Converting to a set collapses duplicate dates before the action is delegated.
        viewModel.pickerSuggestionDates = dates.toSet()
        onActionSelected(items, sectionPosition, action)
    }
    override fun onItemSingleTap(position: Int) {
        viewModel.selectionType = SelectionType.Single
        selectPosition(position)
    }

    override fun onLinkOpened(link: String) {
        throw IllegalStateException("This action is unavailable.")

    }


    /**
     * Intentionally empty; scrolling needs no handling here.
     */
    override fun onPageScrolled(end: Int) {}
    override fun onSharedAlbumUnavailable() {
        throw IllegalStateException("This action is unavailable.")
    }

    fun showPermissionButton(newText: String? = null) {
        // Throws if no source type is set. For INDEX_DROP, newText must be non-null, because the
        // card click reads it with !!.
        val sourceType = viewModel.elementSourceLive.value!!
        when (sourceType) {
            SourceType.INDEX_SYSTEM_FOLDER -> {
                binding.pickerPermissionDrop.container.setGone()
                binding.pickerPermission.root.setGone()
                binding.permissionsView.show()
                // The system-folder branch renders the Compose allow-full-access panel, whose
                // button calls requestAccess.
                binding.permissionsView.setContent {
                    AppTheme {
                        SystemPickerAllowFullAccess(
                            Modifier.padding(16.dp),
                            false,
                            false,
                            true,
                            onSelectPhotosClick = null,
                            onAllowFullClick = ::requestAccess,
                        )
                    }
                }
            }
            SourceType.INDEX_DROP -> {
                binding.pickerPermissionDrop.container.show()
                binding.permissionsView.setGone()
                binding.pickerPermission.container.setGone()
                binding.pickerPermissionDrop.dropLink.text = newText
                binding.pickerPermissionDrop.dropLinkCard.setOnClickListener { onLinkUnavailable(newText!!) }

            }
            else -> {
                binding.pickerPermissionDrop.container.setGone()
                binding.permissionsView.setGone()
                binding.pickerPermission.root.show()
                val marginLeft = DimensionUtils.dpToPx(requireActivity(), 8)
                val paddingLeft = DimensionUtils.dpToPx(requireActivity(), 16)
                binding.pickerPermission.title.text = getString(sourceType.albumTypeStrRes)
                binding.pickerPermission.connectButton.apply {
                    setText(sourceType.getConnectBtnStrRes(requireActivity()))
                    // The Google Photos source uses google_text_label as its text colour; every
                    // other source uses white.
                    setTextColor(ColorUtils.getColor(requireActivity(), if (sourceType == SourceType.INDEX_GOOGLE_PHOTOS) R.color.google_text_label else R.color.white))
                    val image = when (sourceType) {
                        SourceType.INDEX_GOOGLE_PHOTOS -> ColorUtils.getDrawable(requireActivity(), R.drawable.source_google)
                        SourceType.INDEX_DROP -> ColorUtils.getDrawable(requireActivity(), R.drawable.ic_download)
                        else -> null
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null)
                    // Start padding is 8 for Google Photos and 16 otherwise, while end padding is
                    // always 16.
                    setPaddingRelative(if (sourceType == SourceType.INDEX_GOOGLE_PHOTOS) marginLeft else paddingLeft, 0, paddingLeft, 0)
                    if (sourceType == SourceType.INDEX_DROP) {
                        isAllCaps = false
                    }
                    setBackgroundColor(ColorUtils.getColor(requireActivity(), sourceType.permissionButtonColorRes))
                }
            }
        }

        // Runs after whichever branch was taken, so the access text and empty title always match
        // the current source type.
        binding.pickerPermission.accessText.text = sourceType.getAccessString(requireActivity())
        binding.emptyTitle.text = getString(sourceType.albumTypeStrRes)
    }

    override fun onItemLongPressed(position: Int) {
        viewModel.selectionType = SelectionType.Gesture
        // The selection type is set even when the position holds no selectable item, but dragging
        // starts only when getElementOrGroup returns one.
        with(adapter.getElementOrGroup(position)) {
            if (this != null) {
                loadMoreListener.startDragSelection(position)
            }
        }
    }

    override fun onItemTapped(position: Int) {
        // Hands the sections found at this position to the shared model.
        viewModel.postPair(adapter.getSectionsWithIndex(position))
    }

    fun selectPosition(position: Int) {
        // Returns without notifying the adapter when the position holds no selectable item.
        when (val item = adapter.getElementOrGroup(position) ?: return) {
            is MelreBexItem.ElementItem -> {
                // A refused toggle ends the method, so the cell is not refreshed.
                if (!viewModel.toggleElement(item.element)) return
            }
            is MelreBexItem.GroupItem -> {
                // If the group has any selected element, every selected element is toggled.
                // Otherwise only the element chosen by findBestOfGroup is toggled.
                if (item.hasSelectedElement()) {
                    item.elementItems.asSequence()
                        .filter { element -> isSelectedElement(element) }.let {
                            // Once any toggle returns true, success stays true. For example, if
                            // two elements are selected and the first toggle returns false while
                            // the second returns true, the cell is still refreshed.
                            var success = false
                            for (element in it) {
                                val result = viewModel.toggleElement(element)
                                if (!success) success = result
                            }
                            if (!success) return
                        }
                } else {
                    if (!viewModel.toggleElement(item.findBestOfGroup())) {
                        return
                    }
                }
            }
            else -> {
                // This shouldn't happen
                throw IllegalStateException("Non selectable item: $item")
            }
        }

        adapter.notifyElementChanged(position)
    }

    override fun onActionSelected(
        items: List<PickerElement>,
        sectionPosition: Int,
        action: DisplayType
    ) {
        // Secondary suggestions map to PickerSuggestion and other Secondary kinds to Multiple.
        // Primary suggestions map to Single and other Primary kinds to Multiple. Unspecified
        // always maps to Single.
        when (action) {
            is DisplayType.Secondary -> {
                viewModel.selectionType = when (action.type) {
                    DisplayType.SourceKind.PICKER_SUGGESTION -> SelectionType.PickerSuggestion
                    else -> SelectionType.Multiple
                }
            }
            is DisplayType.Primary -> {
                when (action.type) {
                    DisplayType.SourceKind.PICKER_SUGGESTION -> viewModel.selectionType = SelectionType.Single
                    else -> viewModel.selectionType = SelectionType.Multiple
                }
            }
            is DisplayType.Unspecified -> {
                viewModel.selectionType = SelectionType.Single
            }
        }
        // Each element the action updates is reported back and refreshed at sectionPosition
        // through onElementChanged.
        viewModel.runElementAction(items, action) { onElementChanged(sectionPosition, it) }
    }

    override fun onAlbumSelected(album: Album) {
        // Only forwards the album to the source view model; this fragment changes nothing itself
        // here.
        sourceViewModel.selectAlbum(album)
    }

    override fun onPickerUnavailable() {
        throw IllegalStateException("This action is unavailable.")
    }

    override fun onUploadUnavailable() {
        throw IllegalStateException("This action is unavailable.")
    }

    override fun onRangeStart(start: Int) {
        // A drag range begins by toggling its first position as a gesture selection.
        viewModel.selectionType = SelectionType.Gesture
        selectPosition(start)
    }

    override fun showHelpDialog() {
        // Shown in the child fragment manager, using the dialog's own tag.
        PickerHelpDialogFragment.newInstance().let {
            it.show(childFragmentManager, it.tag)
        }
    }
}
