/*
 * Compose building blocks for a shopping bag screen: a discounts section, an empty-bag
 * placeholder, product rows with their options and actions, a bottom bar with a price summary, and
 * two effects that turn view model state into navigation callbacks. DiscountsList finds the
 * applied discount whose actionKey is "DISCOUNTS" and passes its index to DiscountItems, which
 * attaches the manage-codes action to that one card. When no such discount exists, DiscountsList
 * shows a standalone add-code row instead. BottomBar stacks BottomSummaryBreakdown above the
 * continue button, and both depend on order.isAnyArticleReady(). Each effect calls its callback
 * and then tells the view model to clear or reset the value that triggered it.
 */
package app.shopping.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.print.utils.dashedBorder
import app.print.utils.itemCode
import app.print.utils.itemIndex
import app.print.utils.itemPrice
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.ButtonSize
import app.theme2.TalretorColors
import app.theme2.TalretorComponentColors
import app.theme2.TalretorTypography
import app.theme2.copy
import app.utils.formatNegativePrice
import app.utils.formatPrice
import app.utils.isFree
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import com.evrolor.print.beans.ArticleOption
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.address.Address
import app.share2.PluralFormatter
import print.model.AppliedDiscount
import print.model.OrderSummary
import app.order.list.OrderArticleListItem
import ui.customviews.EdgeMode
import ui.customviews.ItemCardView
import ui.customviews.TalretorButtonActionItem
import ui.customviews.TalretorCard
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSurface
import ui.customviews.NavigationItemAction
import ui.customviews.ValueItem
import ui.customviews.talretorTextWithStyle
import ui.customviews.navigationActionItemWithIcon

@Composable
fun DiscountsList(
    modifier: Modifier = Modifier,
    order: OrderSummary,
    onChangeDiscountClick: () -> Unit,
    onDiscountInfoClick: (AppliedDiscount) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Index of the applied discount that carries the discount-code action, if any
        val hasCodeDiscount =
            order.appliedDiscounts.indexOfFirst { it.actionKey == "DISCOUNTS" }.takeIf { it != -1 }
        talretorTextWithStyle(
            stringResource(StringIds.shopping_bag_discounts_benefits),
            TalretorTypography.level5Bold,
        )

        // Only one entry point for discount codes appears: this add-code row when no applied
        // discount has the "DISCOUNTS" key, otherwise the manage action on that discount's card in
        // DiscountItems.
        if (hasCodeDiscount == null) {
            // takeIf maps zero or negative counts to null, so the row shows only its title; a
            // count of 3 passes quantity 3 to PluralFormatter with both string resources.
            val count = order.availableDiscounts.takeIf { it > 0 }
            val subTitle = count?.let {
                PluralFormatter.formatPlural(
                    context = LocalContext.current,
                    singularRes = StringIds.shopping_bag_discounts_benefits_1_available,
                    pluralRes = StringIds.shopping_bag_discounts_benefits_n_available,
                    quantity = it
                )
            }
            navigationActionItemWithIcon(
                modifier = Modifier.testTag("ShoppingBagAddDiscountButton"),
                icon = DrawableIds.icon_tag_streamline_v2,
                title = stringResource(StringIds.book_shopping_cart_code),
                subTitle = subTitle,
                edgeMode = EdgeMode.ALL,
                onClick = onChangeDiscountClick
            )
        }

        // Every applied discount is rendered here, whether or not the add-code row was shown
        // above.
        DiscountItems(
            order = order,
            discountsIndex = hasCodeDiscount,
            onChangeDiscountClick = onChangeDiscountClick,
            onDiscountInfoClick = onDiscountInfoClick
        )
    }
}

/**
 * Emits one ItemCardView per applied discount, in list order; a null discountsIndex means no card
 * gets the manage-codes action.
 */
