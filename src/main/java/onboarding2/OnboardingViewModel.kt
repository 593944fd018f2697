/*
 * Holds the state of a multi-screen onboarding flow and turns it into a first trip, a reminder and
 * analytics events. A single UiModelImpl of Compose state objects sits inside a UiState in
 * stateHolder, and each setter changes those objects in place. Country, date, title and journey
 * type are also written to the SavedStateHandle, so that buildInitialState can restore them when
 * the ViewModel is recreated. When onboarding ends, launchObserveTrips calls finishOnboarding,
 * which may create a trip through createTripUseCase, schedule one reminder and then record
 * completion. resetSavedState replaces the whole model with defaults, so it has to run before any
 * new choices are written.
 */
package onboarding2

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import analytics.EventTracker
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.base.SafeStateFlow
import app.geocode.CreateTripUseCase
import app.geocode.OnboardingCompletionTracker
import app.journal.ReminderScheduler
import app.profile2.UserProfileRepository
import app.resources6.StringIds
import app.ui.DateFormatter
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.startLoading
import com.evrolor.common.ui.state.stopLoading
import com.evrolor.talretor.beans.TripListType
import com.evrolor.talretor.beans.TripListTypeUtil
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.destination.DestinationPresenter.DestinationOnboardingResult
import org.joda.time.DateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import customviews.TextFieldInput

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val trackingHelper: EventTracker,
    @ApplicationContext private val context: Context,
    private val userProfileRepo: UserProfileRepository,
    private val createTripUseCase: CreateTripUseCase,
    private val onboardingFinaliseUseCase: OnboardingCompletionTracker,
    private val reminderNotificationHelper: ReminderScheduler,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * hour goes into Calendar.HOUR_OF_DAY, so it is on a 24-hour clock (21 means 9 pm); isSelected
     * marks whether the user wants this reminder.
     */
    data class Reminder(val hour: Int, val minute: Int, val isSelected: Boolean)

    /**
     * Holds two reminder slots, but scheduleReminder schedules at most one of them, and morning
     * takes precedence.
     */
    data class RemindersUiModel(val morning: Reminder, val evening: Reminder)

    /**
     * Starts as Loaded with a model rebuilt from the saved handle, so no loading state shows while
     * the first screen is open.
     */
    private val stateHolder: SafeStateFlow<UiState<UiModelImpl>> = SafeStateFlow(UiState.Loaded(buildInitialState()))
    /**
     * Widened to the read-only UiModel type, so collectors see State values and cannot write
     * MutableState values directly.
     */
    val stateFlow: StateFlow<UiState<UiModel>> = stateHolder.asStateFlow()

    /**
     * Drops states without a model. With WhileSubscribed, the value is only refreshed while there
     * is a collector; otherwise it keeps its last value, which is null before anything has been
     * collected.
     */
    val currentModelFlow: StateFlow<UiModel?> = stateFlow.mapNotNull { it.valueOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Read-only view of the onboarding answers. Changes reach Compose through these State objects,
     * because setters keep the same model instance and only rewrap it.
     */
    interface UiModel {
        val trip: State<LocalTripItem?>
        val journeyType: State<TripListType?>
        val country: State<DestinationOnboardingResult>
        val date: State<Long>
        val journeyTitle: State<TextFieldInput>
        val reminders: State<RemindersUiModel>
        val skippedOnScreen: State<OnboardingRoute?>
        // Derived each time it is read, so it follows journeyType without any separate update.
        val isPast: Boolean get() = journeyType.value == TripListType.TRIP_PAST
    }

    data class UiModelImpl(
        override val trip: MutableState<LocalTripItem?>,
        override val journeyType: MutableState<TripListType?>,
        override val country: MutableState<DestinationOnboardingResult>,
        override val date: MutableLongState,
        override val journeyTitle: MutableState<TextFieldInput>,
        override val skippedOnScreen: MutableState<OnboardingRoute?>,
        override val reminders: MutableState<RemindersUiModel>
    ) : UiModel

    fun isExtendedOnboarding(): Boolean {
        return userProfileRepo.isExtendedOnboarding
    }

    /**
     * Only the display text is set; the other three fields are null, which makes getCountryName
     * return nothing and triggers the fallbacks in createFirstTrip.
     */
    private fun defaultCountry(): DestinationOnboardingResult {
        return DestinationOnboardingResult(
            context.getString(StringIds.onboarding_first_journal_somewhere),
            null,
            null,
            null
        )
    }

    /**
     * Restores country, journey type, date and title from the saved handle. The date falls back to
     * the current time and the title to empty text. The trip, the skipped screen and the reminders
     * are always fresh, so those three do not survive recreation.
     */
    private fun buildInitialState(): UiModelImpl {
        return UiModelImpl(
            trip = mutableStateOf(value = null as LocalTripItem?),
            journeyType = mutableStateOf(savedStateHandle.get<TripListType?>(KEY_JOURNEY_TYPE)),
            country = mutableStateOf(savedStateHandle.get<DestinationOnboardingResult>(KEY_COUNTRY)
                ?: defaultCountry()
            ),
            date = mutableLongStateOf(savedStateHandle.get<Long?>(KEY_DATE) ?: DateTime.now().millis),
            journeyTitle = mutableStateOf(
                TextFieldInput(
                    value = TextFieldValue(
                        text = savedStateHandle.get<String?>(KEY_TITLE) ?: ""
                    )
                )
            ),
            skippedOnScreen = mutableStateOf(null as OnboardingRoute?),
            reminders = mutableStateOf(defaultReminders())
        )
    }

    /**
     * Builds a name from the country title and a two-digit year: if getYear gives 2024 and the
     * title is "Spain", takeLast(2) keeps "24" and the result is "Spain '24". Returns null when
     * there is no model.
     */
    private fun defaultTripTitle(): String? {
        val uiModel = stateHolder.value.valueOrNull() ?: return null
        return "${uiModel.country.value.getTitle()} '${DateFormatter.getYear(uiModel.date.value).toString().takeLast(2)}"
    }

    /**
     * All the setters follow this pattern. An Error state keeps its error and requires non-null
     * data, because otherwise !! throws. A state that has a model is re-emitted as Loaded. Any
     * other state, such as loading without data, is returned unchanged, so both the saved-handle
     * write and the model change are dropped.
     */
    fun setCountry(country: DestinationOnboardingResult) {
        stateHolder.update { state ->
            when {
                state is UiState.Error -> {
                    val uiModel = state.data!!
                    savedStateHandle[KEY_COUNTRY] = country
                    uiModel.country.value = country
                    UiState.Error(state.error, uiModel)
                }
                state.valueOrNull() != null -> {
                    val uiModel = state.valueOrNull()!!
                    savedStateHandle[KEY_COUNTRY] = country
                    uiModel.country.value = country
                    UiState.Loaded(uiModel)
                }
                else -> state
            }
        }
    }

    fun setDate(dateMillis: Long) {
        stateHolder.update { state ->
            when {
                state is UiState.Error -> {
                    val uiModel = state.data!!
                    savedStateHandle[KEY_DATE] = dateMillis
                    uiModel.date.value = dateMillis
                    UiState.Error(state.error, uiModel)
                }
                state.valueOrNull() != null -> {
                    val uiModel = state.valueOrNull()!!
                    savedStateHandle[KEY_DATE] = dateMillis
                    uiModel.date.value = dateMillis
                    UiState.Loaded(uiModel)
                }
                else -> state
            }
        }
    }

    fun setTitle(title: TextFieldInput) {
        stateHolder.update { state ->
            when {
                state is UiState.Error -> {
                    val uiModel = state.data!!
                    savedStateHandle[KEY_TITLE] = title.value.text
                    uiModel.journeyTitle.value = title
                    UiState.Error(state.error, uiModel)
                }
                state.valueOrNull() != null -> {
                    val uiModel = state.valueOrNull()!!
                    savedStateHandle[KEY_TITLE] = title.value.text
                    uiModel.journeyTitle.value = title
                    UiState.Loaded(uiModel)
                }
                else -> state
            }
        }
    }

    /**
     * Fills in blanks before creating the trip: an empty title becomes defaultTripTitle(), and a
     * missing country name becomes the placeholder string. It then schedules the reminder and
     * stores the trip in the current model, so the trip is only visible in the UI after both calls
     * have finished.
     */
    private suspend fun createFirstTrip(state: UiModel): LocalTripItem {
        val trip = createTripUseCase.createTrip(
            name = state.journeyTitle.value.value.text.takeIf { it.isNotEmpty() } ?: defaultTripTitle(),
            category = TripListTypeUtil.getTripCategory(state.journeyType.value),
            location = state.country.value.getCountryName()
                ?: context.getString(StringIds.onboarding_first_journal_somewhere),
            templateGuid = state.country.value.getCountryCode(),
            coverGuid = state.country.value.getCoverGuid(),
            startDate = state.date.value
        )
        scheduleReminder(state, trip)
        stateHolder.update { current ->
            when {
                current is UiState.Error -> {
                    val uiModel = current.data!!
                    uiModel.trip.value = trip
                    UiState.Error(current.error, uiModel)
                }
                current.valueOrNull() != null -> {
                    val uiModel = current.valueOrNull()!!
                    uiModel.trip.value = trip
                    UiState.Loaded(uiModel)
                }
                else -> current
            }
        }
        return trip
    }

    /**
     * Order matters here. resetSavedState clears KEY_JOURNEY_TYPE among the other keys, so the
     * type must be written after it, or it would be wiped; the model it rebuilt takes it too.
     */
    fun selectJourneyType(journeyType: TripListType) {
        // Also replaces the model, so country, date, title, reminders and the skipped screen all
        // return to their defaults when a type is picked.
        resetSavedState()
        savedStateHandle[KEY_JOURNEY_TYPE] = journeyType
        // Writes into the newly built model; if there is no model, the change reaches only the
        // saved handle.
        stateHolder.value.valueOrNull()?.journeyType?.value = journeyType
        trackingHelper.trackNonInteractionEventWithProperties(
            CommonConst.ANALYTICS_ACTION_BUTTON, "onboarding_decision",
            mapOf("type" to TripListTypeUtil.getIdentifier(journeyType))
        )
    }

    /**
     * Reminders are not written to the saved handle, so they reset to defaultReminders() when the
     * ViewModel is recreated.
     */
    fun setReminders(remindersUiModel: RemindersUiModel) {
        stateHolder.update { state ->
            when {
                state is UiState.Error -> {
                    val uiModel = state.data!!
                    uiModel.reminders.value = remindersUiModel
                    UiState.Error(state.error, uiModel)
                }
                state.valueOrNull() != null -> {
                    val uiModel = state.valueOrNull()!!
                    uiModel.reminders.value = remindersUiModel
                    UiState.Loaded(uiModel)
                }
                else -> state
            }
        }
    }

    /**
     * Marking any screen as skipped stops finishOnboarding from creating a first trip. The
     * analytics event fires inside the update block, and a route with no analytics name is sent as
     * an empty string.
     */
    fun skipScreen(screen: OnboardingRoute) {
        stateHolder.update { state ->
            when {
                state is UiState.Error -> {
                    val uiModel = state.data!!
                    trackingHelper.trackNonInteractionEventWithProperties(
                        CommonConst.ANALYTICS_ACTION_BUTTON, "onboarding_skip",
                        mapOf("screen" to (analyticsName(screen) ?: ""))
                    )
                    uiModel.skippedOnScreen.value = screen
                    UiState.Error(state.error, uiModel)
                }
                state.valueOrNull() != null -> {
                    val uiModel = state.valueOrNull()!!
                    trackingHelper.trackNonInteractionEventWithProperties(
                        CommonConst.ANALYTICS_ACTION_BUTTON, "onboarding_skip",
                        mapOf("screen" to (analyticsName(screen) ?: ""))
                    )
                    uiModel.skippedOnScreen.value = screen
                    UiState.Loaded(uiModel)
                }
                else -> state
            }
        }
    }

    /**
     * The flag is passed on as the skipped value of the push-permission event, and then the
     * sign-up route is opened.
     */
    fun navigateToHome(navController: NavController, pushPermissionChoice: Boolean) {
        trackPushPermission(pushPermissionChoice)
        navController.navigate(OnboardingRoute.SignUp.path)
    }

    fun trackPushPermission(skipped: Boolean) {
        // Reads through currentModelFlow rather than stateHolder, so no event is sent unless that
        // flow already holds a model.
        val reminders = currentModelFlow.value?.reminders?.value ?: return
        // Selection flags are sent as the strings "true" and "false".
        trackingHelper.trackNonInteractionEventWithProperties("summary", "onboarding_push_permission", mapOf(
            "completion-status" to (if (skipped) "skipped" else "proceed"),
            "push-morning" to reminders.morning.isSelected.toString(),
            "push-evening" to reminders.evening.isSelected.toString()
        ))
    }

    /**
     * Shows loading for the whole finishing step. If there is no model, loading is stopped and
     * nothing is created or recorded.
     */
    fun launchObserveTrips(): Job = stateHolder.launchInScope {
        stateHolder.startLoading()
        val uiModel = stateHolder.value.valueOrNull()
            ?: return@launchInScope stateHolder.stopLoading()
        finishOnboarding(uiModel)
        stateHolder.stopLoading()
    }

    /**
     * Whether finishing creates a first trip, the condition of finishOnboarding: then the journal
     * created celebration follows the sign-up. Without a model there is nothing to celebrate.
     */
    fun shouldShowCelebration(): Boolean {
        val model = stateHolder.value.valueOrNull() ?: return false
        // Must stay in step with the condition in finishOnboarding, or the celebration screen
        // would disagree with whether a trip exists.
        return model.skippedOnScreen.value == null && model.journeyType.value != TripListType.INVITE
    }

    // A first trip is only created when no screen was skipped and the user didn't come from an invite.
    private suspend fun finishOnboarding(model: UiModel) {
        val journeyType = model.journeyType.value
        val firstTrip = if (model.skippedOnScreen.value == null && journeyType != TripListType.INVITE) {
            createFirstTrip(model)
        } else {
            null
        }
        // firstTrip is null here when a screen was skipped or the journey type is INVITE.
        onboardingFinaliseUseCase.recordOnboardingComplete(journeyType, firstTrip)
    }

    private fun scheduleReminder(model: UiModel, trip: LocalTripItem) {
        val reminders = model.reminders.value

        // Picks a single reminder: with the defaults both are selected, so only morning at 8:00 is
        // scheduled. If neither is selected, the method returns without scheduling anything.
        val selected = when {
            reminders.morning.isSelected -> reminders.morning
            reminders.evening.isSelected -> reminders.evening
            else -> return
        }

        // The time is written in the device's 12 or 24 hour style, the one the scheduler parses.
        val time = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, selected.hour)
            set(java.util.Calendar.MINUTE, selected.minute)
        }.time
        reminderNotificationHelper.scheduleReminder(
            context,
            trip,
            1,
            android.text.format.DateFormat.getTimeFormat(context).format(time),
            null
        )
    }

    /**
     * Routes that analyticsName maps to null produce no screen event at all.
     */
    fun trackScreenView(screen: OnboardingRoute) {
        analyticsName(screen)?.let { trackingHelper.trackScreenWithProperties(it, skipAnalyticsParams(screen)) }
    }

    /**
     * Writes defaults to the saved handle first and then rebuilds the model from it, so the new
     * model reads back the default country, a null type, the current time and an empty title. The
     * rebuilt model has new State objects; any collector still holding the old ones sees no
     * further changes.
     */
    fun resetSavedState() {
        savedStateHandle[KEY_COUNTRY] = defaultCountry()
        savedStateHandle[KEY_JOURNEY_TYPE] = null as TripListType?
        savedStateHandle[KEY_DATE] = DateTime.now().millis
        savedStateHandle[KEY_TITLE] = null as String?
        stateHolder.update { state ->
            when {
                state is UiState.Error -> {
                    state.data!!
                    UiState.Error(state.error, buildInitialState())
                }
                state.valueOrNull() != null -> UiState.Loaded(buildInitialState())
                else -> state
            }
        }
    }

    /**
     * Analytics screen names; any route not listed here is left untracked.
     */
    private fun analyticsName(route: OnboardingRoute): String? =
        when (route) {
            OnboardingRoute.Start -> "OnboardingIntro"
            OnboardingRoute.FirstJournal -> "OnboardingFirstTalretor"
            OnboardingRoute.InviteLink -> "OnboardingInvite"
            OnboardingRoute.TripCountry -> "OnboardingWhere"
            OnboardingRoute.TripDate -> "OnboardingWhen"
            OnboardingRoute.JournalTitle -> "OnboardingTitle"
            OnboardingRoute.JournalCreatedCelebration -> "OnboardingJournalCreated"
            OnboardingRoute.CreateEntry -> "OnboardingCreateEntry"
            OnboardingRoute.SetupReminders -> "OnboardingPushPermission"
            else -> null
        }

    /**
     * Only the date and country screens get a type property. When the model is missing or not in
     * the past, the value is "future".
     */
    private fun skipAnalyticsParams(route: OnboardingRoute): Map<String, String>? {
        if (route == OnboardingRoute.TripDate || route == OnboardingRoute.TripCountry) {
            val model = stateFlow.value.valueOrNull()
            return mapOf("type" to if (model?.isPast == true) "past" else "future")
        }
        return null
    }

    companion object {
        /**
         * Keys for the values kept in the SavedStateHandle; buildInitialState and resetSavedState
         * must use the same keys.
         */
        private const val KEY_COUNTRY = "KEY_COUNTRY"
        private const val KEY_JOURNEY_TYPE = "KEY_JOURNEY_TYPE"
        private const val KEY_DATE = "KEY_DATE"
        private const val KEY_TITLE = "KEY_TITLE"

        /**
         * Both reminders start selected, at 8:00 and 21:00. Because of the order in
         * scheduleReminder, an untouched setup schedules only the morning one.
         */
        fun defaultReminders(): RemindersUiModel = RemindersUiModel(
            morning = Reminder(hour = 8, minute = 0, isSelected = true),
            evening = Reminder(hour = 21, minute = 0, isSelected = true)
        )
    }
}
