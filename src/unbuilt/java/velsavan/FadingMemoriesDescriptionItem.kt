/*
 * Lazy-list item content that shows the fading-memories description text, styled with the body
 * typography recolored to the secondary text color.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.StringIds
import app.theme2.TalretorTypography2
import com.evrolor.talretor.app.theme2.talretorColors
import com.evrolor.talretor.ui.customviews.talretorTextWithStyle

class FadingMemoriesDescriptionItem(
    private val modifier: Modifier,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = scope.run {
        // The given modifier gets 8dp of top padding and then item animation before it is passed
        // to the text.
        talretorTextWithStyle(
            stringResource(StringIds.capture_fading_memories_description),
            TalretorTypography2.current.body.copy(color = talretorColors.secondaryText),
            modifier.padding(top = 8.dp).animateItem()
        )
    }
}
