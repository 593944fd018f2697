/*
 * Lazy-list item content for the recent-captures section title. It passes showCategoryTitle the
 * given modifier with 48dp top padding and item animation, the localized title, and the size of
 * uiModel.recent.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.StringIds

class RecentCapturesHeaderItem(
    private val modifier: Modifier,
    private val uiModel: CaptureViewModel.UiModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = scope.run {
        // The count is taken from uiModel when invoke runs, not when the item is built.
        showCategoryTitle(
            modifier.padding(top = 48.dp).animateItem(),
            stringResource(StringIds.capture_recents),
            uiModel.recent.size
        )
    }
}
