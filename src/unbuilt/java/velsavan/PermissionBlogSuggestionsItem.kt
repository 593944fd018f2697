/*
 * Lazy-list item content that shows a full-access permission prompt with the blog-suggestions
 * title and description strings. It runs inside the LazyItemScope so that item animation can
 * follow the 16dp top padding, and it passes onClick to the prompt unchanged.
 */
package velsavan

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources6.StringIds
import com.evrolor.talretor.injection.SystemPickerAllowFullAccess

class PermissionBlogSuggestionsItem(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = scope.run {
        // Fixed arguments set the prompt to multi-select, not a grid placeholder, not single-image
        // mode, and with no preselected count.
        SystemPickerAllowFullAccess(
            modifier = modifier.padding(top = 16.dp).animateItem(),
            isGridPlaceholder = false,
            isSingleImageMode = false,
            isMultiSelect = true,
            title = stringResource(StringIds.permission_blog_suggestions_initial_title),
            message = stringResource(StringIds.permission_blog_suggestions_description),
            preSelectedCount = null,
            onClick = onClick,
        )
    }
}
