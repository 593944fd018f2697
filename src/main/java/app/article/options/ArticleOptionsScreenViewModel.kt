/*
 * Drives the article options screen by turning the base view model's loaded responses, loading
 * flag and errors into one UiState stream, and by sending selection changes back through
 * postArticleOptions as the full list of selected option ids. The state starts as Loading with no
 * data, and three collectors started in init keep it updated. detailsFlow emits true after a
 * reload has been posted and its revenue tracked, and false when details are hidden. Lifecycle
 * callbacks and completeFlow record completion statuses on completionEvent, which is the shared
 * articleDetails object, through the injected tracker.
 */
package app.article.options

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.picker.inject.ArticleOptionsViewModel as ArticleOptionsBaseViewModel
import app.print.api.PrintService as IPrintAPI
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.ArticleOptionsEvent as Completable
import app.gallery.ResultAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.article.response.ArticleOptionsResponse
import app.utils.PriceFormatter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import analytics.EventTracker
import analytics.LifecycleListener
import analytics.Trackable

/**
 * The four assisted values come from the factory for each screen, and the tracker and print
 * service are injected.
 */
class ArticleOptionsScreenViewModel @AssistedInject constructor(
    @Assisted private val productGroup: String,
    @Assisted private val isReadOnly: Boolean,
    @Assisted private var orderArticleId: Int,
    @Assisted savedStateHandle: SavedStateHandle,
    private val trackingHelper: EventTracker,
    private val iPrintAPI: IPrintAPI
) : ArticleOptionsBaseViewModel(savedStateHandle), LifecycleListener {
    // Not a Java `Trackable`: its getTracker() would clash with the base's `tracker` property on
    // the JVM; the event name and properties below keep that interface's names.

    private val mutableState =
        MutableStateFlow<UiState<ArticleOptionsScreenUiModel>>(UiState.Loading(null))
    /**
     * selectOption, deselectOption, reloadOptions and findGroupForOption all read
     * state.value.data, so before the first response arrives they do nothing or return null.
     */
    val state: StateFlow<UiState<ArticleOptionsScreenUiModel>> = mutableState.asStateFlow()

    /**
     * With one extra buffer slot, tryEmit succeeds while a collector is busy, but a second emit
     * before the first is taken is dropped. With no collector the value is lost, because there is
     * no replay.
     */
    private val detailsEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val detailsFlow: SharedFlow<Boolean>
        get() = detailsEvents

    init {
        // Each loaded response is shown as a freshly built screen model.
        peekOptionsResult.asFlow()
            .onEach { response ->
                mutableState.update { UiState.Success(buildViewState(response)) }
            }
            .launchIn(viewModelScope)

        // Loading keeps the current data; when loading ends, loaded data is shown as content again.
        getLoadingState()
            .onEach { isLoading ->
                mutableState.update { current ->
                    val data = current.data
                    // For example, Success(m) becomes Loading(m) when loading starts and
                    // Success(m) again when it stops. Error(e, m) stays an error, and
                    // Loading(null) stays Loading because there is no data to show.
                    if (isLoading) {
                        UiState.Loading(data)
                    } else if (current is UiState.Loading && data != null) {
                        UiState.Success(data)
                    } else {
                        current
                    }
                }
            }
            .launchIn(viewModelScope)

        // An error is shown once together with the current data and then cleared.
        getErrorFlow()
            .filterNotNull()
            .onEach { error ->
                mutableState.update { current -> UiState.Error(error, current.data) }
            }
            .onEach { clearErrors() }
            .launchIn(viewModelScope)

        // Loading starts only after the three collectors above have been launched.
        launchLoadArticleOptions()
    }

    fun markOptionsDetailsViewed() {
        // This flag lives on articleDetails, the same object that completionEvent exposes.
        articleDetails.hasViewedOptionsDetails = true
    }

    fun completeFlow(status: ResultAction) {
        tracker.trackItem(completionEvent.complete(status))
    }

    fun reloadOptions(): Job = viewModelScope.launch {
        // Proceed is tracked before the post, whether or not the post later succeeds.
        completeFlow(ResultAction.proceed)
        val uiModel = state.value.data
        if (uiModel != null) {
            // The current selection is posted unchanged with true, while select and deselect pass
            // false. The callback tracks revenue in units converted from the article's total price
            // in cents.
            uiModel.selectedOptions.map { it.id }.let {
                postArticleOptions(
                    it,
                    true
                ) { article ->
                    tracker.trackRevenue(articleId, PriceFormatter.centsToUnits(article.totalPrice.value))
                    detailsEvents.tryEmit(true)
                }
            }
        }
    }

    fun hideOptionsDetails(): Job {
        // Observers of detailsFlow take false as the signal to hide the options details.
        return viewModelScope.launch { detailsEvents.tryEmit(false) }
    }

    fun selectOption(option: ArticleOption.Option): Job = viewModelScope.launch {
        val uiModel = state.value.data
        if (uiModel != null) {
            // Example: with A and C selected, where A is in the group, selecting B posts C and B.
            // Options that belong to no known group are simply added.
            val group = findGroupForOption(option)
            // Selecting an option replaces the options already selected in its group.
            val selectAndUnselectOptions = group?.let {
                uiModel.selectedOptions.plus(option).minus(it.selectionOption)
            } ?: uiModel.selectedOptions.plus(option)

            if (group != null) {
                // The change count goes up only when the option belongs to a group on the screen.
                articleDetails.incrementOptionGroupChangeCount(group.optionGroup)
            }
            // Ids of null entries, which can come from the group's selectionOption, are dropped
            // here.
            postArticleOptions(selectAndUnselectOptions.mapNotNull { it?.id }, false)
        }
    }

    fun deselectOption(option: ArticleOption.Option): Job = viewModelScope.launch {
        val uiModel = state.value.data
        if (uiModel != null) {
            // List minus removes only the first matching id, and all other selected ids are posted
            // again.
            uiModel.selectedOptions.map { it.id }.let { selectedIds ->
                val findGroup = findGroupForOption(option)
                if (findGroup != null) {
                    articleDetails.incrementOptionGroupChangeCount(findGroup.optionGroup)
                }
                postArticleOptions(
                    selectedIds.minus(option.id),
                    false
                )
            }
        }
    }

    /**
     * Each group is paired with its selected option, looked up from the response's selected ids.
     * isStandAlone mirrors isReadOnly.
     */
    fun buildViewState(response: ArticleOptionsResponse) = ArticleOptionsScreenUiModel(
        optionGroups = response.optionGroups.map {
            OptionGroupUiModel(it, it.getSelectedOption(response.selectedOptionIds))
        },
        breakdownUiModel = BreakdownUiModel(
            response.selectedItems,
            response.orderArticle.price
        ),
        savedPrice = response.totalSavings,
        banner = response.banner,
        isStandAlone = isReadOnly
    )

    /**
     * The first group whose options contain the option's id wins. Null means there is no data yet
     * or no group has that id.
     */
    fun findGroupForOption(option: ArticleOption.Option): OptionGroupUiModel? {
        val uiModel = state.value.data
        if (uiModel != null) {
            return uiModel.optionGroups.firstOrNull { group ->
                group.optionGroup.options.any { it.id == option.id }
            }
        }
        return null
    }

    /**
     * Completion status is kept on articleDetails, so it is shared with the details flags above.
     */
    val completionEvent: Completable
        get() = articleDetails

    override fun getOrderArticleId(): Int = orderArticleId

    override val print: IPrintAPI
        get() = iPrintAPI

    override val articleId: String
        get() = productGroup

    /**
     * This screen takes no action on these three base callbacks, because its UI follows the flows
     * in init.
     */
    override fun showRequiredOptionsError() {}

    override fun showTitleUnconfirmed() {}

    override fun onArticleOptionsSaved() {}

    override val tracker: EventTracker
        get() = trackingHelper

    fun getEventName(): String = "ArticleOptions"

    /**
     * onStop records session_ended only while completionStatus is null, and onDestroy resets it to
     * null for the next session.
     */
    override fun onStart() {
        tracker.trackItem(completionEvent.complete(ResultAction.cancel))
    }

    override fun onStop() {
        if (completionEvent.completionStatus == null) {
            tracker.trackItem(completionEvent.complete(ResultAction.session_ended))
        }
    }

    override fun onDestroy() {
        completionEvent.completionStatus = null
    }

    fun getProperties(): Map<String, Any> = mapOf("print_product_type" to articleId)

    /**
     * Dagger matches assisted parameters by type, so the parameter order here may differ from the
     * constructor's.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            savedStateHandle: SavedStateHandle,
            productGroup: String,
            isReadOnly: Boolean,
            orderArticleId: Int
        ): ArticleOptionsScreenViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            owner: SavedStateRegistryOwner,
            productGroup: String,
            isReadOnly: Boolean,
            orderArticleId: Int
        ): ViewModelProvider.Factory {
            // The handle comes from the owner's saved state registry, with no default arguments.
            // The unchecked cast holds only when modelClass is this class.
            return object : AbstractSavedStateViewModelFactory(owner, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    return assistedFactory.create(
                        handle,
                        productGroup,
                        isReadOnly,
                        orderArticleId
                    ) as T
                }
            }
        }
    }
}
