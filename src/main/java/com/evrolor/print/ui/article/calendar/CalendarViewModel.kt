/*
 * Holds the calendar editor's state for one order article and turns each user action into a
 * PrintService call. The state lives in a MutableStateFlow of UiState<CalendarModel>. Either
 * changeOrderArticle or initialLoad must run first: they set orderArticleId and run loadJob, which
 * fetches the preview and the default settings in parallel. Most edit methods set the state to
 * loading, wait for loadJob, call the service, and then either merge the returned CalendarSetup
 * into the current model or restore the previous content as Loaded and return the error. Settings
 * changes also reload the preview afterwards.
 */
package com.evrolor.print.ui.article.calendar

import app.print.api.CalendarEventsDto
import app.print.api.PrintService
import com.evrolor.common.TypedResult
import com.evrolor.common.TypedResult.Failure
import com.evrolor.common.TypedResult.Success
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.toLoading
import com.evrolor.image.beans.Element
import com.evrolor.print.beans.PageImpl
import com.evrolor.print.beans.SpecialEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.article.response.CalendarLayoutSettings
import app.article.response.CalendarMoveElementsRequest
import app.article.response.CalendarPreviewLanguageRequest
import app.article.response.CalendarSetup
import app.model.CalendarLayoutPickerRequest
import com.evrolor.print.network.requests.CalendarSettingsRequest
import app.model.ColorSlot
import app.model.CountrySelection
import app.model.ElementChangeRequest
import app.model.ElementUpdate
import app.model.HolidayEventsRequest
import com.evrolor.print.network.requests.CalendarShuffleRequest
import print.model.CalendarPage
import print.model.HolidayEvent
import print.model.BookShapeOption
import app.model.ProductRequest
import app.model.SelectedGuidsRequest
import app.model.TitleRequest
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject

/**
 * Hilt keeps one instance per activity-retained scope, so the state and orderArticleId survive
 * configuration changes.
 */
@ActivityRetainedScoped
class CalendarViewModel @Inject constructor(private val iPrintAPI: PrintService) {

    /*
     * UI state
     * */
    private val stateFlow = MutableStateFlow<UiState<CalendarModel>>(UiState.Content(null))
    /**
     * Starts as Content(null), so requireContent throws until a load has stored a model.
     */
    val state: StateFlow<UiState<CalendarModel>> = stateFlow

    /*
     * State details
     * */
    var orderArticleId: Int? = null
    /**
     * Holds the current initial load. Other calls join it before using the service so that the
     * first load's final state write cannot overwrite theirs.
     */
    var loadJob: Job? = null

    /*
     * Utility
     * */
    private fun requireOrderArticleId(): Int =
        orderArticleId ?: throw IllegalStateException("This method is expected to be called only after an orderArticleId is set")

    /*
     * init
     * */
    private suspend fun loadDefaultSettings() = postSettings(CalendarSettingsRequest())

    /*
     * UI intents
     * */

    suspend fun changeOrderArticle(orderArticleId: Int) = coroutineScope {
        // A repeated id is a no-op: calling with 5 and then 5 again does not reload, while calling
        // with 5 and then 7 clears the state and reloads.
        if (this@CalendarViewModel.orderArticleId == null || orderArticleId != this@CalendarViewModel.orderArticleId) {
            this@CalendarViewModel.orderArticleId = orderArticleId
            // Drops the old article's model, so requireContent fails until the new load stores
            // content.
            stateFlow.value = UiState.Content(null)
            initialLoad()
        }
    }

    /**
     * These two read-only calls never change the state. The run block only sequences the service
     * call after the load has been awaited.
     */
    suspend fun loadCountries(code: String?) = awaitLoadJob().run { iPrintAPI.postCalendarCountries(requireOrderArticleId(), CountrySelection(code)) }
    suspend fun loadSpecialEvents() = awaitLoadJob().run { iPrintAPI.getCalendarEvents(requireOrderArticleId()).mapValue { it.specialEvents } }

