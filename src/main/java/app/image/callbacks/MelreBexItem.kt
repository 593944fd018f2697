/*
 * A sealed hierarchy of list entries: headers, albums, month or day sections, suggestions, groups,
 * single elements, a camera entry, a permission prompt and an empty placeholder. Each entry
 * reports an integer view type from the companion constants, a title and a copy of itself. Most
 * containers get their children after construction, through mutable lists or addAlbums, and cache
 * their title on the first getTitle call. Those lists must therefore be filled before the title is
 * first read. Equality is written per subclass, and several subclasses compare only part of their
 * state.
 */
package app.image.callbacks

import android.net.Uri
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SystemImage
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

sealed class MelreBexItem {

    /**
     * Each subclass returns exactly one of the ET_ constants from the companion object, fixed for
     * the life of the instance.
     */
    abstract fun getType(): Int
    abstract fun getTitle(): String

    /**
     * Container subclasses deep-copy their child lists. CameraItem, PermissionItem and EmptyItem
     * return the same instance.
     */
    abstract fun copy(): MelreBexItem

    /**
     * Formats as an abbreviated month name followed by a four-digit year, using the device's
     * default locale, so the same month yields different text under different locales.
     */
    fun formatMonth(yearMonth: YearMonth): String =
        yearMonth.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()))

    class HeaderItem(
        val album: Album? = null
    ) : MelreBexItem() {

        // Only addAlbums can change this, and it replaces the list rather than mutating it.
        var albums: List<Album> = mutableListOf()
            private set

        // Computed once: if albums is still empty at the first getTitle call, the title stays ""
        // even after later addAlbums calls.
        private val lazyTitle = lazy { titleOfFirstAlbum() }
        override fun getTitle(): String = lazyTitle.value

        // startDate is read as epoch milliseconds and placed in the system default zone, so an
        // album starting near a month boundary can get a different label in another zone.
        private fun titleOfFirstAlbum() =
            albums.firstOrNull()?.let {
                formatMonth(
                    YearMonth.from(
                        Instant.ofEpochMilli(it.startDate)
                            .atZone(ZoneId.systemDefault())
                    )
                )
            } ?: ""

        // Because albums is a read-only List, += builds a new list and reassigns it. Lists
        // returned earlier by albums therefore do not see the additions. Returns this so calls can
        // be chained.
        fun addAlbums(albums: List<Album>): HeaderItem = apply {
            this.albums += albums
        }

        // Any two headers are equal whatever albums they hold. The hash still uses the first
        // album.
        override fun equals(other: Any?): Boolean =
            other is HeaderItem

        override fun hashCode(): Int =
            albums.firstOrNull()?.hashCode() ?: 0

        // The album list is copied, but the Album objects in it are shared with the original. The
        // copy is built with the default null album.
        override fun copy(): MelreBexItem {
            return HeaderItem().also { HeaderItem ->
                HeaderItem.addAlbums(albums.toMutableList())
            }
        }

        override fun getType(): Int =
            ET_HEADER
    }

    class CameraItem(
        val album: Album
    ) : MelreBexItem() {

        private val lazyTitle = lazy { emptyTitle() }
        override fun getTitle(): String = lazyTitle.value

        private fun emptyTitle(): String = ""

        /**
         * Every CameraItem equals every other CameraItem, regardless of album.
         */
        override fun equals(other: Any?): Boolean = other is CameraItem

        override fun hashCode(): Int = album.hashCode()

        override fun copy(): MelreBexItem {
            return this
        }

        override fun toString(): String {
            return "Camera(album=$album)"
        }

        override fun getType(): Int =
            ET_CAMERA
    }

    /**
     * equals, hashCode and toString are overridden, so elements and cachedUri play no part in
     * equality or in the data-class behaviour of these members.
     */
    data class SuggestionItem(
        val suggestion: SmartSuggestionModel,
        val album: Album?
    ) : MelreBexItem() {

        /**
         * Filled by the first getUri2 call and reused afterwards.
         */
        private var cachedUri: Uri?=null

        val elements: ArrayList<PickerElement> = arrayListOf()

        override fun getTitle(): String =
            suggestion.title

        /**
         * Keeps only elements whose image is a SystemImage, picks one at random and caches its
         * uri. Later calls return the same uri even if elements change. With no such element,
         * random() throws NoSuchElementException.
         */
        fun getUri2(): Uri{
            if(cachedUri==null){
                cachedUri=elements.map { it.protoElement }
                        .filter { it.image!=null && it.image is SystemImage }.map { it.image as SystemImage }
                        .random()
                        .uri
            }
            return cachedUri!!
        }

        override fun equals(other: Any?): Boolean =
                when (other) {
                    is SuggestionItem -> {
                        // Equal when identical, or when both suggestion and album are equal.
                        // Elements are not compared.
                        this === other || (
                                suggestion == other.suggestion
                                        && album == other.album)
                    }
                    else -> {
                        false
                    }
                }

        override fun hashCode(): Int {
            var result = suggestion.hashCode()
            // Standard 31-multiplier combination; a null album contributes 0.
            result = 31*result + (album?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Suggestion(suggestion=$suggestion, album=$album)"
        }

        override fun getType(): Int =
                ET_SUGGESTION

        /**
         * The copy starts with an empty elements list and no cached uri; only the suggestion and
         * album are duplicated.
         */
        override fun copy(): MelreBexItem =
            SuggestionItem(suggestion.copy(), album?.clone())

        fun countUnselected() = elements.filter { !it.isSelected }.size

        fun areAllSelected(): Boolean {
            // Returns true for an empty list, so a suggestion with no elements counts as fully
            // selected.
            return elements.isEmpty() || elements.filter { !it.isSelected }.isEmpty()
        }
    }

    /**
     * The generated equals and hashCode cover only the constructor properties, so items do not
     * affect them. isAllSelectable is a var, and changing it changes the hash.
     */
    data class AlbumItem(
        val cover: Picture?,
        private val title: String,
        val count: Int,
        var isAllSelectable: Boolean,
        val album: Album
    ) : MelreBexItem() {

        private var type: Int = ET_ALBUM

        val items: ArrayList<ItemsSection> = arrayListOf()

        override fun getType(): Int =
            type

        private val lazyTitle = lazy { firstItemTitle() }
        override fun getTitle(): String = lazyTitle.value

        /**
         * The first section's title, else the album's own (a journal album without photos). It is
         * computed once, so sections added after the first call do not change it.
         */
        private fun firstItemTitle() = items.firstOrNull()?.getTitle() ?: title

        override fun copy(): MelreBexItem {
            // Calls the generated data-class copy with the same values, then adds a copy of every
            // section. The cast holds because ItemsSection.copy builds an ItemsSection.
            return copy(cover, title, count, isAllSelectable, album).also {
                it.items += items.map { it.copy() as ItemsSection }
            }
        }

        fun areAllSelected(): Boolean {
            // True when there are no sections, or when every section reports all selected. An
            // empty section itself counts as all selected.
            return items.isEmpty() || items.filter { !it.areAllSelected() }.isEmpty()
        }

        override fun toString(): String {
            return "Album(cover=$cover, title=$title, count=$count, isAllSelectable=$isAllSelectable, album=$album)"
        }
    }

    data class ItemsSection(
        val range: Range,
        var isAllSelectable: Boolean,
        val album: Album
    ) : MelreBexItem() {

        private var type: Int = ET_ITEMS_SECTION

        override fun getType(): Int =
            type

        val items: ArrayList<PickerElement> = arrayListOf()

        private val lazyTitle = lazy { titleOfRange() }
        override fun getTitle(): String = lazyTitle.value

        /**
         * A DayRange is labelled with its month, so a day section and a month section in the same
         * month share a title.
         */
        private fun titleOfRange(): String =
            formatMonth(
                when (val range = range) {
                    is Range.DayRange -> YearMonth.from(range.dateTime)
                    is Range.MonthRange -> range.yearMonth
                }
            )

        override fun copy(): MelreBexItem {
            // Child elements are copied one by one with their own copy, so selection changes on
            // the copy do not reach the original.
            return copy(range, isAllSelectable, album).also {
                it.items += items.map { it.copy() }
            }
        }

        fun areAllSelected(): Boolean {
            // Together with noneSelected, an empty section is both all selected and none selected.
            return items.isEmpty() || items.filter { !it.isSelected }.isEmpty()
        }

        fun noneSelected(): Boolean {
            return items.isEmpty() || items.filter { it.isSelected }.isEmpty()
        }

        sealed class Range {
            class DayRange(
                val dateTime: LocalDate
            ) : Range() {
                override fun toString(): String {
                    return "Day(dateTime=$dateTime)"
                }
            }

            class MonthRange(
                val yearMonth: YearMonth
            ) : Range() {
                override fun toString(): String {
                    return "Month(yearMonth=$yearMonth)"
                }
            }

            /**
             * DayRange compares the local date of the given time in that time's own zone, with no
             * conversion. MonthRange compares its year and month the same way.
             */
            fun matches(zonedDateTime: ZonedDateTime) = when (this) {
                is DayRange -> (this.dateTime == zonedDateTime.toLocalDate())
                is MonthRange -> (this.yearMonth == YearMonth.from(zonedDateTime))
            }

            /**
             * Equality is by value within the same subtype; a DayRange never equals a MonthRange,
             * even when both fall in the same month.
             */
            override fun equals(other: Any?): Boolean {
                return when (this) {
                    is DayRange -> (other as? DayRange)?.dateTime == dateTime
                    is MonthRange -> (other as? MonthRange)?.yearMonth == yearMonth
                }
            }

            override fun hashCode(): Int {
                return when (this) {
                    is DayRange -> dateTime.hashCode()
                    is MonthRange -> yearMonth.hashCode()
                }
            }
        }

        override fun equals(other: Any?): Boolean =
            when (other) {
                is ItemsSection -> {
                    // album is not compared, so sections from different albums with equal range,
                    // flag and items are equal.
                    this === other || (
                            range == other.range
                                    && isAllSelectable == other.isAllSelectable
                                    && areAllSelected() == other.areAllSelected()
                                    && noneSelected() == other.noneSelected()
                                    && items == other.items)
                }
                else -> false
            }

        /**
         * Uses only range, items and isAllSelectable, all of which are also compared in equals.
         */
        override fun hashCode(): Int {
            var result = range.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + isAllSelectable.hashCode()
            return result
        }
    }

    data class GroupItem(
        val album: Album
    ) : MelreBexItem(), ElementSource {

        private var type: Int = ET_PICKER_GROUP

        override fun getType(): Int =
            type

        /**
         * Starts empty and is filled by callers. findBestOfGroup, equals, hashCode and the title
         * all require a best-of-group element to be present.
         */
        override val elements: ArrayList<PickerElement> = arrayListOf()

        private val lazyTitle = lazy { monthTitleOf() }
        override fun getTitle(): String = lazyTitle.value

        /**
         * The month label comes from the best-of-group element's createDate, read as epoch
         * milliseconds in the system default zone.
         */
        private fun monthTitleOf() =
            formatMonth(
                YearMonth.from(
                    Instant.ofEpochMilli(findBestOfGroup().protoElement.createDate)
                        .atZone(ZoneId.systemDefault())
                )
            )

        override fun copy(): MelreBexItem =
            copy(album).also { groupItem ->
                groupItem.elements.clear()
                groupItem.elements += elements.map { it.copy() }
            }

        /**
         * Two groups are equal when their best-of-group elements are equal, whatever the rest of
         * their elements. The hash likewise depends only on the best-of-group element.
         */
        override fun equals(other: Any?): Boolean =
            when (other) {
                is GroupItem -> findBestOfGroup() == other.findBestOfGroup()
                else -> false
            }

        override fun hashCode(): Int =
            findBestOfGroup().hashCode()

        /**
         * Scans in order and returns the first element whose SystemImage is flagged best of group.
         * An element reached before the match whose image is not a SystemImage, or whose flag is
         * null, makes the scan throw. If no element matches, first throws NoSuchElementException.
         */
        fun findBestOfGroup(): PickerElement =
                elements.first {
                    (it.protoElement.image as SystemImage).isBestOfGroup!!
                }

        /**
         * Returns the same list object as elements, not a copy.
         */
        val elementItems: ArrayList<PickerElement>
            get() = elements

        /**
         * True if at least one element is selected; false for an empty group.
         */
        fun hasSelectedElement() = elements.any { it.isSelected }

        override fun toString(): String {
            return "Group(album=$album)"
        }
    }

    class ElementItem(
        val element: PickerElement,
        val album: Album?
    ) : MelreBexItem(), ElementSource {

        /**
         * The view type is fixed from the element's ArticleElement subtype at construction. A new
         * ArticleElement subtype must be added here for the when to keep compiling.
         */
        private var type: Int = element.protoElement.run {
            when (this) {
                is ArticleElement.Image -> ET_ELEMENT_IMAGE
                is ArticleElement.Video -> ET_ELEMENT_VIDEO
                is ArticleElement.TextProtoElement -> ET_ELEMENT_TEXT
                is ArticleElement.WeatherProtoElement -> ET_ELEMENT_WEATHER
                is ArticleElement.StickerProtoElement -> ET_ELEMENT_STICKER
                is ArticleElement.FlightProtoElement -> ET_ELEMENT_FLIGHT
            }
        }

        override fun getType(): Int =
            type

        private val lazyTitle = lazy { monthTitleOf() }
        override fun getTitle(): String = lazyTitle.value

        private fun monthTitleOf() =
            formatMonth(
                YearMonth.from(
                    Instant.ofEpochMilli(element.protoElement.createDate)
                        .atZone(ZoneId.systemDefault())
                )
            )

        /**
         * Builds a new one-element list on each access, so edits to the returned list are not
         * kept.
         */
        override val elements: List<PickerElement>
            get() = listOf(element)

        override fun hashCode(): Int = element.hashCode()

        override fun equals(other: Any?): Boolean =
            when (other) {
                is ElementItem -> element == other.element
                // Other MelreBexItem subtypes and null are never equal. Any other object is
                // compared directly with the wrapped element, so an ElementItem can equal a bare
                // PickerElement.
                null, is GroupItem, is PermissionItem, is HeaderItem, is CameraItem, is SuggestionItem, is AlbumItem, is ItemsSection,
                is EmptyItem -> false
                else -> element == other
            }

        /**
         * Copies the element and clones the album, so the copy shares neither with the original.
         */
        override fun copy(): MelreBexItem =
            ElementItem(element.copy(), album?.clone())

        override fun toString(): String {
            return "Element(element=$element, album=$album)"
        }
    }

    /**
     * Lets GroupItem and ElementItem be read the same way: a group exposes all its elements, a
     * single item a list holding just its one element.
     */
    interface ElementSource {
        val elements: List<PickerElement>
    }

    class PermissionItem(
        val showAddPhotos: Boolean,
        val showVideoRequest: Boolean,
    ): MelreBexItem() {

        private val lazyTitle = lazy { emptyTitle() }
        override fun getTitle(): String = lazyTitle.value

        private fun emptyTitle(): String =
            ""

        /**
         * All its state is read-only flags, so the same instance serves as the copy.
         */
        override fun copy(): MelreBexItem =
            this

        override fun getType(): Int =
            ET_PERMESSION

        /**
         * Two permission items are equal when both flags match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is PermissionItem) {
                return false
            }

            return showAddPhotos == other.showAddPhotos &&
                    showVideoRequest == other.showVideoRequest
        }

        override fun hashCode(): Int {
            var result = showAddPhotos.hashCode()
            result = 31 * result + showVideoRequest.hashCode()
            return result
        }

        override fun toString(): String {
            return "Permission(showAddPhotos=$showAddPhotos, showVideoRequest=$showVideoRequest)"
        }
    }

    /**
     * A single shared instance, so copy returns it unchanged.
     */
    object EmptyItem : MelreBexItem() {

        private val lazyTitle = lazy { emptyTitle() }
        override fun getTitle(): String = lazyTitle.value

        private fun emptyTitle(): String = ""

        override fun copy(): MelreBexItem {
            return this
        }

        override fun getType(): Int =
            ET_EMPTY

        val spanCount = 8
    }

    /**
     * View type codes returned by getType. Each of the 14 values is distinct, from 0 to 13.
     */
    companion object {
        const val ET_HEADER = 0
        const val ET_ALBUM = 1
        const val ET_CAMERA = 2
        const val ET_ITEMS_SECTION = 3
        const val ET_ELEMENT_IMAGE = 4
        const val ET_ELEMENT_TEXT = 5
        const val ET_ELEMENT_FLIGHT = 6
        const val ET_ELEMENT_WEATHER = 7
        const val ET_ELEMENT_STICKER = 8
        const val ET_EMPTY = 9
        const val ET_PICKER_GROUP = 10
        const val ET_SUGGESTION = 11
        const val ET_PERMESSION = 12
        const val ET_ELEMENT_VIDEO = 13
    }
}
