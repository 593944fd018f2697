/*
 * Lazy-list item content that shows the statistics block for uiModel with 16dp of top padding and
 * item animation. It passes both the whole model and its todaysEntries list, and forwards
 * onTaskClick, which takes a LocalJournalEntry.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class VelsaVanSectionItem(
    private val modifier: Modifier,
    private val uiModel: CaptureViewModel.UiModel,
    private val onTaskClick: (LocalJournalEntry) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = scope.run {
        showVelsaVanStatistics(
            modifier.padding(top = 16.dp).animateItem(), uiModel, uiModel.todaysEntries, onTaskClick
        )
    }
}
