/*
 * Lets the user pick photos for a calendar month by month, then submits the finished calendar as
 * an order. setProductGroup must run first: it builds one MonthSection for each of the twelve
 * months and selects January. Before that, monthSections is empty, so onContinue and
 * toggleElementSelection throw on their first lookup. Each selection toggle adds or removes the
 * element's protoElement in the selected month's list, up to the product group's maxElementCount.
 * onContinue either blocks, moves on, or starts the upload-and-post flow, whose outcome reaches
 * the UI through the order-id and done LiveData events.
 */
package com.evrolor.print.ui.article.calendar

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import ar.MediaFilter

import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.AnalyticsSession
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import com.evrolor.image.ui.melrebex.PickerSectionStyle
import com.evrolor.image.ui.melrebex.source.TalretorElementSourceViewModel
import com.evrolor.print.beans.ProductGroup

import cp.ApiResult
import cp.Event

import cv.MelreBexViewModel

import java.time.Month

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nw.ItemState
import nw.ListItem

import oq.ImageElementsHelper
import oq.ImageUploader

import pv.MonthItem
import pv.MonthSection

import rp.ErrorDisplayable

import tu.PrintApi

import uq.MagicSelectionHelper

import xp.AmplitudeTracker

import xu.ArticleCalendarRequest

import yp.LoggingHelper
import yp.TrackingHelper

