package app.order.checkout

import app.article.response.PrintShopResponse
import app.article.response.SubShopResponse
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.print.beans.ProductGroup
import print.model.OrderSummary

/**
 * The print shop's contents: the open order, the main shop with its latest order, a sub-shop and
 * the plain product groups. Implemented by PrintShopRepository over the print service.
 */
interface ShopRepository {

    suspend fun getOrder(): TypedResult<OrderSummary, TalretorError>

    suspend fun loadLatestOrder(): TypedResult<PrintShopResponse, TalretorError>

    suspend fun getSubShop(orderId: String): TypedResult<SubShopResponse, TalretorError>

    suspend fun getProductGroups(): TypedResult<List<ProductGroup>, TalretorError>
}
