/*
 * Composable blocks of the shop screen: a header, a horizontal row of campaign cards, navigation
 * rows for past and open orders, and product group cards. They keep no state. Clicks go back
 * through the callback parameters, and each banner carries its own close callback in
 * ShopBannerCampaign. InboxCampaignLazyRow takes a mixed list and draws inbox campaigns and
 * banners with the same private CampaignCard, which differs only in whether it gets a click or a
 * close action.
 */
package app.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.IterableShopBanner
import app.resources6.StringIds
import app.theme2.talretorColors
import app.theme2.talretorTypography
import com.evrolor.common.bean.InboxCampaign
import com.evrolor.print.beans.ProductGroup
import customviews.Card
import ui.customviews.AppToolbarWithBackButton
import ui.customviews.TalretorNavigationActionItem
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText

/**
 * A dismissable Iterable shop banner in the campaigns row; onClose removes it.
 */
data class ShopBannerCampaign(
    val banner: IterableShopBanner,
    val onClose: () -> Unit
)

/**
 * The main shop's title; a large screen, where the shop is not a tab, gets a back button.
 */
@Composable
internal fun ShopHeader(
    modifier: Modifier = Modifier,
    isLargeScreen: Boolean,
    onBackClick: () -> Unit
) {
    val title = stringResource(StringIds.print_shop_title)
    /**
     * On a large screen the title becomes a toolbar with a back button. Otherwise it is plain
     * padded text with no back action, and onBackClick is not used.
     */
    if (isLargeScreen) {
        AppToolbarWithBackButton(title = title, modifier = modifier, onBackButtonClick = onBackClick)
    } else {
        TalretorText(
            text = title,
            style = talretorTypography.title,
            modifier = modifier.padding(vertical = 16.dp)
        )
    }
}

/**
 * The banners and inbox campaigns side by side; a campaign opens on click, a banner has a close
 * button. An empty list shows nothing.
 */
@Composable
internal fun InboxCampaignLazyRow(
    campaigns: List<Any>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    onCampaignClick: (InboxCampaign) -> Unit
) {
    // An empty list returns before the LazyRow, so no padding or space is taken.
    if (campaigns.isEmpty()) return
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only InboxCampaign and ShopBannerCampaign elements draw a card; any other element
        // matches no branch. Each title joins the emoji and the title with a space and skips a
        // null one: a null emoji with the title "Sale" gives "Sale". A campaign card gets only a
        // click action, and a banner card gets only a close action.
        items(campaigns) { campaign ->
            when (campaign) {
                is InboxCampaign -> CampaignCard(
                    title = listOfNotNull(campaign.emoji, campaign.title).joinToString(" "),
                    subtitle = campaign.subtitle,
                    backgroundColor = campaign.backgroundColor,
                    onClick = { onCampaignClick(campaign) }
                )
                is ShopBannerCampaign -> CampaignCard(
                    title = listOfNotNull(campaign.banner.iconEmoji, campaign.banner.title).joinToString(" "),
                    subtitle = campaign.banner.subtitle,
                    backgroundColor = campaign.banner.backgroundColor,
                    onClose = campaign.onClose
                )
            }
        }
    }
}

/**
 * The card is 280 dp wide so that several fit side by side in the row. A null backgroundColor
 * falls back to the theme's tertiary surface. A null subtitle or onClose leaves out that text or
 * the close button.
 */
@Composable
private fun CampaignCard(
    title: String,
    subtitle: String?,
    backgroundColor: Int?,
    onClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null
) {
    Card(modifier = Modifier.width(280.dp), onClick = onClick) {
        Column(
            modifier = Modifier
                .background(backgroundColor?.let { Color(it) } ?: talretorColors.surfaceTertiary)
                .padding(16.dp)
        ) {
            TalretorText(text = title, style = talretorTypography.bodyBold)
            subtitle?.let { TalretorText(text = it, style = talretorTypography.caption) }
            onClose?.let {
                TalretorSecondaryButton(text = stringResource(StringIds.main_close), onClick = it)
            }
        }
    }
}

/**
 * Rows for the past order, the drafts and the shopping bag; the drafts and bag rows appear only
 * when the open order holds such articles.
 */
@Composable
internal fun ShopActionsList(
    uiModel: ShopActionsListUiModel,
    modifier: Modifier = Modifier,
    onPastOrderClick: () -> Unit,
    onDraftsClick: () -> Unit,
    onShoppingBagClick: () -> Unit
) {
    // A null order counts as no articles, so both counts are zero and only the past order row can
    // show.
    val articles = uiModel.order?.articles.orEmpty()
    val drafts = articles.count { it.isDraft }
    val ready = articles.count { it.isReady }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The past order row shows only when the model has one, with its status as the subtitle.
        uiModel.pastOrderListItem?.let { pastOrder ->
            TalretorNavigationActionItem(
                title = stringResource(StringIds.print_shop_header_my_ordered_products),
                subtitle = pastOrder.status,
                onClick = onPastOrderClick
            )
        }
        // Exactly one draft uses the singular string with no count. Two or more use the plural
        // string with the count as its argument, for example 3.
        if (drafts > 0) {
            TalretorNavigationActionItem(
                title = stringResource(StringIds.book_shopping_cart_drafts),
                subtitle = if (drafts == 1) stringResource(StringIds.shop_drafts_count_singular)
                    else stringResource(StringIds.shop_drafts_count_plural, drafts),
                onClick = onDraftsClick
            )
        }
        // The same rule applies to ready articles, which are counted separately from drafts.
        if (ready > 0) {
            TalretorNavigationActionItem(
                title = stringResource(StringIds.shop_navigation_shopping_bag),
                subtitle = if (ready == 1) stringResource(StringIds.shop_shopping_bag_count_singular)
                    else stringResource(StringIds.shop_shopping_bag_count_plural, ready),
                onClick = onShoppingBagClick
            )
        }
    }
}

/**
 * One product group of the shop: its title and price, a start button and, when the group has a
 * product info page, a learn-more button.
 */
@Composable
internal fun ProductGroupItem(
    item: ProductGroup,
    modifier: Modifier = Modifier,
    onProductGroupClick: (ProductGroup) -> Unit,
    onLearnMoreClick: (ProductGroup) -> Unit
) {
    // Tapping anywhere on the card and tapping the primary button below both call
    // onProductGroupClick with the same group.
    Card(modifier = modifier.fillMaxWidth(), onClick = { onProductGroupClick(item) }) {
        Column(
            modifier = Modifier
                .background(Color(item.backgroundColor))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TalretorText(text = item.title, style = talretorTypography.title)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The original price, when present, is shown before the current from-price.
                item.originalFromPrice?.let { TalretorText(text = it, style = talretorTypography.caption) }
                TalretorText(text = item.fromPrice, style = talretorTypography.bodyBold)
                // An empty badge text hides the badge; when shown, its background is badgeColor.
                if (item.badgeText.isNotEmpty()) {
                    TalretorText(
                        text = item.badgeText,
                        style = talretorTypography.caption,
                        modifier = Modifier.background(Color(item.badgeColor)).padding(horizontal = 4.dp)
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TalretorPrimaryButton(
                    text = stringResource(StringIds.print_shop_header_select_product),
                    onClick = { onProductGroupClick(item) }
                )
                // The learn-more button appears only for groups that have product info.
                if (item.hasProductInfo) {
                    TalretorSecondaryButton(
                        text = stringResource(StringIds.main_learn_more),
                        onClick = { onLearnMoreClick(item) }
                    )
                }
            }
        }
    }
}
