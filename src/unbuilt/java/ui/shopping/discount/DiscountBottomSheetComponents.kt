/*
 * Builds the discount sheet's pieces: a scrolling list of applied and available discounts, and a
 * code entry area with a redeem button. DiscountsList hands its lazy scope to
 * populateDiscountsList, which adds section headers and one DiscountItem per discount, wrapping
 * each in a DiscountUiItem whose applied flag picks the button's icon and label. A tapped item is
 * passed back unchanged through onDiscountClick, so the caller decides from its flag whether to
 * apply or remove it. The stateful EnterDiscountColumn reads its input from DiscountCodeViewModel
 * and forwards edits and redeem requests to it. The stateless overload only renders the input it
 * is given, and submitDiscountText sends the current text to onRedeemClick.
 */
package ui.shopping.discount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.theme2.ButtonSize
import app.theme2.CardSize
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import print.model.Discount
import ui.customviews.TalretorCard
import ui.customviews.TalretorListActionItem
import ui.customviews.TalretorTextFieldInput
import ui.customviews.TextTransforms
import ui.customviews.buttonActionItem
import ui.customviews.talretorFullWidthButton
import ui.customviews.talretorTextWithStyle
import ui.customviews.textField

/**
 * Applied items get the delete icon and the rest get the plus icon, matching buttonText below,
 * which branches on the same applied flag.
 */
private fun getDiscountIconRes(item: DiscountUiItem): Int =
    if (item.applied) DrawableIds.icon_delete_streamline_v2 else DrawableIds.icon_plus_v2

/**
 * The getter is composable because stringResource needs a composition, so this label can only be
 * read inside composable code.
 */
private val DiscountUiItem.buttonText: String
    @Composable get() =
        if (applied) stringResource(StringIds.shopping_bag_discounts_remove_code)
        else stringResource(StringIds.shopping_bag_discounts_apply_code)

/**
 * Draws one discount card with its action button beneath it; the button returns the same
 * DiscountUiItem it was given.
 */
@Composable
fun DiscountItem(
    discountUiItem: DiscountUiItem,
    modifier: Modifier = Modifier,
    onClick: (DiscountUiItem) -> Unit,
) {
    // The caller's modifier, widened to full width, goes both to the action item wrapper and to
    // the card, so anything in it applies at both levels.
    val itemModifier = modifier.fillMaxWidth()

    TalretorListActionItem(modifier = itemModifier) {
        TalretorCard(
            modifier = itemModifier,
            size = CardSize.MEDIUM,
            style = talretorCardStyles.primary,
            roundedCorners = listOf(true, true, false, false),
        ) {
            Column(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val discount = discountUiItem.discount
                    val heading = discount.title
                    val discountInfo = discount.subTitle
                    // With subTitle "Summer" and value "20%" this gives "Summer\n20%"; with an
                    // empty subTitle it is just "20%", with no leading line break.
                    val subHeading = buildString {
                        if (discountInfo.isNotEmpty()) append("$discountInfo\n")
                        append(discount.value)
                    }

                    // The thumbnail is looked up by its guid and cropped to a 32dp square; it has
                    // no content description.
                    TransparentTalretorImageDisplayable(discount.thumbnailGuid)
                        .Image(null, Modifier.size(32.dp), contentScale = ContentScale.Crop)

                    Spacer(modifier = Modifier.width(16.dp))
                    Column(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        talretorTextWithStyle(text = heading, style = talretorTypography.title)
                        // This is empty only when subTitle is empty and value appends nothing; in
                        // that case both the 4dp gap and the caption are left out.
                        if (subHeading.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(4.dp))
                            talretorTextWithStyle(
                                text = subHeading,
                                style = talretorTypography.caption.copy(color = talretorColors.textSecondary),
                            )
                        }
                    }
                }
            }
        }

        // Every row's button carries the same test tag, so a test that looks it up must expect
        // several matches once the list holds more than one discount.
        buttonActionItem(
            modifier = Modifier.testTag("DiscountItemButton"),
            iconRes = getDiscountIconRes(discountUiItem),
            label = discountUiItem.buttonText,
        ) {
            onClick(discountUiItem)
        }
    }
}

/**
 * The list state is remembered here, so the scroll position belongs to this composable rather than
 * to the caller.
 */
@Composable
fun DiscountsList(
    appliedDiscounts: List<Discount>,
    availableDiscounts: List<Discount>,
    modifier: Modifier = Modifier,
    onDiscountClick: (DiscountUiItem) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        flingBehavior = ScrollableDefaults.flingBehavior(),
    ) {
        // The LazyColumn's own scope is passed in so that a plain, non-composable function can add
        // the items.
        populateDiscountsList(
            appliedDiscounts,
            availableDiscounts,
            onDiscountClick,
            this,
        )
    }
}

