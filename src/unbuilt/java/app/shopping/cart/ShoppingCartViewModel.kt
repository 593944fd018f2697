/*
 * Keeps the shopping cart screen's state in several StateFlows and in step with the checkout
 * repository's order stream. In init, each emitted order first updates a tracking event and then
 * is merged into the cart state by StateUpdater, so the cart holds a value only after the
 * repository emits. Actions such as removing an article or reloading set the cart to loading, call
 * the repository, then mark it loaded or failed; they do not write the order into the cart
 * themselves. Wrapper flows read the cart state for per-article and can-proceed views, and
 * lifecycle callbacks close or reopen the tracking event.
 */
package app.shopping.cart

import analytics.EventTracker
import analytics.LifecycleListener
import analytics.Trackable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.options.OptionGroupUiModel
import app.gallery.ResultAction
import app.order.checkout.CheckoutRepository
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoaded
import com.evrolor.common.ui.state.setLoading
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.address.Address
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import print.model.OrderSummary
import print.model.ShoppingBagEvent
import ui.extensions.asResult

class ShoppingCartViewModel(override val trackingHelper: EventTracker, private val checkoutRepository: CheckoutRepository) : ViewModel(), Trackable, LifecycleListener {
    override var properties: Map<String, Any>? = null
    override val eventName: String
        get() = "ShoppingCart"
    /**
     * Starts as Loading with no value, so every update below that only touches Loaded states does
     * nothing until the first order arrives.
     */
    private val cartState = MutableStateFlow<UiState<ShoppingBagUiState>>(UiState.Loading(null))
    val cartFlow = cartState.asStateFlow()
    private val articleOptionsState = MutableStateFlow<UiState<OptionGroupUiModel>>(UiState.Loading(null))
    val articleOptionsFlow: StateFlow<UiState<OptionGroupUiModel>>
        get() = articleOptionsState
    /**
     * Cold flow: each collector starts its own collection of cartFlow and receives the canProceed
     * of every cart state.
     */
    val validCartFlow: Flow<Boolean> = CanProceedFlow(cartFlow)
    /**
     * Separate from validCartFlow: only refreshAddress sets it to true and only resetCanProceed
     * sets it back to false.
     */
    private val canProceedState = MutableStateFlow(false)
    val canProceedFlow = canProceedState.asStateFlow()
    private val addressState = MutableStateFlow<Address?>(null)
    val addressFlow = addressState.asStateFlow()
    /**
     * Null until the first order arrives, so the lifecycle tracking callbacks do nothing before
     * then.
     */
    override var checkoutHandler: ShoppingBagEvent? = null

    init {
        // The two onEach stages run in order for each order, so tracking sees an order before the
        // cart state shows it.
        checkoutRepository.orderFlow().onEach { order ->
            if (checkoutHandler == null) {
                // Created once from the first order and then kept; later orders only refresh its
                // fields through the next line.
                checkoutHandler = ShoppingBagEvent(order)
            }
            checkoutHandler?.setLastFields(order)
            // Action items of all articles are flattened and each id is reported again on every
            // emission of the order.
            order.articles.mapNotNull { it.actionItems }.flatten().forEach { action ->
                checkoutHandler?.sawBanner(action.id)
            }
        }.onEach { order ->
            StateUpdater(cartState) { ShoppingBagUiState(it) }.runSuspend(order)
        }.launchIn(viewModelScope)
    }

    fun clearAddress() = addressState.update { null }

    /**
     * Only a Loaded state is changed; the !! relies on a Loaded state always carrying a value.
     */
    fun clearSelection() = cartState.update {
        if(it is UiState.Loaded)
            UiState.Loaded(it.value!!.copy(showOrderArticleError = null))
        else it
    }

    fun updateArticleOption(article: OrderArticle, id: Int) = viewModelScope.launch {
        cartState.setLoading()
        checkoutRepository.updateArticleOption(article.orderArticleId, id).doOnSuccess {
            cartState.setLoaded()
        } doOnError {
            cartState.setError(this)
        }
    }

    /**
     * Suspends in the caller's coroutine instead of launching, so the caller gets the check's
     * result directly.
     */
    suspend fun isAllowed(id: Int): TypedResult<Boolean> {
        cartState.setLoading()
        return checkoutRepository.checkAllowed(id).doOnSuccess {
            cartState.setLoaded()
        } doOnError {
            cartState.setError(this)
        }
    }

    // Shows the error of the first non-draft article that has one; true when no article has an error
    fun isValid(): Boolean {
        // No cart value means not valid. Example: a draft article with error "A" and a non-draft
        // with error "B" shows "B" and returns false; if every non-draft error is null or empty,
        // firstOrNull gives null and the result is true.
        if (cartState.value.value == null) return false
        return cartState.value.value!!.order.articles.firstOrNull { !it.isDraft() && !it.error.isNullOrEmpty() }?.error?.apply {
            cartState.update {
                if(it is UiState.Loaded)
                    UiState.Loaded(it.value!!.copy(showOrderArticleError = this@apply))
                else it
            }
        }.isNullOrEmpty()
    }

    fun clearError() = cartState.setError(null)

    /**
     * Keeps the article pending deletion inside the cart state; ignored unless the state is
     * Loaded.
     */
    fun selectArticle(article: OrderArticle) = cartState.update {
        if(it is UiState.Loaded)
            UiState.Loaded(it.value!!.copy(articleToDelete = article))
        else it
    }

    fun clearSelectedArticle() = cartState.update {
        if(it is UiState.Loaded)
            UiState.Loaded(it.value!!.copy(articleToDelete = null))
        else it
    }