@Composable
fun DiscountItems(
    order: OrderSummary,
    discountsIndex: Int?,
    onChangeDiscountClick: () -> Unit,
    onDiscountInfoClick: (AppliedDiscount) -> Unit,
) {
    // The index serves two purposes: it is matched against discountsIndex, and it is exposed in
    // semantics for the card.
    order.appliedDiscounts.forEachIndexed { index, discount ->
        val actions =
            if (discountsIndex != null && index == discountsIndex) { //This gets added to the code discounts
                // Builds the same subtitle as the add-code row in DiscountsList, so the available
                // count appears on whichever entry point is shown.
                val count = order.availableDiscounts.takeIf { it > 0 }
                val subTitle = count?.let {
                    PluralFormatter.formatPlural(
                        context = LocalContext.current,
                        singularRes = StringIds.shopping_bag_discounts_benefits_1_available,
                        pluralRes = StringIds.shopping_bag_discounts_benefits_n_available,
                        quantity = it
                    )
                }
                // Built only for the card at discountsIndex; every other card receives null and
                // shows no action.
                NavigationItemAction(
                    modifier = "ShoppingBagChangeDiscountButton",
                    title = stringResource(StringIds.shopping_bag_discounts_benefits_manage_codes),
                    iconRes = DrawableIds.icon_tag_streamline_v2,
                    onClickAction = onChangeDiscountClick,
                    subTitle = subTitle
                )
            } else {
                null
            }

        // onClick is set only when actionKey is neither null, empty nor "DISCOUNTS". For example,
        // a key of "DISCOUNTS" yields a null onClick, and that card is reached through its action
        // row instead. valueItem is built only for a non-empty value, which it uses as the label
        // next to a check icon.
        ItemCardView(
            leading = {
                TransparentTalretorImageDisplayable(asset = discount.thumbnailGuid)
                    .display(
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.FillHeight
                    )
            },
            title = discount.title,
            subTitle = discount.subTitle,
            action = actions,
            onClick = discount.actionKey.takeIf { it != "DISCOUNTS" && !it.isNullOrEmpty() }
                ?.let { { onDiscountInfoClick(discount) } },
            valueItem = discount.value.takeIf { it.isNotEmpty() }
                ?.let { ValueItem(label = discount.value, iconRes = DrawableIds.icon_check_v2) },
            modifier = Modifier
                .testTag("ShoppingBagDiscountItem")
                .semantics {
                    // Every card shares the "ShoppingBagDiscountItem" test tag, so the index and
                    // the discount code in semantics are what tell individual cards apart.
                    itemIndex(index)
                    itemCode(discount.code)
                }
        )
    }
}

/**
 * Shows a dashed-bordered box holding the centered empty-bag text, then an add-product row 16dp
 * below it that calls onAddProductClick.
 */
@Composable
fun EmptyPlaceholder(
    modifier: Modifier = Modifier,
    onAddProductClick: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .dashedBorder(TalretorColors.border.primary)
        ) {
            talretorTextWithStyle(
                text = stringResource(StringIds.book_shopping_cart_empty),
                style = TalretorTypography.level4Book.copy(
                    textAlign = TextAlign.Center,
                    color = TalretorColors.textSecondary
                ),
                modifier = Modifier
                    .padding(horizontal = 68.dp, vertical = 18.dp)
                    .align(Alignment.TopCenter)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        navigationActionItemWithIcon(
            title = stringResource(StringIds.book_shopping_cart_add_product),
            icon = DrawableIds.icon_shop_streamline_v2,
            edgeMode = EdgeMode.ALL,
            onClick = onAddProductClick
        )
    }
}

/**
 * addressFlow is read without an initial value, so it is a StateFlow. LaunchedEffect restarts each
 * time the collected address changes. A non-null address triggers onOpenAddress; a null one does
 * nothing.
 */
@Composable
fun OpenAddressEffect(
    viewModel: ShoppingCartViewModel = hiltViewModel(),
    onOpenAddress: (Address) -> Unit,
) {
    val addressData by viewModel.addressFlow.collectAsStateWithLifecycle()
    LaunchedEffect(addressData) {
        addressData?.let {
            onOpenAddress(it)
            // Runs after the callback, so navigation has already been requested before the view
            // model is asked to clear the address.
            viewModel.clearAddress()
        }
    }
}

/**
 * Follows the same pattern as OpenAddressEffect with a boolean flag. The effect restarts whenever
 * canProceed changes, and only a true value opens shipping options, followed by resetCanProceed.
 */
@Composable
fun OpenShippingEffect(
    viewModel: ShoppingCartViewModel = hiltViewModel(),
    onOpenShippingOptions: () -> Unit,
) {
    val canProceed by viewModel.canProceedFlow.collectAsStateWithLifecycle()
    LaunchedEffect(canProceed) {
        if (canProceed) {
            onOpenShippingOptions()
            viewModel.resetCanProceed()
        }
    }
}

/**
 * Renders the article row, then a card for each option item, then a button for each action item,
 * all inside one TalretorSurface. Every part passes four false corner flags, so the pieces stack
 * as one block.
 */
