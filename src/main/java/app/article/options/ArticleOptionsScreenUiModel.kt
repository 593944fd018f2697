/*
 * Bundles what the article options screen shows, and once at construction derives from the option
 * groups a required/optional split plus the chosen options, their client messages and detail
 * guids.
 */
package app.article.options

import com.evrolor.common.bean.Price
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.PageImpl

data class ArticleOptionsScreenUiModel(
    val optionGroups: List<OptionGroupUiModel>,
    val breakdownUiModel: BreakdownUiModel,
    val savedPrice: Price,
    val banner: PageImpl,
    val isStandAlone: Boolean
) {
    val requiredGroups = optionGroups.filter { it.optionGroup.isRequired }

    val optionalGroups = optionGroups.filter { !it.optionGroup.isRequired }

    /**
     * Groups without a selection are skipped; any other selection must be an ArticleOption.Option
     * for the cast to succeed.
     */
    val warnings = optionGroups.mapNotNull { (it.selectionOption as ArticleOption.Option?)?.clientMessage }

    val detailGuids = optionGroups.mapNotNull { (it.selectionOption as ArticleOption.Option?)?.detailGuid }

    val selectedOptions = optionGroups.mapNotNull { it.selectionOption as ArticleOption.Option? }
}
