/*
 * Turns the current photo selection into a book article on the server. It builds on
 * MelreBexViewModel by supplying the picker state, the element filter and count limits, and by
 * overriding the done action. When done is clicked it checks permission, waits for syncing,
 * converts the selected elements, derives a title and posts an ArticleBookRequest. The outcome
 * goes out through two LiveData streams: the order and article ids on success, or the error on
 * failure. The isSaving flag blocks a second submission while one is running or after one has
 * succeeded.
 */
package com.evrolor.print.ui.article.book

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ar.ElementFilter
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.PickerState
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import cp.ApiResult
import cp.Event
import cv.MelreBexViewModel
import dq.PermissionHelper
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import oq.ImageElementsHelper
import oq.ImageUploader
import rp.ErrorDisplayable
import tu.PrintApi
import uq.MagicSelectionHelper
import xp.AmplitudeTracker
import xu.ArticleBookRequest
import yp.LoggingHelper
import yp.TrackingHelper
import ay.Provider

class BookMelreBexViewModel(
    private val context: Context,
    private val trackingHelper: TrackingHelper,
    amplitudeTracker: AmplitudeTracker,
    loggingHelper: LoggingHelper,
    magicSelectionHelper: Provider<MagicSelectionHelper>,
    private val iPrintAPI: PrintApi,
    imageElementsHelper: ImageElementsHelper<UploadingPicture>,
    private val imageUpload: ImageUploader,
    featureFlagsProvider: FeatureFlagProvider,
    imageSyncHelper: ImageSyncHelper,
    savedStateHandle: SavedStateHandle,
) : MelreBexViewModel(
    trackingHelper = trackingHelper,
    amplitudeTracker = amplitudeTracker,
    loggingHelper = loggingHelper,
    magicSelectionHelper = magicSelectionHelper,
    imageElementsHelper = imageElementsHelper,
    featureFlagsProvider = featureFlagsProvider,
    imageSyncHelper = imageSyncHelper,
    savedStateHandle = savedStateHandle,
) {
    /**
     * The failure counter and last action on this state are updated when the book request fails.
     */
    override val state = PickerState(
        "book",
    )
    override var elementFilter: ElementFilter = ElementFilter.ALL_NO_VIDEO

    /**
     * Written only in the ApiError branch of onDoneClick and exposed read-only through errors.
     */
    private val _errors = MutableLiveData<Event<ErrorDisplayable>>()
    val errors: LiveData<Event<ErrorDisplayable>>
        get() = _errors
    /**
     * Holds the pair (orderId, orderArticleId) and is written only after a successful request.
     */
    private val _continueResult = MutableLiveData<Event<Pair<Int, Int>>>()
    val continueResult: LiveData<Event<Pair<Int, Int>>>
        get() = _continueResult

    /**
     * Sent as the last argument of ArticleBookRequest, next to the derived title; it stays null
     * unless a caller sets it.
     */
    var customTitle: String? = null
    /**
     * Set to true before the request starts and reset only on ApiError, so clicks after a success
     * return early.
     */
    private var isSaving = false

    override fun shouldGroup() = true
    override fun getTrackingScreen() = "book"

    override fun getMaxElementCount(): MaxElementCount {
        // Throws if productGroup or its maxElementCount is null.
        return MaxElementCount.Limited(productGroup!!.maxElementCount!!)
    }

    override fun canContinue(): Boolean {
        // A missing minimum counts as 0; with a minimum of 20, selecting 19 elements gives false.
        return selectedElements.size >= (productGroup?.minElementCount ?: 0)
    }

    /**
     * A suggestion title wins and is never marked custom. Otherwise the most frequent album name
     * is used, so 3 elements from album A and 1 from B give (A's name, false). With no albums the
     * result is (null, false), and ties go to the first album grouped.
     */
    private fun selectedTitleAndCustom(): Pair<String?, Boolean> {
        // Check for suggestion.
        state.suggestion?.let {
            return Pair(it.title, false)
        }

        // Fallback, check most frequent album title.
        val albumTitleCount = selectedElements
            .filter { it.album != null }
            .groupBy { it.album }
            .map { Pair(it.key!!, it.value.size) }
        val bestEntry = albumTitleCount.maxByOrNull { entry -> entry.second }
        val title = bestEntry?.first?.name

        // Check if the only entry is marked as custom.
        val isCustom = if (albumTitleCount.size == 1) {
            albumTitleCount.first().first.isCustomTitle
        } else {
            false
        }
        return Pair(title, isCustom)
    }

    /**
     * Handle continue button and request to server.
     */
    override fun onDoneClick() {
        // The base handling runs even when the permission check below returns early.
        super.onDoneClick()

        if (!PermissionHelper.hasPermission(context)) {
            PermissionHelper.requestPermission(context)
            return
        }

        // Blocks duplicate taps while a request is in flight or after a success.
        if (isSaving) return
        isSaving = true
        viewModelScope.launch {
            setLoading(true)
            // Wait a bit before reading the final selection
            awaitSync(10.seconds.inWholeMilliseconds)
            // Save final selection info in proto format
            val elements = selectedElements.map { it.protoElement }
            // Converts the final selection, read after the sync wait, and tags it with the BOOK
            // selection tracking.
            val elementApiWrapper = imageElementsHelper.toElements(
                elements,
                UploadingPicture.SelectionTracking.BOOK,
            )

            val (title, titleCustom) = selectedTitleAndCustom()
            val bookRequest = ArticleBookRequest(
                elementApiWrapper,
                title,
                titleCustom,
                customTitle,
            )
            val result = iPrintAPI.postArticleBook(bookRequest)
            // Loading is switched off before the result is inspected, so it ends on both branches.
            setLoading(false)
            when (result) {
                is ApiResult.ApiSuccess -> {
                    onArticleCreated()
                    trackingHelper.track(
                        "proxy_revenue",
                        "created_product",
                        mapOf(
                            "print_product_type" to result.value.article.productGroup,
                        ),
                    )

                    // The uploader is reset only on success; on error it keeps its state for a
                    // retry.
                    imageUpload.reset()
                    _continueResult.value = Event(
                        Pair(result.value.orderId, result.value.article.orderArticleId),
                    )
                }
                is ApiResult.ApiError -> {
                    state.unsuccessfulContinueNetworkError++
                    state.lastActionBeforeEnd = PickerState.LastAction.unsuccessful_continue_network_error
                    // Clearing the flag here lets the user tap done again after a network error.
                    isSaving = false
                    _errors.value = Event(result.value)
                }
            }
        }
    }
}
