package app.order.checkout

import app.article.response.PrintShopResponse
import app.print.api.PrintService
import com.evrolor.common.TypedResult
import com.evrolor.print.beans.ProductGroup
import kotlinx.coroutines.flow.MutableStateFlow

class PrintShopRepository(private val iPrintAPI: PrintService) : IPrintShopRepository {

    private val orderState: MutableStateFlow<Order?> = MutableStateFlow(null)

    /**
     * Fetches straight from the service and does not touch orderState.
     */
    override suspend fun getOrder(): TypedResult<Order> {
        return iPrintAPI.getOrder()
    }

    override suspend fun loadLatestOrder(): TypedResult<PrintShopResponse> {
        // Only a successful load updates orderState; a failure leaves the previous order in place.
        return iPrintAPI.getPrintShopContents().apply {
            if (this is TypedResult.Success) {
                orderState.value = value.latestOrder
            }
        }
    }

    override suspend fun getSubShop(orderId: String): TypedResult<Order> {
        return iPrintAPI.getSubShop(orderId)
    }

    override suspend fun getProductGroups(): TypedResult<List<ProductGroup>> {
        // Unwraps the response to its productGroups list while passing any failure through with
        // its error unchanged.
        return when(val result = iPrintAPI.getProductGroups()) {
            is TypedResult.Success -> TypedResult.Success(result.value.productGroups)
            is TypedResult.Failure -> TypedResult.Failure(result.error)
        }
    }
}
