/*
 * Describes an article's option groups, selections, order article, prices, banner and discount
 * codes, exposing them through the OrderSummary overrides.
 */
package app.article.response

import com.evrolor.common.bean.Price
import com.evrolor.print.beans.ArticleOptionGroup
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.PageImpl
import response.ArticleOptionSelectedItem

/**
 * Only wasTitleConfirmed is not part of the OrderSummary contract.
 */
data class ArticleOptionsResponse(
    val wasTitleConfirmed: Boolean,
    override val optionGroups: List<ArticleOptionGroup.OptionGroup>,
    override val selectedOptionIds: List<String>,
    override val selectedItems: List<ArticleOptionSelectedItem>,
    override val orderArticle: OrderArticle,
    override val totalPrice: Price,
    override val discount: Price,
    override val totalSavings: Price,
    override val banner: PageImpl,
    override val discountCodes: List<String>
) : OrderSummary