    /**
     * Merges the returned calendar into the model; the result is null on success and the error
     * otherwise.
     */
    suspend fun moveElements(page: Int, elementIds: List<Int>) =
        loadAndSetState { iPrintAPI.postCalendarMoveElements(requireOrderArticleId(), CalendarMoveElementsRequest(page, elementIds)) }

    suspend fun changeLayout(layoutId: Int, page: Int) =
        loadAndSetState { iPrintAPI.postCalendarLayout(requireOrderArticleId(), page, CalendarLayoutPickerRequest(layoutId)) }

    suspend fun changeColor(index: Int, paperId: Int, coverId: Int) =
        loadAndSetState { iPrintAPI.postCalendarColor(requireOrderArticleId(), ColorSlot(index, paperId, coverId)) }

    /**
     * coroutineScope waits for its children, so this call returns only after the launched load has
     * finished. Cancelling the caller also cancels the load.
     */
    suspend fun initialLoad() = coroutineScope {
        val orderArticleId = orderArticleId ?: throw IllegalStateException("Client must 1st set the orderArticleId")
        stateFlow.value = stateFlow.value.toLoading()

        // Cancels any earlier load and waits for it, so its late state write cannot replace this
        // load's result.
        loadJob?.cancelAndJoin()
        loadJob = launch {
            stateFlow.value = stateFlow.value.toLoading()
            // preview and default settings are requested in parallel
            val previewDeferred = async { iPrintAPI.getCalendarPreview(orderArticleId) }
            val settingsDeferred = async { loadDefaultSettings() }
            // Both results are awaited before the state is chosen. If both fail, the preview error
            // is the one shown.
            val previewResult = previewDeferred.await()
            val settingsResult = settingsDeferred.await()

            stateFlow.value = when {
                // The state becomes Loaded only when both calls succeed: the model takes every
                // field except settings from the preview.
                previewResult is Success && settingsResult is Success -> UiState.Loaded(
                    CalendarModel(
                        products = previewResult.value.products,
                        selectedProductId = previewResult.value.selectedProductId,
                        isComplete = previewResult.value.isComplete,
                        cover = previewResult.value.cover,
                        coverColor = previewResult.value.coverColor,
                        title = previewResult.value.title,
                        coverElementsLeft = previewResult.value.coverElementsLeft,
                        months = previewResult.value.months,
                        settings = settingsResult.value
                    )
                )
                // Error carries no data, so requireContent throws afterwards until a later load
                // succeeds.
                previewResult is Failure -> UiState.Error(previewResult.error, null)
                settingsResult is Failure -> UiState.Error(settingsResult.error, null)
                else -> throw IllegalStateException("Unreachable branch")
            }
        }
    }


    /**
     * Merges a fresh preview into the current model and keeps its settings.
     */
    suspend fun loadPreview() = loadAndSetState { iPrintAPI.getCalendarPreview(requireOrderArticleId()) }
    suspend fun updateCalendarEvents(events: List<SpecialEvent>): TypedResult<Unit, TalretorError> {
        stateFlow.value = stateFlow.value.toLoading()
        // Waits for an in-flight initial load before posting, so the article id and content are in
        // place.
        awaitLoadJob()
        val eventsResult = iPrintAPI.postCalendarEvents(requireOrderArticleId(), CalendarEventsDto(events))
        // On success the preview reload rewrites the state; the preview's own error is discarded
        // and only the events result is returned.
        if (eventsResult is Success) loadPreview() else {
            stateFlow.value = UiState.Loaded(requireContent())
        }
        return eventsResult.mapValue { Unit }
    }
    suspend fun updateHolidays(holidays: List<HolidayEvent>) {
        awaitLoadJob()
        stateFlow.value = stateFlow.value.toLoading()
        val holidaysResult = iPrintAPI.postCalendarHolidays(requireOrderArticleId(), HolidayEventsRequest(holidays))
        // When the holidays post fails, the previous content is restored and no error is
        // returned.
        if (holidaysResult is Success) loadPreview() else {
            stateFlow.value = UiState.Loaded(requireContent())
        }
    }

