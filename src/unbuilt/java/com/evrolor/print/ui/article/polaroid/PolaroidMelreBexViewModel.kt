/*
 * Drives polaroid photo picking on top of ElementPickerViewModel. It allows Done only once the
 * selection count meets limits taken from the product group and the filter type. It then turns the
 * selected images into PolaroidItems. For TYPE_NEW it posts them to the print API and reports
 * either the new orderArticleId through requiredCounts or the failure through errorEvents. For
 * TYPE_ADD_MORE it hands the items back through createdElements without a network call. filterType
 * is lateinit, so setFilterType must run before any count check or Done click.
 */
package com.evrolor.print.ui.article.polaroid

import analytics.AmplitudeTracker
import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.PrintApi
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.FlowStats
import com.evrolor.image.beans.ProtoElement
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import core.ApiResult.ApiError
import core.ApiResult.ApiSuccess
import core.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import elements.ElementType
import errors.ErrorDisplayable
import filter.FilterType
import items.PolaroidItem
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.launch
import magic.MagicSelector
import permissions.PermissionChecker
import requests.PostPolaroidRequest
import selection.MagicSelectionHelper
import tracking.LoggingHelper
import tracking.TrackingHelper
import upload.ImageElementsHelper
import upload.ImageUploader
import viewmodels.ElementPickerViewModel

