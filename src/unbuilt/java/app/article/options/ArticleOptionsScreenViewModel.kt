package app.article.options

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import api.IPrintAPI
import base.ArticleOptionsBaseViewModel
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.ArticleOption
import app.gallery.Completable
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
import model.ArticleOptionsResponse
import pricing.PriceMapper
import analytics.EventTracker
import analytics.LifecycleListener
import analytics.Trackable

/**
 * Screen model for choosing print options of one order article; state, loading and errors all come
 * from the base view model's flows.
 */
internal class ArticleOptionsScreenViewModel(
    private val productGroup: String,
    private val isReadOnly: Boolean,
    private var orderArticleId: Int,
    savedStateHandle: SavedStateHandle,
    private val trackingHelper: EventTracker,
    private val iPrintAPI: IPrintAPI
) : ArticleOptionsBaseViewModel(savedStateHandle), Trackable, LifecycleListener {

    private val mutableState =
        MutableStateFlow<UiState<ArticleOptionsScreenUiModel>>(UiState.Loading(null))
    val state: StateFlow<UiState<ArticleOptionsScreenUiModel>> = mutableState.asStateFlow()

    /**
     * One buffered slot lets tryEmit from a non-suspending callback succeed without a collector
     * waiting; a second unread value is dropped.
     */
    private val detailsEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val detailsFlow: SharedFlow<Boolean>
        get() = detailsEvents

    init {
        // Each loaded response is shown as a freshly built screen model.
        articleOptionsLiveData().asFlow()
            .onEach { response ->
                mutableState.update { UiState.Success(buildViewState(response)) }
            }
            .launchIn(viewModelScope)

        // Loading keeps the current data; when loading ends, loaded data is shown as content again.
        loadingFlow()
            .onEach { isLoading ->
                mutableState.update { current ->
                    val data = current.data
                    // Keeps the last data while loading so the screen can show it under a progress
                    // indicator.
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
        errorFlow()
            .filterNotNull()
            .onEach { error ->
                mutableState.update { current -> UiState.Error(error, current.data) }
            }
            .onEach { clearError() }
            .launchIn(viewModelScope)

        // Started after the collectors above are launched, so the first response and loading
        // changes reach the state.
        loadArticleOptions()
    }

    fun markOptionsDetailsViewed() {
        getCompletionState().setHasViewedOptionsDetails(true)
    }

    fun completeFlow(status: ResultAction) {
        tracker.sendUiEvent(completionEvent.complete(status))
    }

    fun reloadOptions(): Job = viewModelScope.launch {
        // Confirming counts as finishing the flow with proceed before the options are posted.
        completeFlow(ResultAction.proceed)
        val uiModel = state.value.data
        if (uiModel != null) {
            // Nothing is posted when there is no loaded model or no selection list.
            uiModel.selectedOptions?.map { it.id }?.let {
                postArticleOptions(
                    it,
                    true
                ) { article ->
                    tracker.trackOptionsConfirmed(articleId, PriceMapper.toTrackingPrice(article.price))
                    // true opens the options details once the confirmed article is back.
                    detailsEvents.tryEmit(true)
                }
            }
        }
    }

    fun hideOptionsDetails(): Job {
        return viewModelScope.launch { detailsEvents.tryEmit(false) }
    }

    fun selectOption(option: ArticleOption.Option): Job = viewModelScope.launch {
        val uiModel = state.value.data
        if (uiModel != null) {
            val group = findGroupForOption(option)
            // Selecting an option replaces the options already selected in its group.
            val selectAndUnselectOptions = group?.let {
                // Example: selected {A1, B1}, picking A2 from group A gives {A1, B1, A2} minus
                // {A1} = {B1, A2}.
                uiModel.selectedOptions.plus(option).minus(it.selectedOptions)
            } ?: uiModel.selectedOptions.plus(option)

            if (group != null) {
                // Each change inside a known group is counted for the completion state.
                getCompletionState().incrementOptionGroupChangeCount(group.optionGroup)
            }
            // Null entries are dropped before the ids are posted.
            postArticleOptions(selectAndUnselectOptions.mapNotNull { it?.id }, false)
        }
    }

    fun deselectOption(option: ArticleOption.Option): Job = viewModelScope.launch {
        val uiModel = state.value.data
        if (uiModel != null) {
            uiModel.selectedOptions?.map { it.id }?.let { selectedIds ->
                val findGroup = findGroupForOption(option)
                // An option outside every group is still removed, just not counted.
                if (findGroup != null) {
                    getCompletionState().incrementOptionGroupChangeCount(findGroup.optionGroup)
                }
                postArticleOptions(
                    selectedIds.minus(option.id),
                    false
                )
            }
        }
    }

    fun buildViewState(response: ArticleOptionsResponse) = ArticleOptionsScreenUiModel(
        groups = response.getOptionGroups().map {
            // Each group is built with all selected ids, so every group marks its own selected
            // options.
            ArticleOptionGroups.toUiModel(it, response.getSelectedOptionIds())
        },
        breakdown = BreakdownUiModel(
            response.getSelectedItems(),
            response.getOrderArticle().price
        ),
        totalSavings = response.getTotalSavings(),
        banner = response.getBanner(),
        isReadOnly = isReadOnly
    )

    fun findGroupForOption(option: ArticleOption.Option): OptionGroupUiModel? {
        val uiModel = state.value.data
        if (uiModel != null) {
            // The first group listing an option with the same id wins; returns null before any
            // data is loaded.
            return uiModel.groups?.firstOrNull { group ->
                group.optionGroup.options.any { it.id == option.id }
            }
        }
        return null
    }

    val completionEvent: Completable
        get() = getCompletionState()

    override val currentOrderArticleId: Int
        get() = orderArticleId

    override val printApi: IPrintAPI
        get() = iPrintAPI

    override val articleId: String
        get() = productGroup

    override fun showRequiredOptionsError() {}

    override fun showTitleUnconfirmed() {}

    override fun onArticleOptionsSaved() {}

    override val tracker: EventTracker
        get() = trackingHelper

    override fun getEventName(): String = "ArticleOptions"

    override fun onStart() {
        // Each start records cancel at once; a later proceed sets the status again.
        tracker.sendUiEvent(completionEvent.complete(ResultAction.cancel))
    }

    override fun onStop() {
        // session_ended is sent only when no status is set when the screen stops.
        if (completionEvent.getCompletionStatus() == null) {
            tracker.sendUiEvent(completionEvent.complete(ResultAction.session_ended))
        }
    }

    override fun onDestroy() {
        // Clears the status so a later screen starts with none.
        completionEvent.setCompletionStatus(null)
    }

    override fun getProperties(): Map<String, Any> = mapOf("print_product_type" to articleId)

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
            // Passing null default args means the handle starts only with state restored from the
            // owner.
            return object : AbstractSavedStateViewModelFactory(owner, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    // The cast is unchecked, so this factory always returns this view model
                    // whatever class was asked for.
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