    /**
     * Reshuffles the given month and merges the returned calendar.
     */
    suspend fun shufflePage(month: Int) =
        loadAndSetState { iPrintAPI.postCalendarShufflePage(requireOrderArticleId(), CalendarShuffleRequest(month)) }

    /*
     * Suspend/coroutine utility
     * */

    suspend fun postSettings(settings: CalendarSettingsRequest) =
        iPrintAPI.postCalendarSettings(orderArticleId!!, settings)

    /**
     * Returns at once when no load was started or the load has already finished.
     */
    suspend fun awaitLoadJob() = loadJob?.join()

    /*
     * Calendar UI state
     * */

    /** Runs the given request and, if successful, updates the UI state with the returned calendar content. Returns the error on failure. */
    private suspend fun loadAndSetState(block: suspend () -> TypedResult<CalendarSetup, TalretorError>): TalretorError? {
        // The loading state is shown before waiting, so the UI reflects the request even while the
        // initial load is still running.
        stateFlow.value = stateFlow.value.toLoading()
        awaitLoadJob()

        // The block runs only after the wait, so requireOrderArticleId inside it sees the id set
        // by the load's caller.
        return when (val calendarStateResult = block()) {
            is Success -> {
                val cal = calendarStateResult.value
                // copy keeps the current settings, because CalendarSetup does not carry them.
                // requireContent throws if the state holds no data at this point.
                stateFlow.value = UiState.Loaded(requireContent().copy(
                    products = cal.products,
                    selectedProductId = cal.selectedProductId,
                    isComplete = cal.isComplete,
                    cover = cal.cover,
                    coverColor = cal.coverColor,
                    title = cal.title,
                    coverElementsLeft = cal.coverElementsLeft,
                    months = cal.months
                ))
                null
            }
            is Failure -> {
                // On failure the previous model is shown again as Loaded, clearing the loading
                // state, and the error goes to the caller.
                stateFlow.value = UiState.Loaded(requireContent())
                calendarStateResult.error
            }
        }
    }

    /**
     * All fields except settings come from preview or edit responses; settings comes only from the
     * settings endpoint.
     */
    data class CalendarModel(
        val products: ArrayList<BookShapeOption>,
        val selectedProductId: String,
        val isComplete: Boolean,
        val cover: PageImpl,
        val coverColor: Int,
        val title: String,
        val coverElementsLeft: Int,
        val months: ArrayList<CalendarPage>,
        val settings: CalendarLayoutSettings
    )

    /**
     * Uses the same endpoint as removeElements, here with items to add and an empty removal list.
     */
    suspend fun addElements(page: Int, items: List<Element>) = loadAndSetState {
        iPrintAPI.postCalendarElements(requireOrderArticleId(),
            ElementChangeRequest(page, items, emptyList()))
    }

