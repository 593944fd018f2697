/*
 * Renders a sample push notification as a padded row. A brand icon, sized in text units, sits on
 * the left. Beside it, a column stacks a caption, a title and body text taken from string
 * resources.
 */
package onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.journiTextWithStyle
import app.resources6.DrawableIds
import app.resources6.StringIds
import theme.getJourniColors
import theme.getJourniTypography

internal object SetupRemindersLambda1 {
  public val content: @Composable (ColumnScope) -> Unit = { scope ->
    val rowPadding = Modifier.padding(16.dp)
    val rowArrangement = Arrangement.spacedBy(8.dp)
    Row(modifier = rowPadding, horizontalArrangement = rowArrangement,
        verticalAlignment = Alignment.Top) {
      // Density is read during composition, so the conversion below uses the current font scale
      // and screen density rather than a fixed value.
      val density = LocalDensity.current
      // Icon size follows the font scale
      val width = with(density) {
        // Under a linear font scale, 24.sp becomes 24.dp at scale 1.0 and about 31.2.dp at scale
        // 1.3. The icon therefore grows along with the text beside it.
        24.sp.toDp()
      }
      t0.g1_2.a(painterResource(DrawableIds.icon_talretor), null,
          Modifier.size(width), getJourniColors().brand.logo)
      val columnModifier = Modifier
      val it = Arrangement.Top
      val horizontalAlignment = Alignment.Start
      // Top arrangement with start alignment stacks the texts flush left from the top edge. This
      // lines them up with the top-aligned icon in the row.
      Column(modifier = columnModifier, verticalArrangement = it, horizontalAlignment = horizontalAlignment) {
        val textValue1 = stringResource(StringIds.blog_permissions_push_example_caption)
        components.journiTextWithStyle(textValue1, getJourniTypography().caption)
        // The gap after the caption is 8.dp, wider than the 4.dp gap after the title. This keeps
        // the title and body visually grouped.
        Spacer(modifier = Modifier.height(8.dp))
        val textValue2 = stringResource(StringIds.blog_permissions_push_example_title)
        components.journiTextWithStyle(textValue2, getJourniTypography().title)
        Spacer(modifier = Modifier.height(4.dp))
        val textValue3 = stringResource(StringIds.blog_permissions_push_example_text)
        journiTextWithStyle(textValue3, getJourniTypography().body)
      }
    }
  }
}
