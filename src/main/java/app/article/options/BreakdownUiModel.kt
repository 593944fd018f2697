/*
 * Holds a list of untyped items together with one total Price.
 */
package app.article.options

import com.evrolor.common.bean.Price

data class BreakdownUiModel(
    val items: List<Any>,
    val total: Price
)
