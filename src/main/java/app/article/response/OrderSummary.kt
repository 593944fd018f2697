/*
 * A read-only view of a priced order: the article, the option ids chosen within the offered
 * groups, applied discount codes, the chosen items, the total, discount and savings prices, and a
 * banner page.
 */
package app.article.response

import com.evrolor.common.bean.Price
import com.evrolor.print.beans.ArticleOptionGroup
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.PageImpl
import response.ArticleOptionSelectedItem

interface OrderSummary {
    val orderArticle: OrderArticle

    val selectedOptionIds: List<String>

    val optionGroups: List<ArticleOptionGroup.OptionGroup>

    val discountCodes: List<String>

    val totalPrice: Price

    val selectedItems: List<ArticleOptionSelectedItem>

    val discount: Price

    val totalSavings: Price

    val banner: PageImpl
}
