/*
 * Lazy-list item content that draws the empty-recents placeholder with 32dp of padding above and
 * 48dp below, animated as a list item. It reads no item data.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TopSpacerItem(
    private val modifier: Modifier,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = scope.run {
        showRecentsEmptyPlaceholder(modifier.padding(top = 32.dp, bottom = 48.dp).animateItem())
    }
}