/**
 * Adds items in this order: the applied header, the applied discounts, an 8dp spacer, the
 * available header, then the available discounts. Headers and the spacer appear only when their
 * list is non-empty. For example, 0 applied and 2 available gives 4 items: spacer, header and two
 * cards. Items have no keys, so rows are matched by position.
 */
private fun populateDiscountsList(
    appliedDiscounts: List<Discount>,
    availableDiscounts: List<Discount>,
    onDiscountClick: (DiscountUiItem) -> Unit,
    scope: LazyListScope,
) {
    if (appliedDiscounts.isNotEmpty()) {
        scope.item { talretorTextWithStyle(stringResource(StringIds.books_order_codes_settings_label_current_code), style = talretorTypography.body) }
    }
    // Each applied discount is wrapped with applied = true, so its button offers removal.
    appliedDiscounts.forEach { discount ->
        scope.item { DiscountItem(DiscountUiItem(discount, true), onClick = onDiscountClick) }
    }
    if (availableDiscounts.isNotEmpty()) {
        // The spacer is an item of its own, so the column's 16dp spacing is added on both sides of
        // it, giving 40dp between the applied section and the available header.
        scope.item { Spacer(modifier = Modifier.height(8.dp)) }
    }
    if (availableDiscounts.isNotEmpty()) {
        scope.item { talretorTextWithStyle(stringResource(StringIds.book_available_codes), style = talretorTypography.body) }
    }
    availableDiscounts.forEach { discount ->
        scope.item { DiscountItem(DiscountUiItem(discount, false), onClick = onDiscountClick) }
    }
}

/**
 * Gets the view model from Hilt, collects its input state and delegates to the stateless overload.
 * A caller can pass its own FocusRequester to move focus into the field.
 */
@Composable
fun EnterDiscountColumn(
    modifier: Modifier = Modifier,
    viewModel: DiscountCodeViewModel = hiltViewModel(),
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // Collection pauses while the lifecycle is below STARTED.
    val discountText = viewModel.state.collectAsStateWithLifecycle()
    EnterDiscountColumn(
        onDiscountTextChange = viewModel::onEnteredDiscount,
        discountText = discountText.value,
        modifier = modifier,
        focusRequester = focusRequester,
        onRedeemClick = viewModel::applyDiscount,
    )
}

/**
 * Holds no text state of its own: the shown text changes only when the caller supplies a new
 * discountText after onDiscountTextChange.
 */
@Composable
fun EnterDiscountColumn(
    onDiscountTextChange: (TalretorTextFieldInput) -> Unit,
    discountText: TalretorTextFieldInput,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onRedeemClick: (String) -> Unit,
) {
    // This can be null when no keyboard controller is available, which is why the calls below use
    // safe calls.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        talretorTextWithStyle(stringResource(StringIds.book_code_description), style = talretorTypography.body)

        // Applied to the field's input, also when the field is cleared
        val textTransform = TextTransforms.code
        textField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Keep the soft keyboard open only while the field has focus
                    when (it.isFocused) {
                        true -> keyboardController?.show()
                        false -> keyboardController?.hide()
                    }
                }
                .testTag("EnterDiscountTextField"),
            hint = stringResource(StringIds.book_shopping_cart_code),
            value = discountText,
            transform = textTransform,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Go,
                capitalization = KeyboardCapitalization.Characters,
            ),
            trailingIcon = {
                if (discountText.value.text.isNotEmpty()) {
                    // The clear icon is shown only while there is text to clear.
                    Icon(
                        modifier = Modifier.clickable {
                            // copy keeps the rest of the input and only swaps in an empty
                            // TextFieldValue, which also puts the cursor at 0. The result goes
                            // through the same callback as typed edits.
                            onDiscountTextChange(
                                textTransform(discountText.copy(value = TextFieldValue(""))),
                            )
                        },
                        painter = painterResource(DrawableIds.icon_close_v2),
                        contentDescription = null,
                        tint = talretorColors.textSecondary,
                    )
                }
            },
            onValueChange = onDiscountTextChange,
        )

        // The button is disabled while the field is empty, but text made only of spaces still
        // enables it.
        talretorFullWidthButton(
            modifier = Modifier.fillMaxWidth().testTag("RedeemDiscountButton"),
            text = stringResource(StringIds.main_redeem),
            size = ButtonSize.MEDIUM,
            enabled = discountText.value.text.isNotEmpty(),
        ) {
            submitDiscountText(
                discountText = discountText,
                onRedeemClick = onRedeemClick,
            )
        }
    }
}

/**
 * Passes the field's raw current text to the callback, with no trimming or checks here.
 */
private fun submitDiscountText(
    discountText: TalretorTextFieldInput,
    onRedeemClick: (String) -> Unit,
) {
    val code = discountText.value.text
    onRedeemClick(code)
}
