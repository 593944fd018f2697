/*
 * Drives a picker grid from one mutable items list, and every notify call must mirror a change to
 * that list. The list can hold a permission prompt, an albums header with a horizontal list, date
 * sections, a camera tile, element tiles, collapsed picture groups, suggestion cards and a
 * trailing loading spinner. Pages arrive through the list observed on the element state; they are
 * appended, or for drop albums they replace the rows through a diff, and setAlbum and reset trim
 * or clear the list beforehand. Grouping and suggestion updates are queued by sendUpdate and
 * sendSuggestion on a channel. A main-thread collector applies them one at a time; reset and
 * setAlbum cancel it and onItemsUpdated restarts it. Taps are passed to the element listener, and
 * toggleSelection copies a changed selection back into the stored element and rebinds the rows
 * that show it.
 */
package app.image.callbacks

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import injection.ViewModelStoreProvider
import app.fastscroll.SectionNameProvider
import app.image.callbacks.MelreBexItem.AlbumItem
import app.image.callbacks.MelreBexItem.CameraItem
import app.image.callbacks.MelreBexItem.ElementItem
import app.image.callbacks.MelreBexItem.EmptyItem
import app.image.callbacks.MelreBexItem.GroupItem
import app.image.callbacks.MelreBexItem.HeaderItem
import app.image.callbacks.MelreBexItem.ItemsSection
import app.image.callbacks.MelreBexItem.ItemsSection.Range
import app.image.callbacks.MelreBexItem.PermissionItem
import app.image.callbacks.MelreBexItem.SuggestionItem
import app.image.glide.ImageUtil
import app.picker.ImageBeanSource
import app.remoteimage.DisplayType
import app.remoteimage.DisplayType.Primary
import app.remoteimage.DisplayType.Secondary
import app.remoteimage.DisplayType.Unspecified
import remoteimage.ElementActionListener
import app.res2.DrawableRes
import app.res2.StringResourceIds
import app.res2.ViewIds
import app.share2.PluralFormatter
import app.ui.DateFormatter
import app.ui.binding2.CameraItemBinding
import app.ui.binding2.MelreBexAlbumBinding
import app.ui.binding2.MelreBexAlbumsBinding
import app.ui.binding2.FlightItemBinding
import app.ui.binding2.ImagePickerItemBinding
import app.ui.binding2.ItemsSectionBinding
import app.ui.binding2.LoadingItemBinding
import app.ui.binding2.PickerTextItemBinding
import app.ui.binding2.PickerVideoItemBinding
import app.ui.binding2.StickerItemBinding
import app.ui.binding2.SuggestionItemBinding
import app.ui.DimensionUtils.toHexColor
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.DropAlbum
import com.evrolor.image.beans.GoogleAlbum
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SystemAlbum
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import com.evrolor.image.stickers.Emoji
import com.evrolor.image.ui.melrebex.PickableLayout
import com.evrolor.image.ui.melrebex.source.ElementSourceState
import com.evrolor.image.ui.melrebex.source.TalretorElementSourceViewModel.ElementsGroupingMode
import facedetection.SmartGroupingHelper.ImageGroup
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ui.extensions.ellipsizeToFitHeight
import ui.extensions.setGone
import ui.extensions.setVisible
import ui.extensions.show
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.DividerComposable
import app.theme2.AppTheme
import injection.SystemPickerAllowFullAccess

/**
 * Full-list refreshes happen only in reset; every other change uses fine-grained notifications
 * that must match each edit of items exactly.
 */