@Composable
fun ShoppingProductItem(
    article: OrderArticle,
    modifier: Modifier = Modifier,
    onArticleClick: (OrderArticle) -> Unit,
    onActionClick: (ArticleOption.Action) -> Unit,
    onArticleOptionClick: (OrderArticle) -> Unit,
) {
    TalretorSurface(modifier = modifier) {
        OrderArticleListItem(
            article = article,
            corners = listOf(false, false, false, false),
            onClick = onArticleClick,
            modifier = Modifier.testTag("ShoppingBagItemArticle")
        )
        article.optionItems.forEach {
            TalretorCard(
                modifier = Modifier.fillMaxWidth(),
                corners = listOf(false, false, false, false),
                colors = TalretorComponentColors.card,
                onClick = { onArticleOptionClick(article) }
            ) {
                Row {
                    // The 124dp-wide image is drawn only when the option has a guid; without one,
                    // the text column starts at the card's left edge.
                    it.guid?.let { id ->
                        TransparentTalretorImageDisplayable(asset = id).display(
                            contentDescription = null,
                            modifier = Modifier
                                .padding(4.dp)
                                .width(124.dp),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        talretorTextWithStyle(
                            text = it.title,
                            style = TalretorTypography.level5Bold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        talretorTextWithStyle(
                            text = it.groupTitle,
                            style = TalretorTypography.level4Book.copy(color = TalretorColors.textSecondary)
                        )
                    }
                }
            }
        }
        // actionItems may be null, in which case no action buttons are rendered.
        article.actionItems?.forEach {
            TalretorButtonActionItem(
                icon = {
                    TransparentTalretorImageDisplayable(asset = it.thumbnailGuid)
                        .display(
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillHeight
                        )
                },
                title = it.title,
                subTitle = it.subTitle,
                onClick = { onActionClick(it) }
            )
        }
    }
}

/**
 * Lays out 12dp of space, the price breakdown, 16dp, the continue button and 24dp. The button is
 * enabled only while some article is ready, and it hands the current order to onViewOptionsClick.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    order: OrderSummary,
    onViewOptionsClick: (OrderSummary) -> Unit,
    onSavingsClick: () -> Unit,
    onTopUpToMinClick: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        BottomSummaryBreakdown(
            modifier = Modifier.fillMaxWidth(),
            order = order,
            onSavingsClick = onSavingsClick,
            onTopUpToMinClick = onTopUpToMinClick
        )
        Spacer(modifier = Modifier.height(16.dp))
        TalretorPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ShoppingBagContinueButton"),
            text = stringResource(StringIds.book_navigation_view_shipping),
            icon = painterResource(DrawableIds.icon_chevron_right_16),
            size = ButtonSize.LARGE,
            enabled = order.isAnyArticleReady(),
            onClick = { onViewOptionsClick(order) },
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun BottomSummaryBreakdown(
    order: OrderSummary,
    modifier: Modifier = Modifier,
    onSavingsClick: () -> Unit,
    onTopUpToMinClick: () -> Unit,
) {
    // Returns before emitting any layout, so a bag with no ready article shows only BottomBar's
    // spacers and its disabled button.
    if (!order.isAnyArticleReady())
        return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The savings row appears only when discountPriceWithoutShipping is not free. It is
        // formatted with formatNegativePrice in the positive color, and tapping it calls
        // onSavingsClick.
        if (!order.discountPriceWithoutShipping
                .isFree()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSavingsClick() },
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                talretorTextWithStyle(
                    stringResource(StringIds.shopping_bag_your_savings),
                    TalretorTypography.level5Book.copy(color = TalretorColors.positive.text)
                )
                talretorTextWithStyle(
                    order.discountPriceWithoutShipping.formatNegativePrice(LocalContext.current),
                    TalretorTypography.level5Book.copy(color = TalretorColors.positive.text)
                )
            }
        }
        // The minimum-value row appears only when topUpToMinPrice is not free. It uses the warning
        // color and calls onTopUpToMinClick when tapped.
        if (!order.topUpToMinPrice
                .isFree()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTopUpToMinClick() },
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                talretorTextWithStyle(
                    stringResource(StringIds.shopping_cart_minimum_value),
                    TalretorTypography.level5Book.copy(color = TalretorColors.warning.text)
                )
                talretorTextWithStyle(
                    order.topUpToMinPrice.formatPrice(LocalContext.current),
                    TalretorTypography.level5Book.copy(color = TalretorColors.warning.text)
                )
            }
        }
        // The total row is always shown once an article is ready, unlike the two conditional rows
        // above.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            talretorTextWithStyle(stringResource(StringIds.main_total), TalretorTypography.level5Bold)
            // The total is formatted with the currency symbol, while semantics receives the price
            // value itself, so tests can check it without parsing the displayed text.
            talretorTextWithStyle(
                text = order.billedPriceWithoutShipping.formatPrice(LocalContext.current, symbol = true),
                style = TalretorTypography.level5Bold,
                modifier = Modifier
                    .testTag("ShoppingBagTotalPrice")
                    .semantics {
                        itemPrice(order.billedPriceWithoutShipping)
                    },
            )
        }
    }
}
