/*
 * Shows a bottom sheet for one cart article and sends the user's choices back out. The public
 * entry wraps the content in HandleBottomSheet and adds padding. The middle overload turns the
 * view model's flows for the article and the proceed flag into Compose State and builds the click
 * callbacks. The inner overload draws the title, quantity row, action group and remove button from
 * those states. Quantity, duplicate, remove and edit calls reach the view model; the other actions
 * go to the caller. Duplicate and remove also close the sheet.
 */
package app.shopping.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.LocalBottomSheetController
import app.gallery.ResultAction
import app.print.utils.ShoppingUtils
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.appColors
import app.theme2.appTypography
import ui.customviews.EdgeMode
import app.ui.customviews.HandleBottomSheet
import app.ui.customviews.Text
import app.ui.customviews.actionItemGroup
import app.ui.customviews.buttonActionItem
import app.ui.customviews.navigationActionItemWithIcon
import app.ui.customviews.quantityActionItemWithPalette
import com.evrolor.print.beans.OrderArticle

/**
 * Passes every argument through unchanged and adds 16 dp padding at the start, end and bottom edge
 * sides except the bottom, which gets 24 dp, with none on top.
 */
@Composable
fun ShoppingBagBottomSheet(
    articleId: Int,
    showOptions: Boolean,
    modifier: Modifier = Modifier,
    viewModel: ShoppingCartViewModel = viewModel(),
    onOpenArticleOptions: (OrderArticle) -> Unit,
    onPickQuantityClick: (OrderArticle) -> Unit,
    onEditArticle: (ShoppingCartViewModel.EditableArticle) -> Unit,
    onShowDigitalArticle: (OrderArticle) -> Unit,
) {
    HandleBottomSheet {
        ShoppingBottomSheetContent(
            articleId,
            showOptions,
            modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            viewModel,
            onOpenArticleOptions,
            onPickQuantityClick,
            onEditArticle,
            onShowDigitalArticle
        )
    }
}

@Composable
private fun ShoppingBottomSheetContent(
    articleId: Int,
    showOptions: Boolean,
    modifier: Modifier = Modifier,
    viewModel: ShoppingCartViewModel = viewModel(),
    onOpenArticleOptions: (OrderArticle) -> Unit,
    onPickQuantityClick: (OrderArticle) -> Unit,
    onEditArticle: (ShoppingCartViewModel.EditableArticle) -> Unit,
    onShowDigitalArticle: (OrderArticle) -> Unit,
) {
    val sheet = LocalBottomSheetController.current
    // The article flow is collected only while the lifecycle is at least STARTED. Until it first
    // emits, the value is null, so the sheet shows empty text and a quantity of 0.
    val articleState = viewModel.createState(articleId).collectAsStateWithLifecycle(initialValue = null)
    // Starts as true, so the quantity row is enabled before the proceed flow emits its first
    // value.
    val canProceedState = viewModel.canProceedState.collectAsStateWithLifecycle(initialValue = true)

    // Keyed on the view model, so the same lambda instance survives recompositions. The new
    // quantity comes from the article passed in: a quantity of 3 asks updateQuantity for 4.
    val onIncrementArticleQuantity: (OrderArticle) -> Unit = remember(viewModel) {
        { article: OrderArticle ->
            viewModel.updateQuantity(article, article.quantity + 1)
        }
    }

    // The result action is set on the view model before the caller is told to edit. Only the order
    // article id and product group are handed on, wrapped in EditableArticle.
    val onEditArticleClick: (OrderArticle) -> Unit = remember(viewModel, onEditArticle) {
        { article: OrderArticle ->
            viewModel.setResultAction(ResultAction.edit_article)
            onEditArticle(
                ShoppingCartViewModel.EditableArticle(
                    article.orderArticleId,
                    article.productGroup
                )
            )
        }
    }
    // These wrappers are keyed only on the caller's callback, so a new lambda from the caller
    // creates a new wrapper.
    val onOpenArticleOptionsClick: (OrderArticle) -> Unit = remember(onOpenArticleOptions) {
        { articleToUpdate: OrderArticle ->
            onOpenArticleOptions(articleToUpdate)
        }
    }
    val onShowDigitalArticleClick: (OrderArticle) -> Unit = remember(onShowDigitalArticle) {
        { articleToUpdate: OrderArticle ->
            onShowDigitalArticle(articleToUpdate)
        }
    }
    // Both actions close the sheet once the view model has been told
    val onDuplicateArticleAndDismiss: (OrderArticle) -> Unit = remember(viewModel, sheet) {
        { articleToUpdate: OrderArticle ->
            viewModel.duplicateArticle(articleToUpdate)
            // When no bottom sheet controller is provided, sheet is null. The view model still
            // duplicates or removes the article, but nothing is dismissed.
            sheet?.dismiss()
        }
    }
    val onRemoveArticleAndDismiss: (OrderArticle) -> Unit = remember(viewModel, sheet) {
        { articleToUpdate: OrderArticle ->
            viewModel.removeArticle(articleToUpdate)
            sheet?.dismiss()
        }
    }

    ShoppingBottomSheetContent(
        articleState = articleState,
        canProceedState = canProceedState,
        modifier = modifier,
        showOptions = showOptions,
        onPickQuantityClick = onPickQuantityClick,
        onIncrementArticleQuantity = onIncrementArticleQuantity,
        onEditArticle = onEditArticleClick,
        onOpenArticleOptions = onOpenArticleOptionsClick,
        onShowDigitalArticle = onShowDigitalArticleClick,
        onDuplicateArticle = onDuplicateArticleAndDismiss,
        onRemoveArticle = onRemoveArticleAndDismiss,
    )
}

