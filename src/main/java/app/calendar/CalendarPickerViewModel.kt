/*
 * Drives a twelve-month calendar picker. Assigning productGroup builds one CalendarMonth per month
 * and selects January. toggleElement then adds or removes photos for the selected month only, and
 * each change re-posts the selection and rebuilds the month chips through updateMonthOptions.
 * onDoneClicked either prompts through doneLive or calls submitCalendar, which saves every month's
 * elements on the IO dispatcher, posts them as one calendar article, and reports the result
 * through navigationLiveData or errorLiveData. onDoneClicked and toggleElement find the selected
 * month with first, so they throw until productGroup has been assigned.
 */
package app.calendar

import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.EventTracker
import app.analytics2.AmplitudeTracker
import app.model.CalendarMonths
import app.picker.PickerMode
import app.picker.inject.ProductMelreBexViewModel
import app.print.api.PrintService
import app.remoteimage.ImageElementsHelper
import app.remoteimage.ImageUploader
import app.res.ViewEvent
import com.evrolor.common.Event
import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.route.MaxElementCount
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.ui.melrebex.PickerSectionStyle
import com.evrolor.image.ui.melrebex.source.TalretorElementSourceViewModel
import com.evrolor.print.beans.ProductGroup
import app.data.image.SmartImageSyncHelper
import java.time.Month
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evrolor.common.network.TalretorError
import facedetection.MagicSelectionHelper
import javax.inject.Provider
import products.SelectionState