@SuppressLint("NotifyDataSetChanged")
class ElementSourceAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val allowMagicSelection: Boolean,
    private val elementListener: ElementActionListener,
    private val albumListener: ImageBeanCallback,
    private val activityViewModel: ImageBeanSource,
    private val elementViewModel: ElementSourceState,
    private val albumViewModel: ViewModelStoreProvider,
    private val imageUtil: ImageUtil,
    @ColorRes private val accentColorRes: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionNameProvider {

    private val inflater: LayoutInflater by lazy {
        createInflater()
    }

    /**
     * Lazy, so the albums adapter is built on the first header bind or on reset; it calls back
     * into onSuggestionLoadNeeded to have the header row rebound.
     */
    private val suggestionLoader: AlbumsAdapter by lazy {
        createSuggestionLoader()
    }

    /**
     * Both fades last 200 ms and are shared by every section's select-all switcher.
     */
    private val fadeInAnimation: Animation by lazy {
        createFadeIn()
    }

    private val fadeOutAnimation: Animation by lazy {
        createFadeOut()
    }

    /**
     * Scroll position of the header's horizontal albums list: saved when the header holder is
     * recycled, restored on its next bind, then cleared.
     */
    private var savedScrollState: Parcelable? = null
    /**
     * Set only while attached. Suggestion updates need it for the visible range and are skipped
     * while it is null, and deferred header rebinds are posted to it.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * True from reset until the next submitList, so hasItems reports content while the first page
     * is still loading.
     */
    private var loading: Boolean = false

    /**
     * When set, the header shows the family title and link card instead of the show-all button;
     * the link click passes this value on, so it must stay non-null while that card is bound.
     */
    var familyName: String? = null
    /**
     * Album whose rows are shown. Date sections, groups and suggestions read it with !!, so
     * setAlbum must have set it before those paths run.
     */
    private var currentAlbum: Album? = null
    /**
     * Backing rows for the adapter. Every edit is followed by a matching notify call, and setAlbum
     * swaps in a fresh list.
     */
    private var items: MutableList<MelreBexItem> = mutableListOf()
    /**
     * True when exactly one album item is selected in the album store; while true, the header
     * hides its horizontal albums list and collections.
     */
    private var singleSelection = false

    /**
     * startCollecting runs first so the lateinit channel exists before any observer callback
     * reaches restartCollector, which reads it and would throw if it were unset.
     */
    init {
        startCollecting()
        elementViewModel.errors.observe(lifecycleOwner, ::onItemsUpdated)
        albumViewModel.viewModelStore.observe(lifecycleOwner, ::onSelectionChanged)
    }

    /**
     * Work queued for the collector: collapsing a run of element rows into one group row, or
     * inserting a suggestion card.
     */
    sealed class UpdateEvent {
        class ImageGroupUpdate(val item: ImageGroup) : UpdateEvent()
        class SuggestionUpdate(val item: SmartSuggestionModel) : UpdateEvent()
    }

    /**
     * Unbounded, so send never suspends; each call to startCollecting replaces it with a new
     * channel.
     */
    private lateinit var notifyChannel: Channel<UpdateEvent>

    /**
     * A list holding only a header is appended as the albums header and skips the page handling
     * below; any other list is treated as a page of rows.
     */
    private fun onItemsUpdated(list: List<MelreBexItem>) {
        if (list.size == 1 && list.first() is HeaderItem) {
            addAlbum(list.first() as HeaderItem)
            return
        }
        submitList(list)
        // A pending select-all for the current album is honoured once, after its rows have
        // arrived. All element rows, excluding groups, are passed on at position 1 with the album
        // select action, and then the request is cleared.
        elementViewModel.selection?.let { sel ->
            if (sel.albumId == currentAlbum?.uniqueId) {
                if (sel.isSelectAll) {
                    elementListener.onActionSelected(items.filterIsInstance<ElementItem>().map { it.element }, 1, DisplayType.Secondary(DisplayType.SourceKind.ALBUM))
                    elementViewModel.selection = null
                }
            }
        }
        // A checked select-all flag is consumed here; if the list holds a camera tile, the
        // listener is told that uploads are unavailable.
        if (elementViewModel.isSelectAllChecked == true) {
            elementViewModel.isSelectAllChecked = null
            if (items.any { it is CameraItem }) elementListener.onUploadUnavailable()
        }
        // Reopens the channel if reset or setAlbum cancelled it, so updates sent after this page
        // are applied.
        restartCollector()
    }

    private fun createFadeIn() = AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply { duration = 200 }

    private fun createFadeOut() = AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply { duration = 200 }

    /**
     * Only a change in the single-selection state rebinds the header, which reads singleSelection
     * when it is bound.
     */
    private fun onSelectionChanged(list: List<AlbumListItem>) {
        val selected = list.filterIsInstance<AlbumListItem.AlbumItem>().size == 1
        if (singleSelection != selected) {
            singleSelection = selected
            if (itemCount > 0 && findAlbumHeaderIndex() >= 0) notifyItemChanged(findAlbumHeaderIndex())
        }
    }

    private fun createInflater() = LayoutInflater.from(context)

    // Adapter of the horizontal albums list shown in the header row
    private fun createSuggestionLoader(): AlbumsAdapter =
        AlbumsAdapter(albumListener, lifecycleOwner, albumViewModel, imageUtil, accentColorRes) {
            onSuggestionLoadNeeded()
        }


    /**
     * RecyclerView throws if notified while it computes a layout, so in that case the rebind is
     * posted instead. With no attached RecyclerView the comparison is false and the post is
     * skipped, so nothing happens.
     */
    private fun onSuggestionLoadNeeded() {
        if (items.isNotEmpty() && findAlbumHeaderIndex() >= 0) {
            if (recyclerView?.isComputingLayout == false) {
                notifyItemChanged(findAlbumHeaderIndex())
            } else {
                recyclerView?.post(::notifyCurrent)
            }
        }
    }

    /**
     * Looks the header up again when the posted call runs, because rows may have moved since the
     * call was posted.
     */
    private fun notifyCurrent() = notifyItemChanged(findAlbumHeaderIndex())

    /**
     * Adds a section for today or the current month at row 1 and keeps the camera tile at row 2;
     * it needs a camera tile and a current album. The notifications assume the camera sat at row 1
     * before, as when [x, camera, e1] becomes [x, section, camera, e1].
     */
    private fun insertDateHeader(): ItemsSection {
        val dateHeader = ItemsSection(
            when (elementViewModel.groupingMode) {
                ElementsGroupingMode.Day -> Range.DayRange(dateTime = LocalDate.now())
                ElementsGroupingMode.Month -> Range.MonthRange(yearMonth = YearMonth.now())
            }, true, currentAlbum!!
        )
        items.add(1, dateHeader)
        notifyItemInserted(1)
        val camera = items.first { it is CameraItem }
        items.remove(camera)
        notifyItemRemoved(2)
        items.add(2, camera)
        notifyItemInserted(2)
        return dateHeader
    }

    /**
     * Only the first section is checked. If its range does not contain the current time, a new
     * section is inserted at row 1, so a photo taken on a new day or month gets its own section.
     */
    private fun getOrCreateDateSection(): ItemsSection {
        val found = items.firstOrNull { it is ItemsSection } as? ItemsSection
        if (found == null) {
            return insertDateHeader()
        } else {
            val now = ZonedDateTime.now()
            return if (found.range.matches(now)) {
                found
            } else {
                insertDateHeader()
            }
        }
    }

    /**
     * Only ungrouped element rows are searched; a picture inside a group row, or a picture that
     * has no row, is left alone.
     */
    fun removeSystemImage(systemImage: SystemImage) {
        val index = items.indexOfFirst {
            it is ElementItem && (it.element.protoElement.image as? SystemImage) == systemImage
        }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Drops queued updates and all rows, leaving a lone spinner. loading stays true until
     * submitList, and the albums list adapter is reset as well.
     */
    fun reset() {
        loading = true
        cancelCollector()
        items.clear()
        items.add(EmptyItem)
        notifyDataSetChanged()
        suggestionLoader.reset()
    }

    /**
     * Keeps at most one trailing spinner: adding is skipped when the last row already is one, and
     * removing only ever touches the last row.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            if (items.lastOrNull() !is EmptyItem) {
                items.add(EmptyItem)
                notifyItemInserted(itemCount - 1)
            }
        } else {
            items.lastOrNull()?.let { last ->
                if (last is EmptyItem) {
                    items.removeAt(items.size - 1)
                    // After the removal, itemCount equals the removed index: with five rows, the
                    // spinner at 4 is removed and itemCount becomes 4.
                    notifyItemRemoved(itemCount)
                }
            }
        }
    }

    /*
        Collect image group update and suggestion update messages in the lifecycleOwner lifecycleScope.
        Pending updates are lost when the channel gets cancelled.
    */

    fun startCollecting() {
        // Each call opens a new channel and launches a new collector; restartCollector calls it
        // only once the old channel is closed, which also ends the old loop.
        notifyChannel = Channel(Channel.UNLIMITED)
        // Runs on the main thread, where RecyclerView also reads items and expects its
        // notifications. The loop ends when the channel is cancelled or the lifecycle scope ends.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            for (event in notifyChannel) {
                if (event is UpdateEvent.ImageGroupUpdate) {
                    // try to find start image of the group and end image of the group
                    val size = event.item.images.size
                    // Rows are matched by picture, so the group's images must be in row order for
                    // the first and last images to mark the ends of the run.
                    val indexStart = items.indexOfFirst { (it as? ElementItem)?.element?.protoElement?.image == event.item.images.first() }
                    if (indexStart != -1) {
                        val indexEnd = items.indexOfFirst { (it as? ElementItem)?.element?.protoElement?.image == event.item.images.last() }
                        // A group is collapsed only when both ends are found and span exactly size
                        // rows. For example, three pictures at rows 5 and 7 give 7 - 5 == 2, so
                        // rows 5 to 7 become one group row at 5.
                        if (indexEnd != -1 && indexEnd - indexStart == size -1) {
                            // Every row between the ends must be an element row, as the cast
                            // requires; the elements move into the new group in row order.
                            val startI = items.subList(indexStart, indexStart + size).map { it as ElementItem }

                            val groupElements = startI.map { it.element }
                            val group = GroupItem(currentAlbum!!)
                            group.elementItems.addAll(groupElements)
                            // Removing at the same index size times deletes the whole run, because
                            // each removal shifts the next row into that index.
                            repeat(size) {
                                items.removeAt(indexStart)
                            }
                            notifyItemRangeRemoved(indexStart, size)
                            items.add(indexStart, group)
                            notifyItemInserted(indexStart)
                        }
                    }
                } else if (event is UpdateEvent.SuggestionUpdate) {
                    val suggestion = event.item
                    var add = true
                    // Suggestions are handled only while attached, because the visible range comes
                    // from the layout manager, which must be a LinearLayoutManager (a
                    // GridLayoutManager qualifies).
                    recyclerView?.let { recyclerView ->
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()
                        // Iterates over a filtered copy, so removing from items inside the loop
                        // does not disturb the iteration. A card with the same range id blocks the
                        // new one. A card that shares a date blocks the new one while it is on
                        // screen; otherwise it is removed to make room.
                        items.filterIsInstance<SuggestionItem>().forEach { existing ->
                            if (existing.suggestion.rangeId == suggestion.rangeId) {
                                add = false
                            } else {
                                val intersect = existing.suggestion.dates.intersect(suggestion.dates)
                                if (intersect.isNotEmpty()) {
                                    val i = items.indexOfFirst { it is SuggestionItem && it.suggestion.rangeId == existing.suggestion.rangeId }
                                    if (i != -1) {
                                        val start = first
                                        val end = last
                                        if (i in start..end) {
                                            add = false
                                        } else {
                                            items.removeAt(i)
                                            notifyItemRemoved(i)
                                        }
                                    }
                                }
                            }
                        }
                        if (add) {
                            // find the first element older than the latest date of the suggestion
                            val index =
                                items.indexOfFirst { (it is ElementItem && it.element.protoElement.createDate < suggestion.maxDate) || (it is GroupItem && it.findBestOfGroup().protoElement.createDate < suggestion.maxDate) }
                            if (index != -1) {
                                // create a new suggestionItem
                                val suggestionItem = SuggestionItem(suggestion, currentAlbum!!)
                                // Candidate elements come from the contents of every section, not
                                // from the rows.
                                val sections = items.filterIsInstance<ItemsSection>().flatMap { it.items }

                                // For each suggested date, keeps pictures created strictly after
                                // that date value and before its end of day, and only those whose
                                // uri is among the suggestion's images. Each such image must be a
                                // SystemImage for the cast to succeed.
                                suggestion.dates.forEach { date ->
                                    val dateLong = date
                                    val dateItems = sections.filter {
                                        it.protoElement.createDate > dateLong && it.protoElement.createDate < SmartSuggestionModel.getEndOfDate(dateLong) && it.protoElement.image != null
                                    }.filter { element -> (element.protoElement.image as SystemImage).uri in suggestion.images.map { it.uri } }
                                    suggestionItem.elements.addAll(dateItems)
                                }
                                // check to not add empty suggestion item
                                if (suggestionItem.elements.isNotEmpty()) {
                                    // Inserting at index - 1 places the card before the row that
                                    // precedes the first older row: if the first older row is at
                                    // 6, the card lands at 5 and the old row 5 moves to 6.
                                    items.add(index - 1, suggestionItem)
                                    notifyItemInserted(index - 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Once cancelled, the channel also makes sendUpdate and sendSuggestion skip until
     * restartCollector opens a new one.
     */
    private fun cancelCollector() {
        notifyChannel.cancel()
    }

    /**
     * Does nothing while the current channel is open, so repeated page arrivals do not start extra
     * collectors.
     */
    fun restartCollector() {
        if (notifyChannel.isClosedForSend) {
            startCollecting()
        }
    }

    /**
     * Row 0 holds the permission prompt. An existing prompt is replaced in place; otherwise a new
     * one is inserted at the top and every row moves down by one.
     */
    fun setPermissionState(showAddPhotos: Boolean, showVideoRequest: Boolean = false) {
        if (items.firstOrNull() is PermissionItem) {
            items[0] = PermissionItem(showAddPhotos, showVideoRequest)
            notifyItemChanged(0)
        } else {
            items.add(0, PermissionItem(showAddPhotos, showVideoRequest))
            notifyItemInserted(0)
        }
    }

    /**
     * Rebinds row 1 so the counts shown there follow selection changes; any other layout is left
     * untouched.
     */
    fun refreshHeader() {
        // view type 1 is the album row
        if (items.size > 1 && items[1].getType() == 1) {
            notifyItemChanged(1)
        }
    }

    /**
     * Rebinds the nearest section above position, not counting position itself: with sections at
     * rows 1 and 10, position 12 rebinds row 10.
     */
    fun notifySectionChanged(position: Int) {
        val sectionIndex = items.subList(0, position).indexOfLast { it is ItemsSection }
        notifyItemChanged(sectionIndex)
    }

    /**
     * Drops the trailing spinner, appends the header, and notifies at the first header's row,
     * which is the new header when no header came before it.
     */
    fun addAlbum(album: HeaderItem) {
        showProgress(false)
        items.add(album)
        notifyItemInserted(findAlbumHeaderIndex())
    }

    /**
     * Rebinds every row from adapterPosition through the row of lastUpdatedElement: position 4 and
     * an element at row 7 rebind four rows.
     */
    fun notifyElementUpdated(adapterPosition: Int, lastUpdatedElement: PickerElement) {
        notifyItemRangeChanged(adapterPosition, indexOfElement(lastUpdatedElement) - adapterPosition + 1)
        refreshHeader() // to refresh the count of selectAll button text
    }

    fun submitList(list: List<MelreBexItem>) {
        showProgress(false)
        loading = false
        // Read after the spinner is removed, so it counts only real rows: with twelve rows and a
        // page of twenty, 20 rows are inserted at 12.
        val index = items.size
        // Drop albums replace every non-header row with the new list and diff it against copies
        // taken before the change; other albums append the page.
        if (currentAlbum is DropAlbum) {
            val old = items.map { it.copy() }
            items.removeAll { it !is HeaderItem }
            items.addAll(list)
            val diffResult = DiffUtil.calculateDiff(DiffCallback(old, items))
            diffResult.dispatchUpdatesTo(this)
        } else {
            items.addAll(list)
            notifyItemRangeInserted(index, list.size)
        }

        // for Google albums, also collect the new photos into a day section of the album item
        if (currentAlbum != null && currentAlbum is GoogleAlbum) {
            val albumItem = items.firstOrNull { it is AlbumItem } as? AlbumItem
            if (albumItem != null) {
                val section = ItemsSection(
                    ItemsSection.Range.DayRange(LocalDate.now()),
                    true,
                    currentAlbum!!
                )
                section.items.addAll(list.filterIsInstance<ElementItem>().map { it.element })
                albumItem.items.add(section)
            }
        }
    }

    /**
     * Rebinds the element row, the nearest section and suggestion card above it, and row 1,
     * because each of these shows selection state.
     */
    fun notifyElementChanged(adapterPosition: Int) {
        notifyItemChanged(adapterPosition)
        notifySectionChanged(adapterPosition)
        notifySuggestionChanged(adapterPosition)
        refreshHeader()
    }

    /**
     * Queues a grouping request. While the channel is closed, between reset or setAlbum and the
     * next page, the request is dropped instead of sent.
     */
    fun sendUpdate(update: ImageGroup): Job = lifecycleOwner.lifecycleScope.launch {
        if (notifyChannel.isClosedForSend) {
            // ignore
        } else {
            notifyChannel.send(UpdateEvent.ImageGroupUpdate(update))
        }
    }

    /**
     * Uses the same gate as sendUpdate, for suggestion cards; the returned job covers only the
     * queuing, not the row change.
     */
    fun sendSuggestion(suggestion: SmartSuggestionModel): Job = lifecycleOwner.lifecycleScope.launch {
        if (notifyChannel.isClosedForSend) {
            // ignore
        } else {
            notifyChannel.send(UpdateEvent.SuggestionUpdate(suggestion))
        }
    }

    /**
     * Rebinds the nearest suggestion card above the position, whichever suggestion that is.
     */
    fun notifySuggestionChanged(adapterPosition: Int) {
        val sectionIndex = items.subList(0, adapterPosition).indexOfLast { it is SuggestionItem }
        notifyItemChanged(sectionIndex)
    }

    /**
     * Returns -1 when there is no header row.
     */
    fun findAlbumHeaderIndex(): Int = items.indexOfFirst { it is HeaderItem }

    /**
     * Returns only the element and group rows, plus where the row at adapterPosition sits among
     * them. Rows [header, section, camera, e1, e2, group] with position 4 give index 1; a row of
     * any other kind gives -1.
     */
    fun getSectionsWithIndex(adapterPosition: Int): Pair<List<MelreBexItem>, Int> {
        val what = items[adapterPosition]
        val filter = items.filter { it is ElementItem || it is GroupItem }
        val index = filter.indexOf(what)
        return Pair(filter, index)
    }

    fun getItem(position: Int) = items[position]
    /**
     * Returns null for NO_POSITION and for rows that are neither elements nor groups.
     */
    fun getElementOrGroup(position: Int): MelreBexItem? {
        if (position == RecyclerView.NO_POSITION) return null
        return (items[position] as? ElementItem) ?: items[position] as? GroupItem
    }

    /**
     * Matches by element equality, or by membership in a group row; returns -1 when no row holds
     * the element.
     */
    fun indexOfElement(element: PickerElement): Int = items.indexOfFirst { (it is ElementItem && it.element == element) || (it is GroupItem && element in it.elementItems) }

    /** The row showing the element's picture, alone or in a group; -1 when none does. */
    fun indexOf(element: PickerElement): Int {
        // Unlike indexOfElement, this compares pictures, so a different element instance for the
        // same picture still finds its row.
        val image = element.protoElement.image
        return items.indexOfFirst {
            (it is ElementItem && it.element.protoElement.image == image) ||
                (it is GroupItem && it.elementItems.any { e -> e.protoElement.image == image })
        }
    }

    /**
     * Primary when every element is selected, so the button offers deselect-all; otherwise
     * Secondary.
     */
    private fun getAlbumSelectionAction(album: AlbumItem): DisplayType = if (album.areAllSelected()) {
        Primary(DisplayType.SourceKind.ALBUM)
    } else {
        Secondary(DisplayType.SourceKind.ALBUM)
    }

    /**
     * Label shown by the fast scroller for the row at position.
     */
    override fun getSectionName(position: Int): String = items[position].getTitle()

    // Header, album, section, loading, suggestion and permission rows take the full width
    fun createSpanSizeLookup(spanCount: Int): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Element, group and camera rows take one cell each.
        override fun getSpanSize(position: Int): Int = when (getItemViewType(position)) {
            MelreBexItem.ET_HEADER, MelreBexItem.ET_ALBUM, MelreBexItem.ET_ITEMS_SECTION, MelreBexItem.ET_EMPTY, MelreBexItem.ET_SUGGESTION, MelreBexItem.ET_PERMESSION -> spanCount
            else -> 1
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position].getType()
    /**
     * True while loading, even with no rows, so a first load is not treated as empty.
     */
    fun hasItems(): Boolean = items.isNotEmpty() || loading

    /**
     * The element must have a row: a missing row gives index -1, and getItem then fails. Selection
     * state is copied from the given element into the stored one before the rows are rebound.
     */
    fun toggleSelection(element: PickerElement) {
        val index = indexOfElement(element)
        val what = getItem(index)
        // update the element in the item list
        when (what) {
            is ElementItem -> {
                what.element.style = element.style
                what.element.isSelected = element.isSelected
            }
            is GroupItem -> {
                // The group's best element is read before and after the change. If it goes from
                // selected to unselected while another member stays selected, the best-pick change
                // counter is increased.
                val startSelected = what.findBestOfGroup().isSelected
                // update item in group
                val groupElement = what.elementItems.first { it == element }
                groupElement.isSelected = element.isSelected
                groupElement.style = element.style
                val endSelected = what.findBestOfGroup().isSelected
                if (startSelected && !endSelected && what.elementItems.isNotEmpty()) {
                    if (what.elementItems.any { it.isSelected }) {
                        activityViewModel.imageBean.changedBestPick++
                    }
                }
            }
            else -> error("un supported selectable element type: $what")
        }
        // notify the item that changed
        notifyElementChanged(index)
    }

    /**
     * Cancels queued updates for the previous album and removes every row after the header: with
     * the header at row 2 and ten rows, seven rows are removed starting at row 3.
     */
    fun setAlbum(albumItem: Album) {
        cancelCollector()
        currentAlbum = albumItem
        // Keep only the items up to and including the albums header
        val headerIndex = findAlbumHeaderIndex()
        if (headerIndex >= 0 && items.size > headerIndex + 1) {
            val i = items.size - headerIndex - 1
            val subList = items.subList(0, headerIndex + 1)
            // Copies the kept rows, because subList is only a view onto the old list.
            items = ArrayList(subList)
            notifyItemRangeRemoved(headerIndex + 1, i)
        }
    }

    /**
     * Kept for the suggestion collector and for posting deferred header rebinds.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HeaderItem -> {
                (holder as AlbumsHeaderViewHolder).binding.let {
                    // The horizontal albums list is hidden while a single album is selected.
                    it.albums.setVisible(!singleSelection)
                    (it.albums.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    it.albums.setHasFixedSize(false)
                    // A non-null listener marks a holder that is already set up, so the layout
                    // manager, adapter and load-more listener are attached only on its first bind.
                    if (holder.scrollListener == null) {
                        it.albums.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        it.albums.adapter = suggestionLoader
                        val scrollListener = LoadMoreScrollListener(it.albums.layoutManager)
                        // The listener's enabled state follows elementViewModel.items; this
                        // observer is tied to the lifecycle owner, not to the holder.
                        elementViewModel.items.observe(lifecycleOwner, scrollListener::setEnabled)
                        it.albums.addOnScrollListener(scrollListener)
                        holder.scrollListener = scrollListener
                    }
                    // With a family name, the header shows the family title and link card;
                    // otherwise it shows the albums title and a show-all button in the accent
                    // color.
                    if (familyName != null) {
                        it.title.setText(StringResourceIds.photo_picker_family_friends_title)
                        it.dropLink.text = familyName
                        it.dropLinkCard.setOnClickListener(this::onFamilyClick)
                        it.dropLinkCard.show()
                        it.showAll.setGone()
                        it.showAll.setOnClickListener(null)
                        it.collections.show()
                    } else {
                        it.title.setText(StringResourceIds.main_n_albums)
                        it.showAll.setTextColor(ContextCompat.getColor(context, accentColorRes))
                        it.showAll.show()
                        it.showAll.setOnClickListener(this::onAlbumsClick)
                        it.dropLinkCard.setGone()
                        it.dropLinkCard.setOnClickListener(null)
                        it.collections.setVisible(!singleSelection)
                    }
                    // onRestoreInstanceState returns Unit, so the saved state is cleared whenever
                    // the layout manager exists, which restores it only once.
                    savedScrollState?.let { state ->
                        it.albums.layoutManager?.onRestoreInstanceState(state)?.let {
                            savedScrollState = null
                        }
                    }
                }
            }
            is CameraItem -> holder.itemView.setOnClickListener(this::onCameraClick)
            is ItemsSection -> {
                (holder as SectionViewHolder).binding.let { binding ->
                    binding.daySelectAllSwitcher.nextView.run { this as TextView }.setTextColor(ContextCompat.getColor(context, accentColorRes))
                    binding.daySelectAllSwitcher.currentView.run { this as TextView }.setTextColor(ContextCompat.getColor(context, accentColorRes))
                    binding.daySelectAllSwitcher.inAnimation = fadeInAnimation
                    binding.daySelectAllSwitcher.outAnimation = fadeOutAnimation
                    // Day sections use the locale's long date format; month sections show the
                    // month name and year in the default locale.
                    binding.dayText.text = when (val range = item.range) {
                        is Range.DayRange -> range.dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        is Range.MonthRange -> range.yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
                    }
                    with(binding.daySelectAllSwitcher) {
                        // Sections that cannot be selected as a whole hide the switcher and drop
                        // its listener and text.
                        if (!item.isAllSelectable) {
                            setVisibility(View.GONE)
                            setOnClickListener(null)
                            setText(null)
                        } else {
                            setVisibility(View.VISIBLE)
                            // The text follows getSectionSelectionAction: deselect-all when all
                            // are selected, magic selection when it is allowed and nothing is
                            // selected, and select-all otherwise.
                            val selectionAction = getSectionSelectionAction(item)
                            setText(
                                when (selectionAction) {
                                    is Primary -> context.getString(StringResourceIds.button_deselect_all)
                                    is Unspecified -> context.getString(StringResourceIds.button_magic_selection)
                                    is Secondary -> context.getString(StringResourceIds.button_select_all)
                                }
                            )
                            // The position is read at click time, so the listener follows the
                            // section if rows move after binding.
                            setOnClickListener { onItemSectionClick(holder, it) }
                        }
                    }
                    // Only the section at row 1 shows the separator.
                    binding.separator.setVisible(holder.bindingAdapterPosition == 1)
                }
            }
            is AlbumItem -> {
                (holder as AlbumViewHolder).binding.let {
                    it.title.text = item.getTitle()
                    it.elementCount.text = PluralFormatter.formatResourcePluralFull(context, StringResourceIds.entry_photo, StringResourceIds.entry_photos, item.count, false)

                    // Albums that cannot be selected as a whole hide their card and drop its
                    // listener and text.
                    if (!item.isAllSelectable) {
                        it.albumCard.visibility = View.GONE
                        it.selectAll.setOnClickListener(null)
                        it.selectAll.text = null
                    } else {
                        it.albumCard.visibility = View.VISIBLE
                        it.selectAll.setTextColor(ContextCompat.getColor(context, accentColorRes))
                        val songSelectionAction = getAlbumSelectionAction(item)
                        it.selectAll.text = if (songSelectionAction is Primary) {
                            context.getString(StringResourceIds.button_deselect_all)
                        } else if (songSelectionAction is Unspecified) {
                            context.getString(StringResourceIds.button_magic_selection)
                        } else {
                            // selected holds every element of every section and nonSelected counts
                            // the selected ones, so the label shows how many remain unselected: 40
                            // elements with 15 selected gives 25.
                            val selected = item.items.flatMap { it.items }
                            val nonSelected = selected.count { it.isSelected }
                            context.getString(StringResourceIds.button_select_X, (selected.size - nonSelected).toString())
                        }
                        it.albumCard.setOnClickListener { v -> onAlbumSelectClick(holder, v) }
                    }
                }
            }
            is ElementItem -> {
                // Every element row gets its selection overlay and its tap and long-tap handlers
                // before the kind-specific binding.
                with((holder as PickableViewHolder)) {
                    bindPickerElement(item.element)
                    holder.itemView.setOnClickListener {
                        onElementClick(holder, it)
                    }
                    holder.itemView.setOnLongClickListener {
                        onElementLongClick(holder, it)
                    }
                }
                // The casts rely on onCreateViewHolder having chosen, from the row's view type,
                // the holder that matches this element kind.
                when (val protoElement = item.element.protoElement) {
                    is ArticleElement.Image -> (holder as ImageViewHolder).bindImage(protoElement)
                    is ArticleElement.TextProtoElement -> (holder as TextViewHolder).bindText(protoElement)
                    is ArticleElement.FlightProtoElement -> (holder as FlightViewHolder).bindFlight(protoElement)
                    is ArticleElement.Video -> (holder as VideoViewHolder).bindVideo(protoElement)
                    is ArticleElement.WeatherProtoElement -> (holder as WeatherViewHolder).bindWeather(protoElement)
                    is ArticleElement.StickerProtoElement -> (holder as EmojiViewHolder).bindEmoji(protoElement)
                }
            }
            is GroupItem -> {
                with(holder as GroupViewHolder) {
                    bindGroup(item)
                    // Group taps and long presses reach the same listener calls as single
                    // elements, identified by row.
                    holder.itemView.setOnClickListener {
                        onGroupClick(holder, it)
                    }
                    holder.itemView.setOnLongClickListener {
                        onGroupLongClick(holder, it)
                    }
                }
            }
            is EmptyItem -> (holder as ProgressViewHolder).bind(itemCount, elementViewModel.isLoading)
            is SuggestionItem -> {
                (holder as SuggestionViewHolder).let {
                    val suggestion = item.suggestion
                    // The count comes from the elements gathered when the card was created, not
                    // from the suggestion's full image list.
                    val suggestedCount = item.elements.size
                    it.binding.tvSuggestionName.text = suggestion.title
                    val countText = context.getString(StringResourceIds.main_count_photo, suggestedCount.toString())
                    val fullCountText = context.getString(StringResourceIds.main_count_photos, suggestedCount.toString())
                    it.binding.tvSuggestionPhotoCount.text = PluralFormatter.selectAndStrip(countText, fullCountText, suggestedCount)
                    when (val selectionAction = getSuggestionSelectionAction(item)) {
                        is Primary -> it.binding.tvSelect.text = context.getString(StringResourceIds.button_deselect_all)
                        is Secondary -> it.binding.tvSelect.text = context.getString(StringResourceIds.button_select_X, item.countUnselected().toString())
                        else -> error("unexpected selectionAction $selectionAction")
                    }
                    // The front and back covers load separate images.
                    imageUtil.loadUriSized(suggestion.coverUri, it.binding.ivSmartAlbumCover)
                    imageUtil.loadUriSized(item.getUri2(), it.binding.ivSmartAlbumCoverBack)
                    // Tapping either card runs the same select action.
                    it.binding.cvSmartAlbum.setOnClickListener { v -> onSuggestionSelectClick(holder, v) }
                    it.binding.cvSmartAlbumBack.setOnClickListener { v -> onSuggestionLongSelectClick(holder, v) }
                }
            }
            is PermissionItem -> {
                (holder as ComposeViewHolder).bind(item, elementListener)
            }
        }
    }

    /**
     * Image and group holders both inflate the picker image layout, so both clear their picture
     * through imageUtil and drop the selection overlay. The header saves its albums scroll
     * position for its next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // not sure only image view need cleanup
        when (holder) {
            is ImageViewHolder,
            is GroupViewHolder
            -> {
                val ImageView = holder.itemView.findViewById<ImageView>(ViewIds.iv_picker_image)
                imageUtil.clearView(ImageView)
                (holder.itemView as PickableLayout).elementSelected = null
            }

            is AlbumsHeaderViewHolder -> {
                savedScrollState = holder.binding.albums.layoutManager?.onSaveInstanceState()
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Requires a system album and an element with a picture. The element becomes the first entry
     * of today's section, and its row goes to row 3, after the section and camera tile that
     * insertDateHeader places at rows 1 and 2.
     */
    fun addCameraPhoto(element: PickerElement) {
        // The local copy lets the cast below smart-cast it to SystemAlbum.
        val currentAlbum = currentAlbum
        currentAlbum as SystemAlbum
        currentAlbum.addCameraTakenImage(element.protoElement.image!!)
        getOrCreateDateSection().items.add(0, element)
        items.add(3, ElementItem(element, this.currentAlbum!!))
        notifyItemInserted(3)
        // Rebinds the section and row 1 so their counts include the new photo.
        notifySectionChanged(3)
        refreshHeader()
    }

    /**
     * Maps each view type to its holder. Weather and group rows reuse the picker image layout,
     * permission rows get a bare ComposeView, and an unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        MelreBexItem.ET_HEADER -> AlbumsHeaderViewHolder(MelreBexAlbumsBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_ALBUM -> AlbumViewHolder(MelreBexAlbumBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_CAMERA -> CameraViewHolder(CameraItemBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_ITEMS_SECTION -> SectionViewHolder(ItemsSectionBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_ELEMENT_IMAGE -> ImageViewHolder(ImagePickerItemBinding.inflate(inflater, parent, false), imageUtil)
        MelreBexItem.ET_ELEMENT_TEXT -> TextViewHolder(PickerTextItemBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_ELEMENT_FLIGHT -> FlightViewHolder(FlightItemBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_ELEMENT_WEATHER -> WeatherViewHolder(ImagePickerItemBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_ELEMENT_STICKER -> EmojiViewHolder(StickerItemBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_EMPTY -> ProgressViewHolder(LoadingItemBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_PICKER_GROUP -> GroupViewHolder(ImagePickerItemBinding.inflate(inflater, parent, false), imageUtil)
        MelreBexItem.ET_SUGGESTION -> SuggestionViewHolder(SuggestionItemBinding.inflate(inflater, parent, false))
        MelreBexItem.ET_PERMESSION -> ComposeViewHolder(ComposeView(parent.context))
        MelreBexItem.ET_ELEMENT_VIDEO -> VideoViewHolder(PickerVideoItemBinding.inflate(inflater, parent, false), imageUtil)
        else -> throw IllegalStateException("Unexpected view type in MelreBexAdapter")
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * This listener is bound only while familyName is set.
     */
    private fun onFamilyClick(view: View) {
        elementListener.onLinkOpened(familyName!!)
    }

    private fun onAlbumsClick(view: View) {
        elementListener.onSharedAlbumUnavailable()
    }

    private fun onCameraClick(view: View) {
        elementListener.onUploadUnavailable()
    }

    /**
     * adapterPosition holds the section itself, not a position. Magic selection is offered only
     * when it is allowed, nothing is selected and the section holds at most 500 items; 600
     * unselected items get plain select-all.
     */
    private fun getSectionSelectionAction(adapterPosition: ItemsSection): DisplayType =
        if (adapterPosition.areAllSelected()) {
            Primary(DisplayType.SourceKind.ITEM_SECTION)
        } else {
            if (allowMagicSelection && adapterPosition.noneSelected()) {
                if (adapterPosition.items.size <= 500) {
                    Unspecified
                } else {
                    Secondary(DisplayType.SourceKind.ITEM_SECTION)
                }
            } else {
                Secondary(DisplayType.SourceKind.ITEM_SECTION)
            }
        }

    /**
     * Has two outcomes only: Primary when every element is selected, otherwise Secondary.
     */
    private fun getSuggestionSelectionAction(adapterPosition: SuggestionItem): DisplayType =
        if (adapterPosition.areAllSelected()) {
            Primary(DisplayType.SourceKind.PICKER_SUGGESTION)
        } else {
            Secondary(DisplayType.SourceKind.PICKER_SUGGESTION)
        }

    /**
     * The listener gets the section's elements, its row, and the action the button showed,
     * recomputed at click time.
     */
    private fun onItemSectionClick(holder: RecyclerView.ViewHolder, view: View) {
        val adapterPosition = holder.bindingAdapterPosition
        val item = items[adapterPosition] as ItemsSection
        elementListener.onActionSelected(item.items, adapterPosition, getSectionSelectionAction(item))
    }

    /**
     * Flattens all of the album's sections into one element list for the listener.
     */
    private fun onAlbumSelectClick(holder: RecyclerView.ViewHolder, view: View) {
        val adapterPosition = holder.bindingAdapterPosition
        val item = items[adapterPosition] as AlbumItem
        elementListener.onActionSelected(item.items.flatMap { it.items }, adapterPosition, getAlbumSelectionAction(item))
    }

    private fun onElementClick(holder: RecyclerView.ViewHolder, view: View) {
        elementListener.onItemSingleTap(holder.bindingAdapterPosition)
    }

    private fun onElementLongClick(holder: RecyclerView.ViewHolder, view: View): Boolean {
        elementListener.onItemLongPressed(holder.bindingAdapterPosition)
        return true
    }

    private fun onGroupClick(holder: RecyclerView.ViewHolder, view: View) {
        elementListener.onItemSingleTap(holder.bindingAdapterPosition)
    }

    private fun onGroupLongClick(holder: RecyclerView.ViewHolder, view: View): Boolean {
        elementListener.onItemLongPressed(holder.bindingAdapterPosition)
        return true
    }

    private fun onSuggestionSelectClick(holder: RecyclerView.ViewHolder, view: View) {
        onSuggestionClicked(holder as SuggestionViewHolder)
    }

    private fun onSuggestionLongSelectClick(holder: RecyclerView.ViewHolder, view: View) {
        onSuggestionClicked(holder as SuggestionViewHolder)
    }

    /**
     * Passes the suggestion's dates, the gathered elements, the row and the current action; tap
     * and long tap both end here.
     */
    private fun onSuggestionClicked(holder: SuggestionViewHolder) {
        val item = items[holder.bindingAdapterPosition] as SuggestionItem
        elementListener.onSuggestionActionSelected(item.suggestion.dates, item.elements, holder.bindingAdapterPosition, getSuggestionSelectionAction(item))
    }

    class VideoViewHolder(val binding: PickerVideoItemBinding, private val imageUtil: ImageUtil) : PickableViewHolder(binding.rootView) {
        /**
         * The thumbnail falls back to the warning drawable on error; the picture must be a
         * SystemVideo to read its duration.
         */
        fun bindVideo(protoElement: ArticleElement.Video) {

            val circleCrop = ImageUtil.CustomShape(errorResId = DrawableRes.warning)
            val video = protoElement.picture as SystemVideo
            protoElement.picture.loadImageAsync(imageUtil, binding.ivPickerImage, ImageUtil.ImageFormat.FORMAT_MOB, circleCrop)
            binding.tvDuration.setText(DateFormatter.formatDuration(video.duration))
        }
    }

    class TextViewHolder(val binding: PickerTextItemBinding) : PickableViewHolder(binding.rootView) {
        fun bindText(protoElement: ArticleElement.TextProtoElement) {
            binding.tvPickerText.text = protoElement.element.text
            // The text is set first and then trimmed to fit the view's height.
            binding.tvPickerText.ellipsizeToFitHeight( protoElement.element.text)
        }
    }

    /**
     * Weather rows reuse the picker image layout and show only the icon of the weather type.
     */
    class WeatherViewHolder(val binding: ImagePickerItemBinding) : PickableViewHolder(binding.root) {
        fun bindWeather(protoElement: ArticleElement.WeatherProtoElement) {
            binding.pickerImage.setImageResource(protoElement.element.weather.weatherType.icon)
        }
    }

    class EmojiViewHolder(val binding: StickerItemBinding) : PickableViewHolder(binding.root) {
        fun bindEmoji(protoElement: ArticleElement.StickerProtoElement) {
            binding.stickerView.showEmoji(Emoji(protoElement.element.text))
        }
    }

    class FlightViewHolder(val binding: FlightItemBinding) : PickableViewHolder(binding.root) {
        fun bindFlight(protoElement: ArticleElement.FlightProtoElement) {
            binding.flightFrom.setText(protoElement.element.fromCode)
            binding.flightTo.setText(protoElement.element.toCode)
            // The flight color goes through toHexColor and then Color.parseColor, which throws on
            // a string it cannot parse; all three labels share that color.
            val textColor = Color.parseColor(toHexColor(protoElement.element.flight.color))
            binding.flightFrom.setTextColor(textColor)
            binding.flightSeparator.setTextColor(textColor)
            binding.flightTo.setTextColor(textColor)
        }
    }

    class ImageViewHolder(val binding: ImagePickerItemBinding, private val imageUtil: ImageUtil) : PickableViewHolder(binding.root) {
        fun bindImage(protoElement: ArticleElement.Image) {
            val circleCrop = ImageUtil.CustomShape(errorResId = DrawableRes.warning)
            protoElement.picture.loadImageAsync(imageUtil, binding.pickerImage, ImageUtil.ImageFormat.FORMAT_MOB, circleCrop)
        }
    }

    class GroupViewHolder(val binding: ImagePickerItemBinding, private val imageUtil: ImageUtil) : RecyclerView.ViewHolder(binding.root) {
        fun bindGroup(group: GroupItem) {
            // A group shows its best member's picture; nothing loads when that member has no
            // picture.
            group.findBestOfGroup().protoElement.image?.loadImageAsync(imageUtil, binding.pickerImage, ImageUtil.ImageFormat.FORMAT_MOB)
            binding.pickerLayout.bindGroup(group)
        }
    }

    inner class CameraViewHolder(binding: CameraItemBinding) : RecyclerView.ViewHolder(binding.rootView)
    inner class AlbumViewHolder(val binding: MelreBexAlbumBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SectionViewHolder(val binding: ItemsSectionBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Inner so it can read the adapter's context and accent color.
     */
    inner class ProgressViewHolder(val binding: LoadingItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemCount: Int, isLoading: Boolean) {
            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, accentColorRes))
            val screenHeight = itemView.context.resources.displayMetrics.heightPixels
            // Determine the height to show based on the item count

            val heightToShow: Int = when (itemCount) {
                1 -> if (isLoading) screenHeight / 2 else screenHeight * 3 / 4
                2 -> screenHeight / 2 // Half screen height
                else -> screenHeight / 5 // 1/5th of the screen height
            }

            val layoutParams = itemView.layoutParams
            layoutParams.height = heightToShow
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * Looks up the selection layout by id on each bind, so every subclass's layout must contain
     * it.
     */
    abstract class PickableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindPickerElement(pickerElement: PickerElement) {
            val pickableLayout = itemView.findViewById<PickableLayout>(ViewIds.pl_item_picker_image)
            // The second flag is true for high-res elements and for any system image.
            pickableLayout.applyState(pickerElement.isSelected, pickerElement.isHighRes || pickerElement.protoElement.image is SystemImage, pickerElement.style.selectedColorRes, pickerElement.style.selectedText, false)
        }
    }

    inner class SuggestionViewHolder(val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    inner class AlbumsHeaderViewHolder(val binding: MelreBexAlbumsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on the first bind; a non-null value means this holder's albums list is already set
         * up.
         */
        var scrollListener: LoadMoreScrollListener? = null
    }

    class ComposeViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        /**
         * Replaces the composition content on every bind with the prompt for this permission item.
         */
        fun bind(permission: PermissionItem, onElementItemListener: ElementActionListener) {
            composeView.setContent {
                PermissionItemHolderContent(permission, onElementItemListener).RenderContent()
            }
        }
    }

    /**
     * Compares the snapshot rows with the rebuilt list when a drop album page arrives.
     */
    class DiffCallback(private val listOld: List<MelreBexItem>, private val listNew: List<MelreBexItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = listOld.size

        override fun getNewListSize(): Int = listNew.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = listOld[oldItemPosition]
            val newItem = listNew[newItemPosition]
            // Rows of different types never match. Elements and groups match by equality, sections
            // by range, and suggestion cards never; any other row matches a row of the same type.
            return when {
                oldItem.getType() != newItem.getType() -> false
                oldItem is ElementItem || oldItem is GroupItem -> oldItem == newItem
                oldItem is ItemsSection -> oldItem.range == (newItem as ItemsSection).range
                oldItem is SuggestionItem -> false
                else -> true
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = listOld[oldItemPosition]
            val newItem = listNew[newItemPosition]

            // Elements also compare their selection flag, and albums their all-selected state, so
            // a selection change alone marks the row as changed.
            return when (oldItem) {
                is ElementItem -> {
                    oldItem == newItem && oldItem.element.isSelected == (newItem as ElementItem).element.isSelected
                }
                is HeaderItem -> {
                    true // we don't want to animate the header
                }
                is EmptyItem -> {
                    true // the loading spinner
                }
                is AlbumItem -> {
                    oldItem == newItem && oldItem.areAllSelected() == (newItem as AlbumItem).areAllSelected()
                }
                else -> oldItem == newItem
            }
        }

    }


    /**
     * Attached to the horizontal albums list, whose layout manager must be a LinearLayoutManager;
     * onLoadMore asks the element state for more.
     */
    inner class LoadMoreScrollListener(
        linearLayoutManager: RecyclerView.LayoutManager?,
    ) :
        EndlessScrollListener((linearLayoutManager as LinearLayoutManager), 10) {
        override fun onLoadMore() {
            elementViewModel.loadMore()
        }
    }

    /**
     * Permission prompt: select-photos goes to onPermissionButtonClicked and allow-full-access
     * goes to onPickerUnavailable, followed by a 24 dp gap and a zero-thickness divider.
     */
    private class PermissionItemHolderContent(
        private val item: MelreBexItem.PermissionItem,
        private val listener: ElementActionListener,
    ) {
        @Composable
        fun RenderContent() {
            AppTheme {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    SystemPickerAllowFullAccess(
                        modifier = Modifier.fillMaxWidth(),
                        showSelectPhotos = item.showAddPhotos,
                        isVideo = item.showVideoRequest,
                        showSystemPrompt = false,
                        title = stringResource(StringResourceIds.permission_pictures_change_permission_title),
                        description = stringResource(StringResourceIds.permission_pictures_change_permission_description),
                        onSelectPhotosClick = listener::onPermissionButtonClicked,
                        onAllowFullClick = listener::onPickerUnavailable,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    DividerComposable.Divider(thickness = 0.dp)
                }
            }
        }
    }
}
