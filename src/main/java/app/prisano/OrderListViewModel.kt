/*
 * Holds the state for the order list: a UiState of the user's orders and the article most recently
 * reordered. Creating the view model starts loadOrders at once, which marks loading, fetches the
 * orders through printAPI and publishes them as Loaded. reorderArticle posts a reorder and then
 * records the article in selectedArticle, which clearSelectedArticle sets back to null. Both jobs
 * run through launchInScope on the same state flow, and the class also acts as a Trackable named
 * after the orders screen.
 */
package app.prisano

import androidx.lifecycle.ViewModel
import analytics.EventTracker
import analytics.Trackable
import app.article.response.OrderList
import app.base.SafeStateFlow
import app.print.api.PrintService
import com.evrolor.common.CommonConst
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.hideLoading
import com.evrolor.common.ui.state.setUiState
import com.evrolor.common.ui.state.showLoading
import com.evrolor.print.beans.OrderArticle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class OrderListViewModel @Inject constructor(
    private val trackingHelper: EventTracker,
    private val printAPI: PrintService
) : ViewModel(), Trackable {
    private var analyticsParams: Map<String, Any>? = null
    private val screenName = CommonConst.ANALYTICS_VALUE_SCREEN_ORDERS

    // orders
    private val mutableUiState = SafeStateFlow<UiState<OrderList>>(UiState.Initial(null))
    val uiState = mutableUiState.asStateFlow()

    //article reorder
    private val mutableSelectedArticle = MutableStateFlow<OrderArticle?>(null)
    val selectedArticle = mutableSelectedArticle.asStateFlow()

    /**
     * Because loading starts in init, the first collector of uiState can already see a loading or
     * loaded state.
     */
    init {
        loadOrders()
    }

    fun resetUiState() {
        mutableUiState.setUiState(null)
    }

    fun loadOrders(): Job = mutableUiState.launchInScope {
        mutableUiState.showLoading()
        // map yields the successful response body of the request
        val response = printAPI.getUserOrders().map()
        // This replaces the whole state with Loaded, and hideLoading is then applied to that new
        // state.
        mutableUiState.update { UiState.Loaded(OrderList(orders = response.orders)) }
        mutableUiState.hideLoading()
    }

    fun reorderArticle(orderArticle: OrderArticle): Job = mutableUiState.launchInScope {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_ARTICLE_REORDER)
        mutableUiState.showLoading()
        printAPI.postArticleReOrder(orderArticle.orderArticleId).map()
        // selectedArticle is set only after the reorder call returns, so observers see the article
        // only when the request succeeded.
        mutableSelectedArticle.update { orderArticle }
        // hideLoading is skipped if map fails; any recovery of the loading state is left to
        // launchInScope.
        mutableUiState.hideLoading()
    }

    fun clearSelectedArticle() = mutableSelectedArticle.update { null }

    override fun getProperties() = analyticsParams
    override fun getTracker() = trackingHelper
    override fun getEventName(): String {
        return screenName
    }
}
