package app.image.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remoteimage.PermissionClickListener
import app.res2.StringResourceIds
import app.resources.DividerComposable
import app.theme2.AppTheme
import injection.SystemPickerAllowFullAccess

internal class ElementSourceAdapter {

    /**
     * Inner so that onLoadMore can reach the enclosing adapter's viewModel. The cast assumes a
     * linear layout manager; a null or any other manager throws when the listener is built.
     */
    inner class LoadMoreScrollListener(
        linearLayoutManager: RecyclerView.LayoutManager?,
    ) :
        ArticleElement((linearLayoutManager as LinearLayoutManager), 10) {
        override fun onLoadMore() {
            viewModel.loadMore()
        }
    }

    /**
     * Holds the permission item and its click listener so the Compose content can read the item
     * flags and route both buttons to the listener.
     */
    private class PermissionItemHolderContent(
        private val item: MelreBexItem.PermissionItem,
        private val listener: PermissionClickListener,
    ) {
        @Composable
        fun RenderContent() {
            AppTheme {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    // Title and description are always the change-permission strings; only button
                    // and video visibility come from the item.
                    SystemPickerAllowFullAccess(
                        modifier = Modifier.fillMaxWidth(),
                        isShowButton = item.isShowAddPhotos,
                        isShowVideoRequest = item.isShowVideoRequest,
                        isShowLogo = false,
                        title = stringResource(StringResourceIds.permission_pictures_change_permission_title),
                        description = stringResource(StringResourceIds.permission_pictures_change_permission_description),
                        onClickAddPhotos = listener::onAddPhotosPermissionClick,
                        onClickAllow = listener::onAllowAllPermissionClick,
                    )
                    // Fixed spacing and a zero-thickness divider close off the permission block
                    // from the items below it.
                    Spacer(modifier = Modifier.height(24.dp))
                    DividerComposable.Divider(thickness = 0.dp)
                }
            }
        }
    }
}
