/*
 * Holds one selected option's title, price and its subtitle lines.
 */
package response

import com.evrolor.common.bean.Price

data class ArticleOptionSelectedItem(
    val title: String,
    val price: Price,
    val subTitles: List<String>
)
