/*
 * Collects analytics for one article's options screen and turns them into a flat property map
 * labeled "article_options". init records the starting price and the selection in each group from
 * the first response. setLastSelectedOptions refreshes the latest selection and price from later
 * responses, and incrementOptionGroupChangeCount counts edits per group. All three update the
 * shared optionGroupHistories list, which properties flattens into three keys per group once
 * completionStatus has been set.
 */
package com.evrolor.print.beans

import app.article.response.ArticleOptionsResponse
import app.gallery.Completable
import app.gallery.LabeledProperties
import app.gallery.ResultAction
import app.utils.PriceFormatter

class ArticleOptionsEvent(
    private val productGroup: String,
    private val articleId: Int
) : Completable {

    /**
     * Per-group record matched by optionGroupId; both selections stay null when no selected option
     * id belongs to the group.
     */
    class OptionGroupHistory(
        val optionGroupId: String
    ) {
        var initialSelectedOption: String? = null
        var changeCount: Int = 0
        var lastSelectedOption: String? = null
    }

    override var completionStatus: ResultAction? = null

    /**
     * init adds one entry per group of its response, while setLastSelectedOptions and
     * incrementOptionGroupChangeCount add an entry only for ids not yet present.
     */
    private val optionGroupHistories: MutableList<OptionGroupHistory> = mutableListOf()

    private var priceInitialEUR: Double? = null
    /**
     * Starts null because priceInitialEUR is still null when this initializer runs; only
     * setLastSelectedOptions assigns it later.
     */
    private var priceLastEUR: Double? = priceInitialEUR

    var hasViewedOptionsDetails = false

    override val label: String
        get() = "article_options"

    override fun complete(action: ResultAction): LabeledProperties = super.complete(action)

    /**
     * completionStatus!! throws unless completionStatus has been set before this getter is read.
     */
    override val properties: Map<String, Any>
        get() = hashMapOf<String, Any>(
            "print_product_type" to productGroup,
            "article_id" to articleId,
            "completion_status" to completionStatus!!.name,
            ).apply {
                priceInitialEUR?.let { this["price_initial_EUR"] = it }
                priceLastEUR?.let { this["price_last_EUR"] = it }
                this["has_viewed_options_details"] = hasViewedOptionsDetails

                // For a group with id "paper" this writes paper_change_count, paper_initial and
                // paper_last; an unset selection is written as the string "null".
                optionGroupHistories.forEach {
                    this["${it.optionGroupId}_change_count"] = it.changeCount
                    this["${it.optionGroupId}_initial"] = it.initialSelectedOption ?: "null"
                    this["${it.optionGroupId}_last"] = it.lastSelectedOption ?: "null"
                }
            }

    /**
     * Matches each selected option id to the first group whose options contain it and skips ids
     * found in no group; if two selected ids fall in one group, the later one wins.
     */
    fun init(articleOptionsResponse: ArticleOptionsResponse) {
        //already initialized, so don't overwrite it
        if(priceInitialEUR != null) return

        val optionGroups = articleOptionsResponse.optionGroups
        val selectedOptionIds = articleOptionsResponse.selectedOptionIds
        priceInitialEUR = PriceFormatter.centsToUnits(articleOptionsResponse.orderArticle.trackingEurPrice)

        // Histories are created before the loop so the first() lookups below find an entry for
        // every matched group.
        optionGroups.forEach { optionGroupHistories.add(OptionGroupHistory(it.id)) }

        selectedOptionIds.forEach { selectedOptionId ->
            val optionGroup = optionGroups.firstOrNull { group ->
                group.options.any { it.id == selectedOptionId }
            } ?: return@forEach

            optionGroupHistories.first { it.optionGroupId == optionGroup.id }.let { history ->
                history.initialSelectedOption = selectedOptionId
            }
            optionGroupHistories.first { it.optionGroupId == optionGroup.id }.let { history ->
                history.lastSelectedOption = selectedOptionId
            }
        }
    }

    fun setLastSelectedOptions(articleOptionsResponse: ArticleOptionsResponse) {
        val optionGroups = articleOptionsResponse.optionGroups
        val selectedOptionIds = articleOptionsResponse.selectedOptionIds

        articleOptionsResponse.optionGroups.forEach {
            if (optionGroupHistories.none { history -> history.optionGroupId == it.id }) {
                optionGroupHistories.add(OptionGroupHistory(it.id))
            }
        }

        // Cleared first so a group with no selected option in this response reports "null" as last
        // instead of a stale id.
        optionGroupHistories.forEach {
            it.lastSelectedOption = null
        }

        selectedOptionIds.forEach { selectedOptionId ->
            val optionGroup = optionGroups.firstOrNull { group ->
                group.options.any { it.id == selectedOptionId }
            } ?: return@forEach

            optionGroupHistories.first { it.optionGroupId == optionGroup.id }.let { history ->
                history.lastSelectedOption = selectedOptionId
            }
        }

        // Read on every call, so the reported last price is always the one from the most recent
        // response.
        priceLastEUR = PriceFormatter.centsToUnits(articleOptionsResponse.orderArticle.trackingEurPrice)
    }

    /**
     * Looks up the group's history by id or appends a new one with a zero count, then increments
     * it, so edits to a group unknown to init are still counted.
     */
    fun incrementOptionGroupChangeCount(optionGroup: ArticleOptionGroup) {
        (optionGroupHistories.firstOrNull { it.optionGroupId == optionGroup.id } ?: OptionGroupHistory(
            optionGroup.id
        ).also { optionGroupHistories.add(it) })
            .apply {
                changeCount++
            }
    }
}
