/*
 * Holds fixed composable lambdas for a discount screen: three lazy-list item bodies (a
 * current-discount heading, a divider, an available-codes heading) and three preview bodies. The
 * item lambdas take LazyItemScope as receiver, so they only run inside a lazy list item. The
 * headings take their text from string resources and their style from the current body typography.
 */
package ui.shopping.discount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.print.utils.FakingUtil
import app.resources.DividerComposable
import app.resources3.StringIds
import app.theme2.TalretorTypography2
import ui.customviews.TalretorTextFieldInput
import ui.customviews.talretorTextWithStyle

/**
 * Each lambda is created once as a property of this object, so every caller shares one instance
 * rather than building a new lambda per recomposition.
 */
object ComposableSingletons {
    val currentDiscountHeader: @Composable LazyItemScope.() -> Unit = {
        talretorTextWithStyle(stringResource(StringIds.shopping_bag_discounts_current_discount), TalretorTypography2.current.body)
    }

    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        DividerComposable.Divider()
    }

    val availableCodesHeader: @Composable LazyItemScope.() -> Unit = {
        talretorTextWithStyle(stringResource(StringIds.discount_available_codes), TalretorTypography2.current.body)
    }

    // Preview content: discount input fields backed by local state
    val enterDiscountFieldsPreview: @Composable () -> Unit = {
        var input by remember { mutableStateOf(TalretorTextFieldInput()) }
        EnterDiscountFields({ input = it }, input, Modifier.fillMaxWidth()) { }
    }

    // Preview content: lists filled with fake discounts
    val discountsListPreview: @Composable () -> Unit = {
        DiscountsList(listOf(FakingUtil.fakeDiscount()), listOf(FakingUtil.fakeDiscount())) { }
    }

    // Preview content: a single fake discount item
    val discountItemPreview: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            // The trailing lambda is empty, so the item's callback does nothing here.
            DiscountItem(DiscountUiItem(FakingUtil.fakeDiscount(), false)) { }
        }
    }
}