class CalendarMelreBexViewModel(
        private val context: Context,
        private val trackingHelper: TrackingHelper,
        amplitudeTracker: AmplitudeTracker,
        loggingHelper: LoggingHelper,
        magicSelectionHelper: ay.a_2<MagicSelectionHelper>,
        private val printAPI: PrintApi,
        private val imageUpload: ImageUploader,
        imageElementsHelper: ImageElementsHelper<UploadingPicture>,
        featureFlagsProvider: FeatureFlagProvider,
        imageSyncHelper: ImageSyncHelper,
        savedStateHandle: SavedStateHandle
) : MelreBexViewModel(
        trackingHelper,
        amplitudeTracker,
        magicSelectionHelper,
        loggingHelper,
        imageElementsHelper,
        featureFlagsProvider,
        imageSyncHelper,
        savedStateHandle
) {
    private var articleTitle: String? = null
    private var productGroup: ProductGroup? = null
    private var doneInProgress = false
    /**
     * This fixed Limited(0) is what getMaxElementCount reports to the base class; the real
     * per-month cap is checked in toggleElementSelection from the product group.
     */
    private val maxElementCountLimit = MaxElementCount.Limited(0)
    override val analyticsSession = AnalyticsSession("calendar")
    /**
     * Empty until setProductGroup fills it, in Month.values() order.
     */
    private var monthSections: List<MonthSection> = emptyList()
    override var mediaFilter = MediaFilter.ALL_NO_VIDEO
    override val groupingMode: TalretorElementSourceViewModel.ElementsGroupingMode =
            TalretorElementSourceViewModel.ElementsGroupingMode.Month
    override val isSelectionEnabled: Boolean
        get() = true
    private val doneEvents = MutableLiveData<Event<ErrorDisplayable>>()
    private val orderIdEvents = MutableLiveData<Event<Int>>()

    fun getOrderIdEvents(): LiveData<Event<Int>> = orderIdEvents

    fun getDoneEvents(): LiveData<Event<ErrorDisplayable>> = doneEvents

    /**
     * Month compares by enum order. With MARCH selected, JANUARY incomplete, MARCH done and APRIL
     * incomplete, this returns APRIL. If only JANUARY is incomplete, it falls back to JANUARY. It
     * returns null once every month is done.
     */
    fun findCurrentMonthSection(): MonthSection? {
        return monthSections.find { !it.isDone && it.month >= selectedMonth } ?: getIncompleteMonths().firstOrNull()
    }

    fun getIncompleteMonths(): List<MonthSection> {
        return monthSections.filter { !it.isDone }
    }

    override fun onContinue() {
        // first throws NoSuchElementException if no section matches, which happens before
        // setProductGroup.
        val currentMonth = monthSections.first { it.month == selectedMonth }
        // An unfinished month keeps the user on it: the limit error is shown and the attempt
        // counts as unsuccessful.
        if (!currentMonth.isDone) {
            analyticsSession.unsuccessfulAttemptToContinue++
            analyticsSession.lastActionBeforeEnd = AnalyticsSession.Action.unsuccessful_continue
            showSelectionLimitError()
            return
        }

        // Submission happens only when no month is left incomplete; otherwise control passes to
        // goToNextStep.
        if (getIncompleteMonths().isNotEmpty()) {
            goToNextStep()
        } else {
            submitCalendarOrder()
        }
    }

    fun submitCalendarOrder() {
        // Guards against duplicate submissions. The flag is cleared only on an error response, so
        // after a success further calls return here.
        if (doneInProgress) return
        doneInProgress = true
        super.onContinue()
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Each month's elements become one list of uploading pictures, in month order.
            val sections = getMonthSections().map { imgElementHelper().toUploadingPicture(it.elements, UploadingPicture.Source.CALENDAR) }
            // Pending uploads are awaited before the request is sent.
            waitForUploads(10000L)
            val response = printAPI.postArticleCalendar(ArticleCalendarRequest(sections, null, getArticleTitle()))
            // setLoading is switched to the main thread, while the events below use postValue,
            // which may be called from this background thread.
            withContext(Dispatchers.Main) {
                setLoading(false)
            }
            when (response) {
                is ApiResult.Success -> {
                    onOrderSubmitted()
                    trackingHelper.trackEvent(
                            "proxy_revenue", "created_product",
                            mapOf("print_product_type" to response.data.article.productGroup)
                    )
                    imageUpload.reset()
                    orderIdEvents.postValue(Event(response.data.article.orderArticleId))
                }
                is ApiResult.Error -> {
                    analyticsSession.unsuccessfulContinueNetworkError++
                    analyticsSession.lastActionBeforeEnd = AnalyticsSession.Action.unsuccessful_continue_network_error
                    // Cleared so that the user can retry after a network error.
                    doneInProgress = false
                    doneEvents.postValue(Event(response.error))
                }
            }
        }
    }

    fun selectMonth(position: Int) {
        // Positions follow Month.values(), so position 0 selects JANUARY.
        setSelectedMonth(monthSections[position].month)
    }

    fun setSelectedMonth(month: Month) {
        selectedMonth = month
        notifySelectionChanged()
        refreshMonthItems()
    }

    fun setArticleTitle(title: String?) {
        articleTitle = title
    }

    fun getArticleTitle(): String? {
        return articleTitle
    }

    /**
     * Returns true only when the selection actually changed, and only then refreshes the listeners
     * and month items. A failed add shows an error and returns false.
     */
    override fun toggleElementSelection(element: PickerElement): Boolean {
        val currentMonth = monthSections.first { it.month == selectedMonth }
        // Throws if no product group was set. setProductGroup already rejects a group whose
        // maxElementCount is null.
        val maxElementCount = getProductGroup()?.maxElementCount ?: throw IllegalStateException()
        var status: Boolean

        if (currentMonth.elements.remove(element.protoElement)) {
            status = true
            //Deselect element
            selectedElements.remove(element)
            element.isSelected = false
            applyMonthStyle(element, currentMonth)
        } else {
            status = false
            // The remove above failed, so the current month does not hold the element, and any
            // match must be in another month.
            val isElementedInAnotherMonth = monthSections.any { it.elements.contains(element.protoElement) }
            // With maxElementCount 3 and three elements already in the month, this fails and
            // showMaxElementsReached(3) runs.
            if (!isElementedInAnotherMonth && currentMonth.elements.size < maxElementCount) {
                status = true
                //Select element
                element.isSelected = true
                applyMonthStyle(element, currentMonth)
                currentMonth.elements.add(element.protoElement)
                selectedElements.add(element)
                onElementAdded(element)
                trackElementAdded(element)
            } else {
                if (isElementedInAnotherMonth) {
                    showSelectionLimitError()
                } else {
                    showMaxElementsReached(maxElementCount)
                }
            }
        }

        if (status) {
            notifySelectionChanged()
            refreshMonthItems()
        }

        return status
    }

    /**
     * Deselected elements are restyled here as well. Only SystemImage elements get the month's
     * color copied onto the month style.
     */
    fun applyMonthStyle(element: PickerElement, currentMonth: MonthSection) {
        val image = element.protoElement.image
        if (image is SystemImage) {
            element.style = currentMonth.style.copy(
                    color = currentMonth.color
            )
        } else {
            element.style = currentMonth.style
        }
    }

    override fun getMaxElementCount(): MaxElementCount {
        return maxElementCountLimit
    }

    override fun getProductGroup(): ProductGroup? {
        return productGroup
    }

    override val sourceName: String
        get() = "calendar"

    override fun createSectionStyle() = PickerSectionStyle(
        false,
        true,
        shouldShowSectionHeaders()
    )

    override fun setProductGroup(productGroup: ProductGroup?) {
        // A null group fails at the !! with NullPointerException; a group without maxElementCount
        // throws IllegalStateException.
        if (productGroup!!.maxElementCount == null) throw IllegalStateException()
        this.productGroup = productGroup
        // Replaces any previous sections with twelve fresh ones, so earlier per-month picks are
        // dropped from monthSections.
        monthSections = Month.values().map { MonthSection(context, it) }
        setSelectedMonth(Month.JANUARY)
    }

    fun refreshMonthItems() {
        // Each month maps to one item. SELECTED takes precedence over HIGHLIGHTED, so a done month
        // that is also selected shows as SELECTED.
        monthItems.value = monthSections.map {
            MonthItem(
                    when {
                        selectedMonth == it.month -> ItemState.SELECTED
                        it.isDone -> ItemState.HIGHLIGHTED
                        else -> ItemState.REGULAR
                    },
                    it.month
            )
        }
    }

    private val monthItems = MutableLiveData<List<ListItem>>()

    fun getMonthItems(): LiveData<List<ListItem>> = monthItems

    fun getMonthSections(): List<MonthSection> = monthSections

    /**
     * Starts at JANUARY, matching the month that setProductGroup selects.
     */
    private var selectedMonth = Month.JANUARY
}