@HiltViewModel
class CalendarPickerViewModel @Inject constructor(
  @ApplicationContext private val context: Context,
  trackingHelper: EventTracker,
  amplitudeTracker: AmplitudeTracker,
  loggingHelper: AnalyticsTracker,
  magicSelectionHelper: Provider<MagicSelectionHelper>,
  private val printAPI: PrintService,
  private val imageUpload: ImageUploader,
  imageElementsHelper: ImageElementsHelper,
  featureFlagsProvider: FeatureFlagsProvider,
  imageSyncHelper: SmartImageSyncHelper,
  savedStateHandle: SavedStateHandle
) : ProductMelreBexViewModel(
  trackingHelper,
  amplitudeTracker,
  magicSelectionHelper,
  loggingHelper,
  imageElementsHelper,
  featureFlagsProvider,
  imageSyncHelper,
  savedStateHandle
) {

  // One entry per month, holding the elements picked for that month
  private var monthStates: List<CalendarMonth> = emptyList()
  override var melreBexMode: PickerMode = PickerMode.ALL_NO_VIDEO
  init {
    // Source elements are grouped by month, matching the per-month selection model below.
    groupingMode = TalretorElementSourceViewModel.ElementsGroupingMode.Month
  }

  /**
   * Set by the first submitCalendar call so that repeated taps are ignored; only a failed post
   * resets it, so once a post succeeds further submits do nothing.
   */
  private var submitting: Boolean = false
  private val navigationEvents = MutableLiveData<ViewEvent<Int>>()
  private val errorEvents = MutableLiveData<ViewEvent<TalretorError>>()

  /**
   * Sent with the months when the calendar is posted; it stays null unless setCalendarId was
   * called.
   */
  private var calendarId: String? = null

  private val doneEvents = MutableLiveData<Event<Unit>>()

  /**
   * Fires when Done can't finish the calendar yet: the current month has its photos and others
   * are still empty, or the current month has none.
   */
  val doneLive: LiveData<Event<Unit>>
    get() = doneEvents

  private fun triggerDone() {
    doneEvents.value = Event(Unit)
  }

  override var productGroup: ProductGroup? = null
    set(productGroup) {
    // toggleElement takes its per-month cap from maxElementCount, so a group without one is
    // rejected here; a null group fails earlier, at the !!.
    if (productGroup!!.maxElementCount == null) {
      throw IllegalStateException()
    }

    field = productGroup
    // Every assignment rebuilds all twelve months empty, dropping earlier picks, and setMonth then
    // resets the selection to January and refreshes the chips.
    monthStates = Month.values().map { month ->
      CalendarMonth(context, month)
    }

    setMonth(Month.JANUARY)
  }

  override val productKey: String
    get() = ProductGroup.KEY_CALENDAR

  /**
   * toggleElement limits each month with productGroup's maxElementCount, not with this value.
   */
  override val maxElementCount = MaxElementCount.Limited(0)

  /**
   * Always true, whether or not any month has photos.
   */
  val hasSelection: Boolean
    get() = true

  private var selectedMonth = Month.JANUARY
  private val monthOptions = MutableLiveData<List<MonthAccessoryPickerOption>>()

  fun getMonthOptions(): LiveData<List<MonthAccessoryPickerOption>> {
    return monthOptions
  }

  fun getMonthStates(): List<CalendarMonth> {
    return monthStates
  }

  /**
   * Finds the first empty month from the selected one onward, else wraps to the earliest empty
   * month. For example, with MARCH selected and January and May empty it gives MAY; with only
   * January empty it gives JANUARY. If every month has photos, the fallback first() throws
   * NoSuchElementException.
   */
  fun findNextMonth(): CalendarMonth {
    return monthStates.firstOrNull { month ->
      !month.hasSelectedElements() && month.month >= selectedMonth
    } ?: getNonHighlightedMonths().first()
  }

  @JvmName("currentGroupingMode")
  fun getGroupingMode(): TalretorElementSourceViewModel.ElementsGroupingMode {
    return groupingMode
  }

  fun getNonHighlightedMonths(): List<CalendarMonth> {
    return monthStates.filter { calendarMonth ->
      // Keep only the months without a calendar photo
      !calendarMonth.hasSelectedElements()
    }
  }

  fun getCalendarId(): String? {
    return calendarId
  }

  val errorLiveData: LiveData<ViewEvent<TalretorError>>
    get() = errorEvents
  val navigationLiveData: LiveData<ViewEvent<Int>>
    get() = navigationEvents

  override fun getImageBean(): ProductMelreBexEvent = placeholder

  private val placeholder = ProductMelreBexEvent("calendar")

  /**
   * SELECTED wins over HIGHLIGHTED, so the current month shows as selected even when it already
   * has photos. Other months with photos show as highlighted, and the rest as regular.
   */
  fun updateMonthOptions() {
    val options = monthStates.map { month ->
      val state = if (selectedMonth == month.month) {
        SelectionState.SELECTED
      } else if (month.hasSelectedElements()) {
        SelectionState.HIGHLIGHTED
      } else {
        SelectionState.REGULAR
      }

      MonthAccessoryPickerOption(
        state,
        month.month
      )
    }
    monthOptions.value = options
  }

  /**
   * Returns at once while a post is running or after one has succeeded.
   */
  fun submitCalendar() {
    if (submitting) {
      return
    }

    submitting = true

    // Calls the base onDoneClicked rather than this class's override, which would lead back here.
    super.onDoneClicked()
    // Switched back off on the main thread once the post returns, whatever its result.
    postSelectionChanged(true)

    viewModelScope.launch(Dispatchers.IO) {
      // Build the uploading pictures of every month before posting the calendar
      val uploadingPictures = monthStates.map { month ->
        imageElementsHelper.saveElements(
            month.selectedProtoElements,
            UploadingPicture.ResolutionType.CALENDAR
        )
      }
      loadMetadataAsync(10000L)

      val result = printAPI.postArticleCalendar(
          CalendarMonths(
              uploadingPictures,
              null,
              this@CalendarPickerViewModel.getCalendarId()
          )
      )

      // postSelectionChanged runs on the main thread, while the LiveData below is updated with
      // postValue from the IO thread.
      withContext(Dispatchers.Main) {
        postSelectionChanged(false)
      }

      when (result) {
        is TypedResult.Success -> {
          this@CalendarPickerViewModel.triggerRefresh()
          trackingHelper.trackEventWithProperties(
              "proxy_revenue",
              "created_product",
              mapOf(
                  "print_product_type" to result.value.article.productGroup
              )
          )

          // Clear the upload state
          imageUpload.clearUploads()

          // The new article's orderArticleId is posted through navigationLiveData.
          navigationEvents.postValue(ViewEvent(result.value.article.orderArticleId))
        }

        is TypedResult.Failure -> {
          imageBean.unsuccessfulContinueNetworkError++
          imageBean.lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.unsuccessful_continue_network_error
          // Only failure clears the guard, which lets the user submit again.
          submitting = false
          errorEvents.postValue(ViewEvent(result.error))
        }
      }
    }
  }

  fun selectMonthAt(index: Int) {
    // Indexes follow monthStates order, so 0 is January and 11 is December; any other index
    // throws.
    setMonth(monthStates[index].month)
  }

  override fun onDoneClicked() {
    // When the current month has photos, this prompts through doneLive while other months are
    // still empty, or submits once all twelve have photos. When the current month has none, it
    // records an unsuccessful attempt, prompts and refreshes.
    monthStates.first { month -> month.month == selectedMonth }.apply {
      if (hasSelectedElements()) {
        if (getNonHighlightedMonths().isNotEmpty()) {
          triggerDone()
        } else {
          submitCalendar()
        }

        return
      } else {
      // nothing selected for this month, so don't proceed
      placeholder.unsuccessfulAttemptToContinue++
      placeholder.lastActionBeforeEnd = ProductMelreBexEvent.PickerAction.unsuccessful_continue
      triggerDone()
      triggerRefresh()
      }
    }
  }

  fun setMonth(month: Month) {
    // Moving the selection re-posts it and rebuilds the chips so the new month shows as SELECTED.
    selectedMonth = month
    postSelectionChanged(true)
    updateMonthOptions()
  }

  fun setCalendarId(calendarId: String?) {
    this.calendarId = calendarId
  }

  fun applyStyle(element: PickerElement, month: CalendarMonth) {
    // System images keep the month style but show the month's name as their selected text.
    if (element.protoElement.image !is SystemImage) {
      element.style = month.toPickerStyle()
    } else {
      element.style = month.toPickerStyle().copy(selectedText = month.getMonthName())
    }
  }

  /**
   * Acts only on the currently selected month; deselecting goes through the base toggleElement,
   * while adding does not.
   */
  override fun toggleElement(element: PickerElement): Boolean {
    val month = monthStates.first { month ->
      month.month == selectedMonth
    }

    // This local cap shadows the class's maxElementCount property.
    val maxElementCount = productGroup?.maxElementCount ?: throw IllegalStateException()
    // Deselect
    return if (month.selectedProtoElements.remove(element.protoElement)) {
      super.toggleElement(element)

      element.isSelected = false
      applyStyle(element, month)
      postSelectionChanged(true)
      updateMonthOptions()
      true
    } else {
      // First check that this element isn't already in the list, then check the max capacity
      val alreadyAdded = monthStates.any { month ->
        month.selectedProtoElements.contains(element.protoElement)
      }

      // With a cap of 2 and two photos already in the month, 2 < 2 fails and postMaxCount(2) is
      // sent instead.
      if (!alreadyAdded && month.selectedProtoElements.size < maxElementCount) {
        element.isSelected = true
        // Style is applied before the photo joins the month; the element is then updated, checked
        // for face cropping and synced.
        applyStyle(element, month)

        month.selectedProtoElements.add(element.protoElement)
        updateElements(listOf(element))
        checkFaceCropping(element)
        syncImageMedia(element)

        postSelectionChanged(true)
        updateMonthOptions()
        true
      } else {
        if (alreadyAdded) {
          triggerRefresh()
        } else {
          postMaxCount(maxElementCount)
        }
        false
      }
  }
  }


}
