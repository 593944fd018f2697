package app.picker.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.article.response.ArticleOptionsResponse
import app.model.ArticleOptionsRequest
import app.print.api.PrintService
import app.res.ViewEvent
import app.utils.PriceFormatter
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.print.beans.ArticleOptionsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses supply the print service, the article id, the tracker and the UI reactions; the order
 * article id comes from the base saved state.
 */
abstract class ArticleOptionsViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    abstract val print: PrintService

    abstract val articleId: String
    abstract val tracker: EventTracker

    abstract fun showTitleUnconfirmed()

    abstract fun showRequiredOptionsError()

    abstract fun onArticleOptionsSaved()

    /**
     * Built lazily, so articleId and the order article id are read on first access rather than
     * during construction.
     */
    val articleDetails by lazy { ArticleOptionsEvent(
        productGroup = articleId,
        articleId = getOrderArticleId(),
    )}
    private val optionsResult = MutableLiveData<ArticleOptionsResponse>()
    private val successEvents = MutableLiveData<ViewEvent<Unit>>()

    private val isLoading = MutableLiveData(false)
    private val confirmEvents = MutableLiveData<ViewEvent<Unit>>()
    private val quantity = MutableLiveData<Int>()

    val peekOptionsResult: LiveData<ArticleOptionsResponse>
        get() = optionsResult

    /**
     * Launches [fetchArticleOptions] in the view model scope.
     */
    fun launchLoadArticleOptions(): Job {
        return viewModelScope.launch {
            fetchArticleOptions()
        }
    }

    /**
     * Loads the article options.
     *
     * - On success: updates [optionsResult], [quantity] and [articleDetails].
     * - On failure: handles the error.
     *
     * @return [TypedResult.Success] with [ArticleOptionsResponse] or [TypedResult.Failure].
     */
    suspend fun fetchArticleOptions(): TypedResult<ArticleOptionsResponse, TalretorError> {
        setLoading(true)
        // Loading is set false once the call returns, whether it succeeded or failed.
        val result = print.getArticleOptions(getOrderArticleId())
        setLoading(false)

        when (result) {
            is TypedResult.Success -> {
                // Details are initialised before the LiveData is updated, so observers of
                // optionsResult see them already filled.
                articleDetails.init(result.value)
                optionsResult.value = result.value
                quantity.value = result.value.orderArticle.quantity
            }
            is TypedResult.Failure -> {
                handleError(result.error)
            }
        }
        return result
    }

    /**
     * Submits the selected option IDs to remote.
     *
     * On success: tracks the add to cart and calls [onArticleOptionsSaved].
     */
    fun submitSelectedOptions(selectedOptions: List<String>) {
        // Passing true means the result is not stored as the last selected options.
        postArticleOptions(selectedOptions, skipLastSelected = true) { resp ->
            tracker.trackRevenue(articleId, PriceFormatter.centsToUnits(resp.totalPrice.value))
            onArticleOptionsSaved()
        }
    }

    /**
     * Posts the selected options to remote.
     * Updates [optionsResult] on success; on failure handles the error and emits [successEvents].
     *
     * @param skipLastSelected if `false`, also stores the result as last selected options in [articleDetails].
     * @param onSuccess callback after successful call.
     */
    fun postArticleOptions(
        selectedOptions: List<String>,
        skipLastSelected: Boolean,
        onSuccess: ((ArticleOptionsResponse) -> Unit)? = null
    ): Job {
        // The callback runs only on success and after optionsResult has been updated.
        return (viewModelScope.launch {
            setLoading(true)
            val result = print.postArticleOptions(
                getOrderArticleId(),
                ArticleOptionsRequest(selectedOptions, addToCart = skipLastSelected)
            )
            setLoading(false)
            when (result) {
                is TypedResult.Success -> {
                    optionsResult.value = result.value
                    if(!skipLastSelected){
                        articleDetails.setLastSelectedOptions(result.value)
                    }
                    onSuccess?.invoke(result.value)
                }
                is TypedResult.Failure -> {
                    handleError(result.error)
                    // This event is emitted only on failure, after the error has been handled.
                    successEvents.value = ViewEvent(Unit)
                }
            }
        })
    }

    /**
     * Validates the options and submits them when nothing is left to choose.
     *
     * Steps:
     * 1. Call [fetchArticleOptions] to get latest state.
     * 2. If the title is not confirmed -> [showTitleUnconfirmed].
     * 3. If a group has more than one option or is not required -> [showRequiredOptionsError].
     * 4. Otherwise -> [submitSelectedOptions] with all option IDs.
     */
    open fun validateAndSubmit(): Job {
        return viewModelScope.launch {
            // fetchArticleOptions also toggles loading, so loading turns false before these checks
            // run; a failed fetch ends here after its error has been handled.
            setLoading(true)
            val result = fetchArticleOptions()
            setLoading(false)
            if (result is TypedResult.Success) {
                val options = result.value
                if (!options.wasTitleConfirmed) {
                    showTitleUnconfirmed()
                    return@launch
                }
                // Stops at the first group that has more than one option or is optional, so at
                // most one error is shown.
                options.optionGroups.forEach { optionGroup ->
                    if (optionGroup.options.size > 1 || !optionGroup.isRequired) {
                        showRequiredOptionsError()
                        return@launch
                    }
                }
                // Every group left has at most one option, which is required, so all option ids
                // can be submitted, for example one id from each of three groups.
                val selectedOptions = options
                    .optionGroups
                    .flatMap { it.options }
                    .map { it.id }
                submitSelectedOptions(selectedOptions)
            }
        }
    }

}