    /**
     * Sends a settings change and stores the returned settings. On success it also reloads the
     * preview so the pages match the new settings.
     */
    private suspend fun updateSettings(settings: CalendarSettingsRequest) : TalretorError? {
        stateFlow.value = stateFlow.value.toLoading()
        awaitLoadJob()

        return iPrintAPI.postCalendarSettings(requireOrderArticleId(), settings).let {
            when (it) {
                is Success -> {
                    stateFlow.value = UiState.Loaded(requireContent().copy(settings = it.value))
                    val previewError = loadPreview()
                    // A failed preview reload turns the state into Error, but the method still
                    // returns null, so the caller sees success.
                    if (previewError != null) stateFlow.value = UiState.Error(previewError, null)
                    return null
                }
                is Failure -> {
                    stateFlow.value = UiState.Loaded(requireContent())
                    return it.error
                }
            }
        }
    }
    /**
     * Sends a request with only the alignment field set, taken from articleId.
     */
    suspend fun updateArticleId(articleId: Int) = updateSettings(CalendarSettingsRequest(alignment = articleId))
    suspend fun changeProduct(productId: String): TalretorError? {
        stateFlow.value = stateFlow.value.toLoading()
        awaitLoadJob()
        // Holds the whole result, not just an error.
        val changeProductError = iPrintAPI.postCalendarChangeProduct(requireOrderArticleId(), ProductRequest(productId))
        return when (changeProductError) {
            is Success -> {
                val content = requireContent().copy(selectedProductId = productId)
                // Shows the new product id straight away as Content; the preview reload that
                // follows switches the state to loading and then merges the server's calendar.
                stateFlow.value = UiState.Content(content)
                // product change is finished, now reload the preview
                val previewError = loadAndSetState { iPrintAPI.getCalendarPreview(requireOrderArticleId()) }
                // As in updateSettings, a preview failure shows up only in the state, while the
                // method returns null.
                if (previewError != null) stateFlow.value = UiState.Error(previewError, null)
                null
            }
            is Failure -> {
                stateFlow.value = UiState.Loaded(requireContent())
                changeProductError.error
            }
        }
    }
    suspend fun changeCover(guids: List<String>) = loadAndSetState {
        iPrintAPI.postCalendarCover(requireOrderArticleId(), SelectedGuidsRequest(guids))
    }

    suspend fun changeTitle(title: String) = loadAndSetState {
        iPrintAPI.postCalendarTitle(requireOrderArticleId(), TitleRequest(title))
    }
    suspend fun changeLanguage(language: String) = loadAndSetState {
        iPrintAPI.postCalendarLanguage(requireOrderArticleId(), CalendarPreviewLanguageRequest(language))
    }


    suspend fun updateSettingString(string: String) = updateSettings(CalendarSettingsRequest(titleFontId = string))
    /**
     * Passes the value as the fifth positional constructor argument, with the first four null.
     */
    suspend fun updateSettingInt(int: Int) = updateSettings(CalendarSettingsRequest(null, null, null, null, int))
    suspend fun updateSettingOther(other: String) = updateSettings(CalendarSettingsRequest(textFontId = other))

    /**
     * Sends only startDate, then reloads the preview through updateSettings.
     */
    suspend fun updateSettingOption(option: String) = updateSettings(CalendarSettingsRequest(startDate = option))

    /**
     * Removal sends the page argument as a fixed 12 and lists only the element ids to remove.
     */
    suspend fun removeElements(elementIds: List<Int>) = loadAndSetState {
        iPrintAPI.postCalendarElements(requireOrderArticleId(),
            ElementChangeRequest(12, emptyList(), elementIds))
    }

    suspend fun changeElement(element: Element, index: Int) = loadAndSetState {
        // index selects which element the service replaces; lastUpdate is always sent as 0.
        iPrintAPI.postCalendarElement(requireOrderArticleId(), index, ElementUpdate(lastUpdate = 0L, element = element))
    }

    /**
     * Restores the previous model as Loaded whether the fetch succeeds or fails; the fetched
     * element is returned, not merged into the state.
     */
    suspend fun loadElement(index: Int) : TypedResult<Element, TalretorError> {
        awaitLoadJob()
        stateFlow.value = stateFlow.value.toLoading()
        val elementStateResult = iPrintAPI.getArticleElement(requireOrderArticleId(), index)
        stateFlow.value = UiState.Loaded(requireContent())
        return elementStateResult.mapValue { it.element }
    }


    /**
     * Reads the data of whatever state is current, so it also works while Loading if the loading
     * state keeps its data.
     */
    private fun requireContent() : CalendarModel {
        return (stateFlow.value.data ?: throw IllegalStateException("This method is expected to be called only after content has been loaded"))
    }
}
