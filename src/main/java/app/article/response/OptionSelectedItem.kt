package app.article.response

import com.evrolor.common.bean.Price

/**
 * One chosen option of an order as the price breakdown lists it: its title, its price and the
 * lines that detail it.
 */
data class OptionSelectedItem(
    val title: String,
    val price: Price,
    val details: List<String>
)
