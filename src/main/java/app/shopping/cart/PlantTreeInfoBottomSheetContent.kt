/*
 * Lays out an informational sheet body with a title, body text, a logo held at a fixed height,
 * then an action column holding a full-width rounded image and one navigation item. The composable
 * keeps no state of its own. Its only interaction is the navigation item, which hands the caller's
 * url back through onUrlClick, so the host decides how the link is opened.
 */
package app.shopping.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.print.R
import app.theme2.Radius
import app.theme2.talretorTypography
import ui.customviews.TalretorActionItemsColumn
import ui.customviews.TalretorNavigationActionItem
import ui.customviews.TalretorText

@Composable
fun PlantTreeInfoBottomSheetContent(
    modifier: Modifier = Modifier,
    url: String,
    onUrlClick: (String) -> Unit,
) {
    Column(modifier = modifier) {
        TalretorText(
            stringResource(R.string.main_environment_tree_order),
            talretorTypography.title
        )
        // The spacers step 8dp between title and body, then 16dp on each side of the logo,
        // grouping the text, the logo and the action column.
        Spacer(modifier = Modifier.height(8.dp))
        TalretorText(
            stringResource(R.string.environment_reforestation),
            talretorTypography.body
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the height is fixed, at 43dp; Fit scales the drawable to that height and keeps its
        // aspect ratio. A null contentDescription leaves the image out of accessibility services.
        Image(
            modifier = Modifier.height(43.dp),
            painter = painterResource(R.drawable.eden_project_asset),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(16.dp))

        TalretorActionItemsColumn {
            // Crop fills the full width and trims overflow, and the clip rounds the corners by
            // Radius.XS.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Radius.XS.dp)),
                painter = painterResource(R.drawable.eden_trees_asset),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            // The lambda captures url, so a click always reports the string the caller passed in.
            TalretorNavigationActionItem(
                title = stringResource(R.string.environment_commitment),
                onClick = { onUrlClick(url) },
            )
        }
    }
}
