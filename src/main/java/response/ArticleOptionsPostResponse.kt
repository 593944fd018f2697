/*
 * Bundles option groups, selected option ids and items, pricing totals, discount codes and a
 * banner into one response that implements OrderSummary.
 */
package response

import app.article.response.OrderSummary
import com.evrolor.common.bean.Price
import com.evrolor.print.beans.ArticleOptionGroup
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.PageImpl

/**
 * Only price is not an OrderSummary member, since it lacks override, and it is a plain Int beside
 * the Price-typed totals.
 */
data class ArticleOptionsPostResponse(
    val price: Int,
    override val optionGroups: List<ArticleOptionGroup.OptionGroup>,
    override val selectedOptionIds: List<String>,
    override val selectedItems: List<ArticleOptionSelectedItem>,
    override val totalPrice: Price,
    override val orderArticle: OrderArticle,
    override val discount: Price,
    override val totalSavings: Price,
    override val banner: PageImpl,
    override val discountCodes: List<String>
) : OrderSummary
