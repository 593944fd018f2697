/*
 * Keeps composable lambdas as fixed object properties so callers reuse the same instances, each
 * delegating to a small private object that draws one piece of the bulk entry UI. itemContent
 * draws a 100 dp spacer, dropdownItemContent renders ActionDropdownItem for the given
 * EntryItemActions, and iconButtonContent draws a more button that calls the supplied
 * showDropdown. dropdownPreviewContent builds a sample EntryBulkViewModel.UiModel with three
 * entries and renders LormeRixBulkScreen with callbacks that do nothing.
 */
package app.lormerix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evrolor.talretor.beans.WeatherContent
import com.evrolor.talretor.db.room.entities.ImageContentEntity
import com.evrolor.talretor.db.room.entities.LocalEntryMediaContent
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.db.room.entities.WeatherContentEntity
import com.evrolor.talretor.ui.lormerix.EntryBulkItem
import components.JourniSecondaryButton
import app.resources6.DrawableIds

internal object ComposableSingletons {

    val itemContent: @Composable LazyItemScope.() -> Unit = {
        with(BulkItemContent) {
            // The with block brings drawBulkItem, an extension declared inside BulkItemContent,
            // into scope; its LazyItemScope receiver comes from this lambda.
            drawBulkItem()
        }
    }

    val dropdownItemContent: @Composable RowScope.(EntryItemActions) -> Unit = { entryItemActions ->
        with(DropdownItemContent) {
            drawDropdownItem(entryItemActions)
        }
    }

    /**
     * Has no receiver, so it can be called from any composable context; the tap handler is
     * forwarded unchanged.
     */
    val iconButtonContent = @Composable { showDropdown: () -> Unit ->
        with(MoreIconContent) {
            drawMoreIcon(showDropdown)
        }
    }

    val dropdownPreviewContent = @Composable {
        LormeRixBulkPreview.drawPreviewContent()
    }

    private object BulkItemContent {
        @Composable
        fun LazyItemScope.drawBulkItem() {
            // size sets both width and height, so each item is a blank 100 by 100 dp square.
            Spacer(Modifier.size(100.dp))
        }
    }

    private object DropdownItemContent {
        @Composable
        fun RowScope.drawDropdownItem(itemActions: EntryItemActions) {
            with(itemActions) {
                // ActionDropdownItem is called with itemActions as its receiver inside the
                // RowScope.
                ActionDropdownItem()
            }
        }
    }

    private object MoreIconContent {
        @Composable
        fun drawMoreIcon(showDropdown: () -> Unit) {
            JourniSecondaryButton(
                icon = painterResource(DrawableIds.icon_more_v2),
                onButtonTap = showDropdown
            )
        }
    }

    private object LormeRixBulkPreview {
        @Composable
        fun drawPreviewContent() {
            // remember keeps both state holders across recompositions, so the sample data is built
            // once rather than on every redraw.
            val uiModel = EntryBulkViewModel.UiModel(
                trips = emptyList(),
                singleMergedEntry = remember {
                    // The merged entry carries three identical weather items and tripAssigned set
                    // to true.
                    mutableStateOf(EntryBulkItem(
                        title = "Title",
                        description = "Some description\nsecond line",
                        images = listOf(
                            WeatherContentEntity(0, 1, WeatherContent(20, 0, "", null)),
                            WeatherContentEntity(0, 1, WeatherContent(20, 0, "", null)),
                            WeatherContentEntity(0, 1, WeatherContent(20, 0, "", null))
                        ),
                        tripAssigned = true
                    ))
                },
                remember {
                    // Passed by position: a state holding a list of three entry states, the first
                    // wrapping previewEntryItem and the other two each holding one image and one
                    // weather item.
                    mutableStateOf(listOf(mutableStateOf(previewEntryItem),
                        mutableStateOf(EntryBulkItem(
                            title = "Title",
                            description = "Some description\nsecond line",
                            images = listOf<LocalEntryMediaContent>(
                                ImageContentEntity(0, 0, "image1", 100, 100, 0L, 0f, 0f),
                                WeatherContentEntity(0, 1, WeatherContent(20, 0, "", null))
                            )
                        )),
                        mutableStateOf(EntryBulkItem(
                            title = "Title",
                            description = "Some description\nsecond line",
                            images = listOf<LocalEntryMediaContent>(
                                ImageContentEntity(0, 0, "image1", 100, 100, 0L, 0f, 0f),
                                WeatherContentEntity(0, 1, WeatherContent(20, 0, "", null))
                            )
                        )),
                    ))
                }
            )

            // Every callback is a no-op function reference, so taps in the preview change nothing;
            // each reference must match the parameter type LormeRixBulkScreen expects.
            LormeRixBulkScreen(
                uiModel = uiModel,
                onItemSelect = ::previewEmptyAction,
                onItemClick = ::previewItemClick,
                onItemLongClick = ::previewItemLongClick,
                onTripIconClicked = ::previewItemSelect,
                onMoveToTripClicked = ::previewTripAction,
                onCloseTap = ::previewCloseAction
            )
        }

        /**
         * Lists weather before image, the reverse of the other two entries, and is initialized
         * with the object, before drawPreviewContent can read it.
         */
        private val previewEntryItem = EntryBulkItem(
            title = "Title",
            description = "Some description\nsecond line",
            images = listOf<LocalEntryMediaContent>(
                WeatherContentEntity(0, 1, WeatherContent(20, 0, "", null)),
                ImageContentEntity(0, 0, "image1", 100, 100, 0L, 0f, 0f)
            ),
            tripAssigned = true
        )

        /**
         * Each of these discards its argument and returns without effect.
         */
        private fun previewCloseAction() {

        }

        private fun previewTripAction(tripItem: LocalTripItem) {

        }

        private fun previewItemSelect(bulkItem: EntryBulkItem) {

        }

        private fun previewItemLongClick(bulkItem: EntryBulkItem) {

        }

        private fun previewItemClick(bulkItem: EntryBulkItem) {

        }

        private fun previewEmptyAction() {

        }
    }
}