@HiltViewModel
class PolaroidMelreBexViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val iPrintAPI: PrintApi,
    private val imageUpload: ImageUploader,
    private val trackingHelper: TrackingHelper,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: LoggingHelper,
    magicSelectionHelper: MagicSelectionHelper<MagicSelector>,
    imageElementsHelper: ImageElementsHelper<UploadingPicture>,
    featureFlagsProvider: FeatureFlagProvider,
    imageSyncHelper: ImageSyncHelper,
    savedStateHandle: SavedStateHandle
) : ElementPickerViewModel(
    trackingHelper,
    amplitudeTracker,
    magicSelectionHelper,
    loggingHelper,
    imageElementsHelper,
    featureFlagsProvider,
    imageSyncHelper,
    savedStateHandle
) {

    override val isAlbumSupported = true

    /**
     * Collects flow counters. On a failed post, onDoneClick adds to
     * unsuccessfulContinueNetworkError and records the last action.
     */
    private val flowStats = FlowStats("polaroid")

    override fun getFlowStats(): FlowStats = flowStats

    private var elementType: ElementType = ElementType.IMAGE
    override fun getElementType(): ElementType = elementType
    /**
     * The selection has no cap here. The count rules below take their limits from the product
     * group instead.
     */
    override fun getMaxSelectionCount(): MaxElementCount = MaxElementCount.Infinite
    override fun setElementType(elementType: ElementType) {
        this.elementType = elementType
    }

    companion object {
        private const val TAG = "polaroid"
    }

    override fun getFlowTag(): String = TAG
    private lateinit var filterType: FilterType

    fun getFilterType() = filterType

    fun getCreatedElements(): LiveData<Event<List<PolaroidItem>>> = createdElements

    /**
     * For TYPE_ADD_MORE the minimum is one full group (maxElementCount). Otherwise it is the
     * group's minElementCount. It is null when there is no product group.
     */
    fun getRequiredMinCount(): Int? {
        return if (getFilterType() == FilterType.TYPE_ADD_MORE) {
            getGroupMaxElementCount()
        } else {
            getProductGroup()?.minElementCount
        }
    }

    fun getGroupMaxElementCount(): Int? =
        getProductGroup()?.maxElementCount

    /**
     * A null minimum gives null, and null == true is false, so Done stays disabled until a product
     * group is known.
     */
    override fun isDoneEnabled(): Boolean =
        getRequiredMinCount()?.let { getSelectedElements().size >= it } == true

    /**
     * Needs both the minimum and a selection that fills whole groups. For example, with minimum 4
     * and group size 4, 8 selected passes and 6 fails.
     */
    fun isElementCountComplete(): Boolean {
        val minCountCompleted =
            getSelectedElements().size >= getRequiredMinCount()!!
        return minCountCompleted && (getSelectedElements().size % getGroupMaxElementCount()!! == 0)

    }


    private val createdElements: MutableLiveData<Event<List<PolaroidItem>>> = MutableLiveData()
    private val errorEvents = MutableLiveData<Event<ErrorDisplayable>>()
    /**
     * On a successful post this carries the created article's orderArticleId.
     */
    private val requiredCounts = MutableLiveData<Event<Int>>()

    fun getErrorEvents(): LiveData<Event<ErrorDisplayable>> = errorEvents
    fun getRequiredCounts(): LiveData<Event<Int>> = requiredCounts

    fun getRequiredElementTotal(): Int {

        if (getProductGroup() == null) {
            return 0
        }

        // TYPE_NEW starts from the group minimum. Every other filter type starts from one full
        // group.
        val rawMinCount = if (getFilterType() == FilterType.TYPE_NEW) {
            getProductGroup()?.minElementCount ?: 0
        } else {
            getProductGroup()?.maxElementCount ?: 0
        }

        // Rounds up to a whole number of pages of maxCountPerPage elements
        val maxCountPerPage = getProductGroup()?.maxElementCount ?: 0
        // Integer division truncates the starting count to whole groups before it is compared with
        // the groups the selection needs. For example, with minimum 8, group size 4 and 10
        // selected, that is max(2, ceil(2.5) = 3) * 4 = 12.
        val totalRequired = maxCountPerPage * (rawMinCount / maxCountPerPage).coerceAtLeast(
            ceil(getSelectedElements().size.toDouble() / maxCountPerPage).toInt()
        )

        return totalRequired

    }

    fun setFilterType(filterType: FilterType) {
        this.filterType = filterType
    }

    /**
     * Set when a submission starts. It is reset only on a TYPE_NEW network error, so Done can be
     * retried after a failure.
     */
    private var submitting = false


    /**
     * The checks run in order: complete selection, then permissions, then submission. A permission
     * request ends this click, so Done has to be tapped again afterwards.
     */
    override fun onDoneClick() {
        super.onDoneClick()
        if (!isElementCountComplete()) {
            onIncompleteSelection()
        } else if (!PermissionChecker.hasPermissions(context)) {
            PermissionChecker.requestPermissions(context)
        } else if (!submitting) {
            // Set before launching, so taps made while the coroutine is running skip the
            // submission branch.
            submitting = true
            viewModelScope.launch {
                setLoading(true)
                // Waits on the base class's pending uploads, passing 10000, before the selection
                // is read and converted.
                waitForUploads(10000)
                val images = getSelectedElements().map { it.protoElement as ProtoElement.Image }
                val imageElements = getImageElementsHelper().toImageElements(images, UploadingPicture.Type.POLAROID)
                // Each item starts with an empty title and caption and a black title colour.
                val polaroidItems: List<PolaroidItem> = imageElements.map { image ->
                    PolaroidItem(
                        image = image,
                        title = "",
                        titleColor = Color.BLACK,
                        captionText = ""
                    )
                }
                when (getFilterType()) {
                    FilterType.TYPE_NEW -> {
                        val postRequest = PostPolaroidRequest(polaroidItems)
                        when (val response = iPrintAPI.postArticlePolaroid(postRequest)) {
                            is ApiSuccess -> {
                                setLoading(false)
                                // The flow is marked finished before tracking and uploads run. The
                                // tracked event records the product group of the created article.
                                onFlowFinished()
                                trackingHelper.trackEvent(
                                    eventName = "proxy_revenue",
                                    eventAction = "created_product",
                                    params = mapOf("print_product_type" to response.data.article.productGroup)
                                )
                                // Pending image uploads start only after the article has been
                                // created.
                                imageUpload.startPendingUploads()
                                val articleResponse = response.data
                                requiredCounts.value = Event(articleResponse.article.orderArticleId)
                            }

                            is ApiError -> {
                                setLoading(false)
                                // Counts the network failure in the flow stats and records it as
                                // the last action before the flow ended.
                                getFlowStats().apply {
                                    unsuccessfulContinueNetworkError++
                                    lastActionBeforeEnd =
                                        FlowStats.LastAction.unsuccessful_continue_network_error
                                }
                                submitting = false
                                errorEvents.value = Event(response.error)
                            }
                        }
                    }

                    FilterType.TYPE_ADD_MORE -> {
                        // TYPE_ADD_MORE skips the API. The observer of createdElements receives
                        // the items to add.
                        createdElements.value = Event(polaroidItems)
                    }

                    else -> Unit
                }

            }
        }
    }
}
