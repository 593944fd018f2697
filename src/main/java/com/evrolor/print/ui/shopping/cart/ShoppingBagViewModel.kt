/*
 * Backs a shopping bag screen by mirroring the repository's order stream into one UiState of
 * ShoppingBagUiState. It also runs repository calls for quantity changes, duplication, option
 * checks, address lookup and reload, setting that shared state to loading before each call and to
 * finished or failed after it. Option groups, a boolean raised when the order address is valid,
 * and an address that is not valid each travel on their own flow. A checkout session is created
 * from the first order update and fed every later order and banner id. The tracker receives it
 * when checkout completes, is cancelled or the session ends.
 */
package com.evrolor.print.ui.shopping.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import analytics.Trackable
import app.article.options.OptionGroupUiModel
import app.gallery.ResultAction
import app.order.checkout.CheckoutRepository
import app.shopping.cart.ShoppingBagUiState
import com.evrolor.common.CommonConst
import com.evrolor.common.TypedResult
import com.evrolor.common.act
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.finishLoading
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.updateContentWithFlow
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.address.Address
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import print.model.OrderSummary
import print.model.ShoppingBagEvent
import ui.extensions.valueOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ShoppingBagViewModel @Inject constructor(
    private val trackingHelper: EventTracker,
    private val checkoutRepository: CheckoutRepository
) : ViewModel(), Trackable {

    /**
     * Returned by getProperties as the tracking properties of this screen.
     */
    private var extras: Map<String, Any>? = null

    /**
     * Created in init from the first emitted order if still null, and replaceable from outside
     * through setCheckoutSession.
     */
    private var checkoutSession: ShoppingBagEvent? = null

    /**
     * Starts as Loading with no data, so every helper that edits Success content leaves it
     * unchanged until the first order arrives.
     */
    private val articleState: MutableStateFlow<UiState<ShoppingBagUiState>> =
        MutableStateFlow(UiState.Loading(null))

    private val articleStateFlow: StateFlow<UiState<ShoppingBagUiState>> =
        articleState.asStateFlow()

    private val optionActionState: MutableStateFlow<UiState<OptionGroupUiModel>> =
        MutableStateFlow(UiState.Loading(null))

    /**
     * Derived from articleState's loading flag, unlike loadingState, which is set only by the
     * address check.
     */
    private val loadingFlow: Flow<Boolean> =
        articleStateFlow.map { it.isLoading() }

    /**
     * Raised by goToShippingOptions when the loaded address is valid and lowered only by
     * resetLoading.
     */
    private val loadingState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    private val loadingStateFlow: StateFlow<Boolean> =
        loadingState.asStateFlow()

    /**
     * Holds the address returned when it is not valid; cleared by clearAddress.
     */
    private val addressState: MutableStateFlow<Address?> =
        MutableStateFlow(null)

    private val addressStateFlow: StateFlow<Address?> =
        addressState.asStateFlow()

    fun getArticleStateFlow(): StateFlow<UiState<ShoppingBagUiState>> = articleStateFlow

    fun getLoadingFlow(): Flow<Boolean> = loadingFlow

    fun getOptionActionFlow(): StateFlow<UiState<OptionGroupUiModel>> = optionActionState

    fun getAddressFlow(): StateFlow<Address?> = addressStateFlow

    fun getLoadingStateFlow(): StateFlow<Boolean> = loadingStateFlow

    fun getCheckoutSession(): ShoppingBagEvent? {
        return checkoutSession
    }

    fun setCheckoutSession(checkoutSession: ShoppingBagEvent?) {
        this.checkoutSession = checkoutSession
    }

    init {
        // Keeps the checkout session in sync with every order update and records the shown banners
        val orderUpdatedFlow = checkoutRepository.getOrderState
            .onEach { order ->
                if (getCheckoutSession() == null) {
                    // The session is built only once; later orders only refresh it below.
                    setCheckoutSession(ShoppingBagEvent(order))
                }
                // Runs on every emission, the first included, so the session always reflects the
                // latest order.
                getCheckoutSession()?.setLastFields(order)
                // Articles whose actionItems is null are skipped; every action id of every article
                // is reported again on each emission.
                order.articles.mapNotNull { it.actionItems }
                    .flatten()
                    .forEach { action ->
                        getCheckoutSession()?.sawBanner(action.id)
                    }
            }
        // The first lambda builds new content from an order, and the second copies the order into
        // existing content so its other fields are kept. Collection runs in viewModelScope and
        // ends when the view model is cleared.
        articleState.updateContentWithFlow(orderUpdatedFlow, { ShoppingBagUiState(it) }) { content, order ->
            content.copy(order = order)
        }.launchIn(viewModelScope)
    }

    /**
     * Emits the matching article whenever the state carries it; states without data, or without
     * that id, emit nothing.
     */
    fun findArticleState(articleId: Int): Flow<OrderArticle> =
        articleStateFlow.mapNotNull { state ->
            state.data?.order?.articles?.firstOrNull {
                it.orderArticleId == articleId
            }
        }

    fun goToShippingOptions(order: OrderSummary): Job =
        viewModelScope.launch {
            // Stops before any loading state is set, so a blocking article error only surfaces
            // through showOrderArticleError.
            if (!hasNoArticleErrors())
                return@launch

            articleState.setLoading()

            checkoutRepository.loadOrderAddress().act(
                onSuccess = {
                    if (it.isValid) {
                        // A valid address only raises the flag; an invalid one is published so the
                        // screen can ask for correction.
                        loadingState.value = true
                    } else {
                        addressState.value = it.address
                    }
                    articleState.finishLoading()
                },
                onFailure = {
                    articleState.setError(it)
                }
            )
        }

    fun resetLoading() {
        loadingState.value = false
    }

    fun clearAddress() {
        addressState.value = null
    }

    /**
     * Only Success content is edited; data!! relies on Success always carrying data.
     */
    fun resetState() {
        articleState.update { currentState ->
            val data = currentState.data
            if (currentState is UiState.Success) {
                UiState.Success(data!!.copy(showOrderArticleError = null))
            } else {
                currentState
            }
        }
    }

    /**
     * Only the loading and error state is touched here; the content itself is not changed by this
     * method.
     */
    fun changeArticleQuantity(article: OrderArticle, quantity: Int): Job =
        viewModelScope.launch {
            articleState.setLoading()

            checkoutRepository.changeArticleQuantity(article.orderArticleId, quantity).act(
                onSuccess = { articleState.finishLoading() },
                onFailure = { articleState.setError(it) }
            )
        }

    /**
     * Suspends until the repository answers and hands the same result back, so the caller can
     * branch on it.
     */
    suspend fun checkArticleHasMultipleOptions(articleId: Int): TypedResult<Boolean, TalretorError> {
        articleState.setLoading()

        return checkoutRepository.checkArticleOptions(articleId)
            .act(
                onSuccess = { articleState.finishLoading() },
                onFailure = { articleState.setError(it) }
            )
    }

    /**
     * Returns false while no order has loaded. Draft articles are ignored, and the first non-draft
     * article with a non-empty error blocks. For example, with [draft "x", non-draft "y"], "y" is
     * shown and false returned.
     */
    private fun hasNoArticleErrors(): Boolean {
        if (articleState.value.data == null) {
            return false
        } else {
            val error =
                articleState.value.data!!
                    .order.articles
                    .firstOrNull {
                        !it.isDraft &&
                                !it.error.isNullOrEmpty()
                    }
                    ?.error

            return if (error.isNullOrEmpty()) {
                true
            } else {
                articleState.update { currentState ->
                    val data = currentState.data
                    if (currentState is UiState.Success) {
                        UiState.Success(
                            data!!.copy(showOrderArticleError = error)
                        )
                    } else {
                        currentState
                    }
                }
                false
            }
        }
    }

    /**
     * Clears the error by passing null to setError.
     */
    fun clearError() {
        articleState.setError(null)
    }

    /**
     * Stores the article as articleToDelete in Success content; in any other state the call is
     * ignored.
     */
    fun selectArticle(article: OrderArticle) {
        articleState.update { currentState ->
            val data = currentState.data
            if (currentState is UiState.Success) {
                UiState.Success(
                    data!!.copy(articleToDelete = article)
                )
            } else {
                currentState
            }
        }
    }

    fun clearSelectedArticle() {
        articleState.update { currentState ->
            val data = currentState.data
            if (currentState is UiState.Success) {
                UiState.Success(
                    data!!.copy(articleToDelete = null)
                )
            } else {
                currentState
            }
        }
    }

    fun duplicateArticle(article: OrderArticle): Job =
        viewModelScope.launch {
            articleState.setLoading()

            checkoutRepository.copyArticle(article.orderArticleId).act(
                onSuccess = { articleState.finishLoading() },
                onFailure = { articleState.setError(it) }
            )
        }

    /**
     * Uses optionActionState, so option loading never marks the bag itself as loading. On success
     * the finished state is replaced by a Success wrapping the result.
     */
    fun loadOptionGroup(actionId: String): Job =
        viewModelScope.launch {
            optionActionState.setLoading()

            checkoutRepository.getActionOptions(actionId).act(
                onSuccess = { result ->
                    optionActionState.finishLoading()
                    optionActionState.update { _ ->
                        UiState.Success(
                            OptionGroupUiModel(optionGroup = result)
                        )
                    }
                },
                onFailure = { optionActionState.setError(it) })
        }

    /**
     * Without a session nothing is tracked.
     */
    fun completeCheckout(status: ResultAction) {
        getCheckoutSession()?.let { session ->
            getTracker().trackItem(session.complete(status))
        }
    }

    fun trackTopUpToMin() {
        getTracker().trackButton("top_up_to_min")
    }

    override fun getTracker(): EventTracker = trackingHelper

    fun onCancel() {
        getCheckoutSession()?.let { session ->
            getTracker().trackItem(session.complete(ResultAction.cancel))
        }

    }

    /**
     * The return inside let exits the whole method, so a session that already has a completion
     * status is not reported twice.
     */
    fun onSessionEnded() {
        getCheckoutSession()?.let { session ->
            if (session.completionStatus != null) {
                return
            }
            getTracker().trackItem(session.complete(ResultAction.session_ended))
        }
    }

    fun onReset() {
        // Clearing the status lets a later onSessionEnded report the session again.
        getCheckoutSession()?.completionStatus = null
    }

    override fun getEventName() = CommonConst.ANALYTICS_VALUE_SCREEN_SHOPPING_CART

    override fun getProperties(): Map<String, Any>? {
        return extras
    }

    /**
     * Fetches or creates the order. New content reaches articleState through the order stream
     * collected in init, not through this result.
     */
    fun reload(): Job =
        viewModelScope.launch {
            articleState.setLoading()

            checkoutRepository.getOrCreateOrder().act(
                onSuccess = { articleState.finishLoading() },
                onFailure = { articleState.setError(it) }
            )
        }

    /**
     * Returns null on failure or when the response has no articleId. If the id is present,
     * productGroup!! throws when the group is null. The reload is launched and not awaited, so the
     * result can return before it finishes.
     */
    suspend fun setAction(actionItem: ArticleOption.Action): EditableArticle? {
        articleState.setLoading()

        return valueOrNull(checkoutRepository.postOption(actionItem).act(
            onSuccess = { articleState.finishLoading() },
            onFailure = { articleState.setError(it) }
        ).mapValue {
            var editableArticle: EditableArticle? = null
            it.articleId?.let { id ->
                editableArticle = EditableArticle(id, it.productGroup!!)
            }
            reload()
            editableArticle
        })
    }

    /**
     * Identifies the article that the posted option opened for editing.
     */
    data class EditableArticle(val id: Int, val productGroup: String)

}
