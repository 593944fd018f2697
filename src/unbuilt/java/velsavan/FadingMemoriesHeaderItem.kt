/*
 * Lazy-list item content for the fading-memories section title. It passes showCategoryTitle the
 * given modifier with 24dp top padding and item animation, the localized title, and the number of
 * entries in uiModel.fading.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.StringIds

class FadingMemoriesHeaderItem(
    private val modifier: Modifier,
    private val uiModel: CaptureViewModel.UiModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = scope.run {
        // The count is read from uiModel each time invoke runs, not when the item is built.
        showCategoryTitle(
            modifier.padding(top = 24.dp).animateItem(),
            stringResource(StringIds.capture_fading_memories),
            uiModel.fading.size
        )
    }
}
