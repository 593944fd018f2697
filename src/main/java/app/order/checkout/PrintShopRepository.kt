/*
 * Adapts PrintService calls to the ShopRepository interface and passes most results straight
 * through. Loading the shop contents also caches that response's latestOrder in a state flow.
 * Product groups are unwrapped from their response into a plain list.
 */
package app.order.checkout

import app.article.response.PrintShopResponse
import app.article.response.SubShopResponse
import app.print.api.PrintService
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.print.beans.ProductGroup
import kotlinx.coroutines.flow.MutableStateFlow
import com.evrolor.print.beans.OrderListItem
import print.model.OrderSummary

class PrintShopRepository(private val iPrintAPI: PrintService) : ShopRepository {

    /**
     * Holds the latest order from the last successful loadLatestOrder call. It stays null until
     * then and keeps its old value after a failure.
     */
    private val orderState: MutableStateFlow<OrderListItem?> = MutableStateFlow(null)

    override suspend fun getOrder(): TypedResult<OrderSummary, TalretorError> {
        return iPrintAPI.getOrder()
    }

    override suspend fun loadLatestOrder(): TypedResult<PrintShopResponse, TalretorError> {
        return iPrintAPI.getPrintShopContents().apply {
            if (this is TypedResult.Success) {
                orderState.value = value.latestOrder
            }
        }
    }

    override suspend fun getSubShop(orderId: String): TypedResult<SubShopResponse, TalretorError> {
        return iPrintAPI.getSubShop(orderId)
    }

    override suspend fun getProductGroups(): TypedResult<List<ProductGroup>, TalretorError> {
        // Rebuilds the result so that only the productGroups list leaves on success, while the
        // error passes through unchanged.
        return when(val result = iPrintAPI.getProductGroups()) {
            is TypedResult.Success -> TypedResult.Success(result.value.productGroups)
            is TypedResult.Failure -> TypedResult.Failure(result.error)
        }
    }
}
