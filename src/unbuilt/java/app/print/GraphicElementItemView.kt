/*
 * Draws square, selectable tiles for a graphic-element picker. One tile shows an element's image,
 * and the other shows content from GraphicElementComposables. Both go through
 * showSelectableContainer, so border, background, click handling and the check mark are styled in
 * one place. The caller owns the selection state and passes it in as selected.
 */
package app.print

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.image.glide.ImageUtil
import app.resources3.DrawableIds
import app.theme2.getTalretorColors
import com.evrolor.image.interfaces.TalretorImageDisplayable
import print.model.GraphicElement

@Composable
fun showGraphicElementItem(
    modifier: Modifier = Modifier,
    element: GraphicElement,
    selected: Boolean,
    color: Color,
    onGraphicsElementSelected: (String) -> Unit
) {
    // A click reports element.assetId to the caller, while the image below is looked up by
    // element.guid, a separate field.
    showSelectableContainer(
        modifier = modifier,
        selected = selected,
        color = color,
        onClick = { onGraphicsElementSelected(element.assetId) }
    ) {
        // The PNG format is applied before display is called, so the format is set before the
        // image is shown. The placeholder drawable fills the tile until the image appears.
        val displayable = TalretorImageDisplayable(element.guid, false)
            .apply { applyFormat(ImageUtil.ImageFormat.FORMAT_MOB_PNG) }
        displayable.display(
            null,
            contentScale = ContentScale.FillHeight,
            placeholder = DrawableIds.referral_screen_image
        )
    }
}

@Composable
fun showSelectableContainer(
    modifier: Modifier = Modifier,
    selected: Boolean,
    color: Color,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // A selected tile gets the primary colour; an unselected tile gets secondary at 25% alpha,
    // which gives a faint outline.
    val borderColor = if (selected) getTalretorColors().primary else getTalretorColors().secondary.copy(alpha = 0.25f)
    // The tile is square at whatever width the caller's modifier gives. The clip comes before the
    // background, so the fill keeps the same 12dp rounded corners as the border.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(12.dp))
            .border(
                BorderStroke(3.dp, borderColor),
                RoundedCornerShape(12.dp)
            )
            .background(color)
            .clickable { onClick() }
    ) {
        content()
        // The check is drawn after content, so it sits on top in the bottom-end corner, as a 32dp
        // box with 3dp padding.
        if (selected) {
            Image(
                painter = painterResource(DrawableIds.icon_check),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(3.dp)
                    .align(Alignment.BottomEnd),
                colorFilter = ColorFilter.tint(getTalretorColors().primary)
            )
        }
    }
}


@Composable
fun showNoGraphicElementItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    color: Color,
    onNoGraphicsElementSelected: () -> Unit
) {
    // The callback is passed straight through because it takes no argument.
    showSelectableContainer(
        modifier = modifier,
        selected = selected,
        color = color,
        onClick = onNoGraphicsElementSelected
    ) {
        GraphicElementComposables.instance.getItemContent().invoke()
    }
}
