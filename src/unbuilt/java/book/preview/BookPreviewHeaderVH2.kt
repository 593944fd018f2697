/*
 * Builds the header of a book preview screen: an optional title block with an edit button, a
 * horizontally scrolling strip of product shape cards, and a fixed heading with a description.
 * BookPreviewHeaderContent owns the scroll state and passes it into ProductShapeItemsView so it
 * can start the strip at the selected product. Each card compares its own product id with the
 * header's selected id to choose its outline, tint and the flag it reports on click. Click and
 * edit callbacks pass straight through to the caller.
 */
package book.preview

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.*
import com.evrolor.app.remoteimage.urlDisplay
import com.evrolor.app.resources3.R
import app.theme2.ButtonSize
import app.theme2.ShapeSize
import com.evrolor.app.theme2.talretorColors
import com.evrolor.app.theme2.talretorTypography
import com.evrolor.app.ui.compose.toPx
import com.evrolor.print.adapters.BookPreviewAdapter.BookPreviewItem.HeaderItem
import print.model.BookShape
import ui.customviews.TalretorButtons
import com.evrolor.ui.customviews.talretorTextWithStyle

@Composable
fun BookPreviewHeaderContent(
    headerItem: HeaderItem,
    onProductClick: (BookShape, Boolean) -> Unit,
    onEditClick: () -> Unit
) {
    // Kept here, not in the strip, so the initial scroll offset can be worked out from data this
    // function holds.
    val scrollState = rememberScrollState()

    val productShapeWidthPx = with(LocalDensity.current) { 120.sp.toPx() }
    // The imported toPx extension is applied to a pixel value, and the result is used as the step
    // between cards for the initial scroll.
    val productShapeHeightPx = productShapeWidthPx.toPx()

    // indexOfLast returns -1 when no product has the selected id, which gives a negative offset.
    val selectedIndex = headerItem.products.indexOfLast {
        it.productId == headerItem.selectedProductId
    }

    // Example: when the selected product is the third one, the index is 2, so the offset is two
    // steps of productShapeHeightPx.
    val scrollX = (productShapeHeightPx * selectedIndex)

    // The Unit key makes this run once, when the header first enters composition, so a later
    // change of selection does not scroll the strip again.
    LaunchedEffect(Unit) {
        scrollState.scrollTo(scrollX.toInt())
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Without a title the whole title block is skipped, but the spacer below is still added,
        // so the strip keeps its 24dp top gap.
        headerItem.title?.let {
            ChangeTitleView(
                title = it,
                lastDateUpdate = headerItem.lastDateUpdate,
                onEditClick = onEditClick
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        ProductShapeItemsView(
            scrollState = scrollState,
            headerItem = headerItem,
            onProductClick = onProductClick
        )
        Spacer(modifier = Modifier.height(24.dp))
        PreviewTitleView()
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun ChangeTitleView(
    title: String,
    lastDateUpdate: String,
    onEditClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 gives the text column all the width the button leaves, so a long title wraps
        // instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            talretorTextWithStyle(
                title,
                talretorTypography.headline
            )
            talretorTextWithStyle(
                stringResource(R.string.main_changes_saved_automatically) + ". ",
                talretorTypography.body.copy(
                    color = talretorColors.neutral.secondary
                )
            )
            // The date string is used as received and inserted into the localized "last change"
            // text.
            talretorTextWithStyle(
                stringResource(R.string.editor_last_change, lastDateUpdate),
                talretorTypography.body.copy(
                    color = talretorColors.neutral.secondary
                )
            )
        }
        // A Spacer has no content of its own, so the end padding becomes a 16dp gap between the
        // text column and the button.
        Spacer(modifier = Modifier.padding(end = 16.dp))
        TalretorButtons.TalretorSecondaryButton(
            icon = painterResource(R.drawable.icon_pen_v2),
            size = ButtonSize.SMALL,
            onClick = onEditClick,
        )
    }
}

@Composable
fun PreviewTitleView() {
    // There is no container here, so both texts and the spacer stack inside the caller's Column.
    talretorTextWithStyle(
        text = stringResource(R.string.book_preview_preview_customize),
        style = talretorTypography.title,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
    Spacer(modifier = Modifier.height(4.dp))
    talretorTextWithStyle(
        text = stringResource(R.string.book_preview_description),
        style = talretorTypography.caption.copy(
            color = talretorColors.neutral.secondary
        ),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}


@Composable
fun ProductShapeItemsView(
    scrollState: ScrollState,
    headerItem: HeaderItem,
    onProductClick: (BookShape, Boolean) -> Unit
) {
    // The intrinsic max height makes the row as tall as its tallest card, and the fillMaxHeight
    // modifier passed to each card then stretches every card to that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // This spacer has no width, but spacedBy puts 8dp between it and the first card, which
        // gives the strip its leading inset. The closing spacer does the same at the end.
        Spacer(modifier = Modifier.height(8.dp))
        headerItem.products.forEach { shape ->
            ProductShapeView(
                Modifier.fillMaxHeight(),
                shape = shape,
                selectedProductId = headerItem.selectedProductId,
                onProductClick = onProductClick
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun ProductShapeView(
    modifier: Modifier = Modifier,
    shape: BookShape,
    selectedProductId: String,
    onProductClick: (BookShape, Boolean) -> Unit
) {
    val context = LocalContext.current

    // Comparing ids here means that if more than one product shares the selected id, every one of
    // them is drawn as selected.
    val isSelected = selectedProductId == shape.productId

    // Sizes are the pixel values of sp units, used directly as dp so the card scales with the font size
    val productShapeMod = if (isSelected) {
        // A selected card gets only a 4dp outline in the surface color, while an unselected card
        // is filled with that color.
        modifier.border(
            4.dp,
            talretorColors.neutral.surface,
            RoundedCornerShape(ShapeSize.M.dp)
        )
    } else {
        modifier.background(
            talretorColors.neutral.surface,
            RoundedCornerShape(ShapeSize.M.dp)
        )
    }.width(with(LocalDensity.current) { 120.sp.toPx() }.dp)
        .clip(RoundedCornerShape(ShapeSize.M.dp))
        .clickable { onProductClick(shape, isSelected) }
        .padding(
            horizontal = with(LocalDensity.current) { 8.sp.toPx() }.dp,
            vertical = with(LocalDensity.current) { 16.sp.toPx() }.dp
        )

    Column(
        modifier = productShapeMod,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is tinted with the primary color when selected and the secondary neutral color
        // otherwise.
        urlDisplay(
            url = shape.icon,
            null,
            colorFilter = ColorFilter.tint(
                if (isSelected) {
                    talretorColors.primary.main
                } else {
                    talretorColors.neutral.secondary
                }
            ),
            modifier = Modifier.height(with(LocalDensity.current) { 24.sp.toPx() }.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The title is centered, but the subtitle below has no alignment override and takes its
        // alignment from the caption style.
        talretorTextWithStyle(
            shape.titleText(context),
            talretorTypography.body.copy(
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textAlign = TextAlign.Center,
            )
        )
        Spacer(modifier = Modifier.height(2.dp))
        talretorTextWithStyle(
            shape.subtitleText(context),
            talretorTypography.caption.copy(
                fontSize = 11.sp,
            )
        )
    }
}
