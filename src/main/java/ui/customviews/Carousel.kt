package ui.customviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.sign
import app.theme2.Radius

/**
 * A horizontally paged carousel.
 * When there is more than one item, an indicator showing the current page is displayed below it.
 *
 * @param modifier The modifier to be applied to the carousel.
 * @param itemModifier The modifier to be applied to each item in the carousel.
 * @param items The list of items to be displayed in the carousel.
 * @param contentPadding The padding around the pager content.
 * @param pagerState The state of the pager, which can be used to control the current slide.
 * @param pageSpacing The spacing between the current page and the adjacent pages.
 * @param beyondPages The number of pages to compose beyond the visible pages.
 * @param itemContent The content to be displayed in each item.
 */
@Composable
fun Carousel(
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
    items: List<Any>,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    pagerState: PagerState = rememberPagerState { items.size },
    pageSpacing: Dp = 6.dp,
    beyondPages: Int = 0,
    itemContent: @Composable (Any) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSpacing = pageSpacing,
            beyondViewportPageCount = beyondPages
        ) { page ->
            CarouselItem(itemModifier) {
                // Indexing assumes the pager's page count matches items.size. The default
                // pagerState guarantees this, but a caller-supplied state must keep it too.
                itemContent(items[page])
            }
        }
        // With a single item there is nothing to page through, so the spacer and indicator are
        // left out.
        if (items.size > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            CarouselIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                pagerState = pagerState,
                headerContent = {
                    Box(modifier = Modifier.size(5.dp).background(Color.DarkGray, CircleShape))
                },
                footerContent = {
                    Box(modifier = Modifier.size(5.dp).background(Color.LightGray, CircleShape))
                }
            )
        }
    }
}

/**
 * Indicator for the [Carousel] component.
 * It draws a row of dots and moves a marker along them to follow the pager's position.
 *
 * @param modifier The modifier to be applied to the indicator.
 * @param pagerState The state of the pager whose position is shown.
 * @param headerContent The marker that is moved to the current page.
 * @param footerContent The dot drawn in the row, once per entry.
 */
@Composable
private fun CarouselIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    headerContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
) {
    // The sizes are converted to pixels here because the offset lambda works in whole pixels.
    val indicatorWidth = with(LocalDensity.current) { 5.dp.roundToPx() }
    val indicatorHeight = with(LocalDensity.current) { 5.dp.roundToPx() }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(pagerState.pageCount) {
                footerContent()
            }
        }
        Box(
            modifier = Modifier.offset {
                val currentPage = pagerState.currentPage
                val offsetFraction = pagerState.currentPageOffsetFraction
                // sign() yields -1, 0 or 1, so the target is the neighbour the pager is moving
                // toward, or the current page when the fraction is 0.
                val targetPage = pagerState.currentPage + sign(offsetFraction).toInt()
                // Interpolated page position, kept within the valid page range
                val position = ((targetPage - currentPage) * abs(offsetFraction) + currentPage)
                    .coerceIn(0f, (pagerState.pageCount - 1).coerceAtLeast(0).toFloat())
                // Each step is one dot width plus the 5.dp row spacing, which the 5.dp height
                // stands in for, so a step is 10.dp in pixels. At position 1.5 the marker sits
                // 15.dp from the start.
                IntOffset(((indicatorHeight + indicatorWidth) * position).toInt(), 0)
            }
        ) {
            // The marker is drawn after the row so it paints on top of the dots it passes over.
            headerContent()
        }
    }
}

/**
 * An item in the [Carousel] component, clipped to rounded corners.
 *
 * @param modifier The modifier to be applied to the item.
 * @param content The content to be displayed in the item.
 */
@Composable
private fun CarouselItem(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The clip goes after the caller's modifier, so any background or size set in itemModifier is
    // applied outside the rounded corners.
    Box(
        modifier = modifier.clip(RoundedCornerShape(Radius.XL.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