/**
 * Takes State holders instead of raw values, so reading them below subscribes this composable to
 * their changes.
 */
@Composable
private fun ShoppingBottomSheetContent(
    articleState: State<OrderArticle?>,
    canProceedState: State<Boolean>,
    modifier: Modifier = Modifier,
    showOptions: Boolean = true,
    onPickQuantityClick: (OrderArticle) -> Unit,
    onIncrementArticleQuantity: (OrderArticle) -> Unit,
    onEditArticle: (OrderArticle) -> Unit,
    onOpenArticleOptions: (OrderArticle) -> Unit,
    onShowDigitalArticle: (OrderArticle) -> Unit,
    onDuplicateArticle: (OrderArticle) -> Unit,
    onRemoveArticle: (OrderArticle) -> Unit,
) {
    // Read once per composition; every row below uses this same snapshot of the article.
    val article = articleState.value

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null article yields empty title and subtitle strings, not placeholders.
            Text(text = article?.title ?: "", style = appTypography.title)
            Text(text = article?.subTitle ?: "", style = appTypography.subtitle)
        }

        // The two buttons are not symmetric. Increase adds one at once through the view model,
        // while decrease hands the article to the caller's quantity picker. Both are enabled only
        // while canProceedState is true.
        quantityActionItemWithPalette(
            article?.quantity ?: 0,
            modifier = Modifier.semantics {
                // Exposes the same quantity in semantics as the one displayed, falling back to 0
                // while the article is null.
                ShoppingUtils.setQuantity(this, article?.quantity ?: 0)
            },
            icon = DrawableIds.icon_layer_v2,
            palette = appColors.neutral,
            title = stringResource(StringIds.main_quantity),
            edgeMode = EdgeMode.ALL,
            enabled = canProceedState.value,
            onIncrease = { onIncrementArticleQuantity(article!!) },
            onDecrease = { onPickQuantityClick(article!!) }
        )

        actionItemGroup {
            navigationActionItemWithIcon(
                icon = DrawableIds.icon_pen_v2,
                title = stringResource(StringIds.button_edit),
                onClick = {
                    onEditArticle(article!!)
                }
            )

            // The options and extras entry is shown only when the caller passes showOptions as
            // true; the other rows in the group always appear.
            if (showOptions) {
                navigationActionItemWithIcon(
                    icon = DrawableIds.icon_settings_streamline_v2,
                    title = stringResource(StringIds.article_options_select_options_extras),
                    onClick = {
                        onOpenArticleOptions(article!!)
                    }
                )
            }

            navigationActionItemWithIcon(
                icon = DrawableIds.icon_share_general_v2,
                title = stringResource(StringIds.digital_article_drafts_share_preview),
                onClick = {
                    onShowDigitalArticle(article!!)
                }
            )
            // Unlike the navigation items above it, this is a button item; its callback duplicates
            // the article and then closes the sheet.
            buttonActionItem(
                icon = DrawableIds.icon_duplicate_v2,
                title = stringResource(StringIds.shop_product_duplicate),
                onClick = {
                    onDuplicateArticle(article!!)
                }
            )
        }
        // Placed outside the action group and tinted with the negative palette for icon and title.
        // Its callback removes the article and closes the sheet.
        buttonActionItem(
            icon = DrawableIds.icon_delete_streamline_v2,
            iconTint = appColors.negative.iconColor,
            title = stringResource(StringIds.shop_product_remove_from_bag),
            titleColor = appColors.negative.textColor,
            edgeMode = EdgeMode.ALL,
            onClick = {
                onRemoveArticle(article!!)
            }
        )
    }
}