    fun removeArticle(article: OrderArticle) = viewModelScope.launch {
        cartState.setLoading()
        checkoutRepository.removeArticle(article.orderArticleId).doOnSuccess {
            cartState.setLoaded()
        } doOnError {
            cartState.setError(this)
        }
    }

    /**
     * Emits only for cart states that hold an article with this id, so a removed article just
     * stops emitting rather than signalling removal.
     */
    fun observeArticle(id: Int): Flow<OrderArticle> {
        return ArticleFlow(cartFlow, id)
    }

    /**
     * isValid runs first and may put an article error on screen, in which case nothing is loaded.
     */
    fun refreshAddress(order: OrderSummary) = viewModelScope.launch {
        if (!isValid()) return@launch
        cartState.setLoading()
        checkoutRepository.loadAddress().doOnSuccess {
            // A non-null address only enables proceeding; a null one puts emptyAddress into
            // addressState.
            if (address != null) {
                canProceedState.update { true }
            } else {
                addressState.update { emptyAddress }
            }
            cartState.setLoaded()
        } doOnError {
            cartState.setError(this)
        }
    }

    fun loadOptionGroup(actionId: String) = viewModelScope.launch {
        articleOptionsState.setLoading()
        checkoutRepository.loadOptionGroup(actionId).doOnSuccess {
            articleOptionsState.setLoaded()
            // Replaces the loaded state just set with one carrying the option group built from the
            // result.
            articleOptionsState.update { UiState.Loaded(OptionGroupUiModel(this)) }
        } doOnError {
            articleOptionsState.setError(this)
        }
    }

    /**
     * The handler's complete builds the item for this status, which is then tracked.
     */
    override fun completeWith(status: ResultAction) {
        checkoutHandler?.also { handler ->
            trackingHelper.trackItem(handler.complete(status))
        }
    }

    fun logTopUpToMinEvent() = trackingHelper.trackEvent("top_up_to_min")

    fun reloadCart() = viewModelScope.launch {
        cartState.setLoading()
        checkoutRepository.loadCart(true).doOnSuccess {
            cartState.setLoaded()
        } doOnError {
            cartState.setError(this)
        }
    }

    /**
     * Result flow: the repository call also moves the cart through loading to loaded or error
     * before the result is mapped below.
     */
    suspend fun performAction(action: ArticleOption.Action): TypedResult<EditableArticle?> {
        cartState.setLoading()
        val result = checkoutRepository.performAction(action).doOnSuccess {
            cartState.setLoaded()
        } doOnError {
            cartState.setError(this)
        }
        val editableResult = when (result) {
            is TypedResult.Success -> {
                val response = result.value
                // An EditableArticle exists only when the response has an articleId; then
                // productGroup must be non-null. Example: articleId 42 with group "photo" gives
                // EditableArticle(42, "photo").
                val editable = response.articleId?.run {
                    EditableArticle(
                        toInt(),
                        response.productGroup!!
                    )
                }
                // Launched, not awaited, so the caller gets its result before the cart reload
                // finishes.
                reloadCart()
                TypedResult.Success(editable)
            }
            is TypedResult.Error -> TypedResult.Error(result.error)
        }
        return asResult(editableResult)
    }

    data class EditableArticle(val id: Int, val productGroup: String)

    /**
     * Tracks a cancel completion each time the screen starts while a handler exists.
     */
    override fun onStart() {
        checkoutHandler?.also { handler ->
            trackingHelper.trackItem(handler.complete(ResultAction.cancel))
        }
    }

    fun resetCanProceed() = canProceedState.update { false }

    override fun onStop() {
        checkoutHandler?.apply {
            // Tracks session_ended only when no completion status is recorded yet.
            if (completionStatus == null) {
                trackingHelper.trackItem(complete(ResultAction.session_ended))
            }
        }
    }

    override fun onResume() {
        // Clearing the status lets a later onStop track session_ended again.
        checkoutHandler?.completionStatus = null
    }

    private inner class ArticleFlow(
        private val source: Flow<UiState<ShoppingBagUiState>>,
        private val articleId: Int
    ) : Flow<OrderArticle> {
        override suspend fun collect(collector: FlowCollector<OrderArticle>) = source.collect(
            ArticleCollector(collector, articleId)
        )

        private inner class ArticleCollector(private val collector: FlowCollector<OrderArticle>, private val articleId: Int) : FlowCollector<UiState<ShoppingBagUiState>> {
            override suspend fun emit(value: UiState<ShoppingBagUiState>) {
                // A state without a value, or without a matching article, emits nothing
                // downstream.
                value.value?.order?.articles?.firstOrNull {
                    it.orderArticleId == articleId
                }?.run { collector.emit(this) }
            }
        }
    }

    private inner class CanProceedFlow(
        private val source: Flow<UiState<ShoppingBagUiState>>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
            CanProceedCollector(collector)
        )

        private inner class CanProceedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState<ShoppingBagUiState>> {
            override suspend fun emit(value: UiState<ShoppingBagUiState>) {
                collector.emit(value.canProceed)
            }
        }
    }

    // Puts a new order into the existing cart state, or builds the first state from it
    private inner class StateUpdater(private val state: MutableStateFlow<UiState<ShoppingBagUiState>>, private val function: ((OrderSummary) -> ShoppingBagUiState)?) {
        /**
         * With an existing value, only the order is swapped, keeping flags such as
         * articleToDelete, and the result is Loaded even if the state was Loading or Error.
         * Without a value the builder creates the state; if there is no builder either, the state
         * is left as it is.
         */
        fun runSuspend(order: OrderSummary) = state.update {
            it.value?.let { uiState ->
                UiState.Loaded(uiState.copy(order = order))
            } ?: function?.let { reduce ->
                UiState.Loaded(reduce(order))
            } ?: it
        }
    }
}
