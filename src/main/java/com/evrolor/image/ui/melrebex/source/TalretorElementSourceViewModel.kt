/*
 * Builds the picker grid for a chosen album: it loads the album's elements by album type, filters
 * them by picker mode, and turns them into a flat list of MelreBexItem rows. The list can hold an
 * album header, day or month section headers, grouped duplicates and a camera tile.
 * onAlbumSelected drives this on a background coroutine, and its nested helpers share the local
 * list, the previous and current header, and the open group. Headers are added before the elements
 * they cover, and an open group is flushed only when a later element or the last one arrives.
 * Subclasses supply the API, helper, context and feature flags, and melreBexMode must be set
 * before an album is selected.
 */
package com.evrolor.image.ui.melrebex.source

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.api.ImageApi
import app.image.callbacks.MelreBexItem
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.Album
import com.evrolor.image.beans.ArticleAlbum
import com.evrolor.image.beans.DropAlbum
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.TalretorAlbum
import com.evrolor.image.beans.PickerElement
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.PictureMetadata
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.SystemAlbum
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.picker.PickerMode
import app.remoteimage.ImageElementsHelper
import java.time.YearMonth
import java.time.ZonedDateTime

abstract class TalretorElementSourceViewModel : ElementSourceViewModel() {

    abstract val iImageAPI: ImageApi
    abstract val imageElementsHelper: ImageElementsHelper
    abstract val context: Context
    abstract val featureFlagsProvider: FeatureFlagsProvider
    /**
     * Read by matchesPickerMode for every loaded element; a lateinit property read before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var melreBexMode: PickerMode

    /**
     * Collects consecutive system images that share a non-null groupId; onAddToGroup fills the
     * instance held in currentGroup and onGroupFinished turns it into rows.
     */
    class ElementGroup {
        val elements = mutableListOf<PickerElement>()
        var groupId: String? = null

        fun isAllBestOfGroup(): Boolean {
            // every element has to be a system image and at least one of them has to be the best of its group
            if (!elements.all { it.protoElement.image is SystemImage }) {
                return false
            }

            // An empty group passes the all check but fails any, so it returns false.
            return elements
                .map { it.protoElement.image as SystemImage }
                .any { it.isBestOfGroup == true }
        }
    }

    /**
     * Parcelled by name, so reading needs a string naming Day or Month; a null string fails the !!
     * and an unknown name makes valueOf throw IllegalArgumentException.
     */
    enum class ElementsGroupingMode : Parcelable {
        Day,
        Month;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ElementsGroupingMode> {
            override fun createFromParcel(parcel: Parcel): ElementsGroupingMode {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ElementsGroupingMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Runs on Dispatchers.Default and returns the launched Job; the built list is handed on only
     * through applySelectedElements at the end.
     */
    override fun onAlbumSelected(albumItem: Album): Job = viewModelScope.launch(Dispatchers.Default) {
        loadElements()

        val elements = ArrayList<MelreBexItem>()

        var albumItemHeader: MelreBexItem.AlbumItem? = null

        // The header object is built even while loading so section headers still get attached to
        // its items, but it enters the list only when loading is over.
        if (config.sectionStyle.isAlbumHeaderShown && !albumItem.isAllAlbum) {
            albumItemHeader = MelreBexItem.AlbumItem(
                albumItem.cover,
                albumItem.name,
                albumItem.photoCount,
                true,
                albumItem
            )

            if (!isLoading) {
                elements.add(albumItemHeader)
            }
        }

        // Shared by the nested helpers below: previousHeader keeps the header before the current
        // one, so elements flushed late, after a newer header was added, can still be filed under
        // their own section.
        var previousHeader: MelreBexItem.ItemsSection? = null
        var currentHeader: MelreBexItem.ItemsSection? = null
        var currentGroup: ElementGroup? = null

        fun onAddNewHeader(header: MelreBexItem.ItemsSection) {
            previousHeader = currentHeader
            currentHeader = header
            elements.add(header)
            albumItemHeader?.items?.add(header)
        }

        // A group is flushed only when a later element arrives, and that element may already have
        // added its own header. Example: the list is [May 3 header] with an open group of one May
        // 3 photo; a May 2 photo adds a May 2 header, giving [May 3, May 2]; flushing then finds
        // the May 2 header last, its range misses May 3, and the photo is inserted at index 1,
        // before it.
        fun onAddElement(element: MelreBexItem, createZonedDateTime: ZonedDateTime) {
            // elements may still be empty on the first call; the element is then simply appended.
            val lastItem = elements.lastOrNull()

            if (lastItem is MelreBexItem.ItemsSection) {
                if (!lastItem.range.matches(createZonedDateTime)) {
                    elements.add(elements.size - 1, element)
                } else {
                    elements.add(element)
                }
            } else {
                elements.add(element)
            }
        }

        // Called with currentGroup. One element gives one ElementItem; several give one GroupItem
        // when isAllBestOfGroup holds, otherwise one ElementItem each. Members are filed in the
        // current header's items, or in the previous header's when their date falls outside the
        // current range.
        fun onGroupFinished(group: ElementGroup?) {
            val groupElements = group?.elements?.size ?: 0
            when {
                groupElements == 1 -> {
                    // single element
                    val groupElement = currentGroup!!.elements.first()

                    val elementItem = MelreBexItem.ElementItem(
                        groupElement,
                        albumItem
                    )

                    currentHeader?.let {
                        if (!it.range.matches(currentGroup!!.elements.first().protoElement.getCreateZonedDateTime())) {
                            previousHeader!!.items.addAll(currentGroup!!.elements)
                        } else {
                            it.items.addAll(currentGroup!!.elements)
                        }
                    }

                    onAddElement(elementItem, elementItem.element.protoElement.getCreateZonedDateTime())
                }
                groupElements > 1 -> {
                    // The group row is dated by the element findBestOfGroup returns, so that
                    // element decides both the header the members are filed under and where
                    // onAddElement places the row.
                    if (currentGroup!!.isAllBestOfGroup()) {
                        val groupItem = MelreBexItem.GroupItem(
                            albumItem
                        )

                        groupItem.elementItems.addAll(currentGroup!!.elements)

                        currentHeader?.let {
                            if (!it.range.matches(groupItem.findBestOfGroup().protoElement.getCreateZonedDateTime())) {
                                previousHeader!!.items.addAll(currentGroup!!.elements)
                            } else {
                                it.items.addAll(currentGroup!!.elements)
                            }
                        }

                        onAddElement(groupItem, groupItem.findBestOfGroup().protoElement.getCreateZonedDateTime())
                    } else {
                        currentGroup!!.elements.forEach { element ->
                            val elementItem = MelreBexItem.ElementItem(
                                element,
                                albumItem
                            )

                            currentHeader?.let {
                                if (!it.range.matches(element.protoElement.getCreateZonedDateTime())) {
                                    // This runs once per member, so each pass adds only that
                                    // member to a header's elements.
                                    previousHeader!!.items.add(element)
                                } else {
                                    it.items.add(element)
                                }
                            }

                            onAddElement(elementItem, elementItem.element.protoElement.getCreateZonedDateTime())
                        }
                    }
                }
                else -> {
                    // no elements found
                }
            }
        }

        // Keeps at most one open group: an element with the same non-null groupId as the open
        // group joins it; any other system image first flushes the open group and then opens a new
        // one.
        fun onAddToGroup(
            element: PickerElement,
            isLastElement: Boolean
        ) {
            // Elements that are not SystemImages skip grouping and are appended at once, so they
            // can appear ahead of a still-open group. Such an element at the last index still
            // flushes the open group before returning.
            val systemImage = element.protoElement.image as? SystemImage ?: kotlin.run {
                elements.add(
                    MelreBexItem.ElementItem(
                        element,
                        albumItem
                    )
                )
                if (isLastElement) {
                    onGroupFinished(currentGroup)
                }
                return
            }

            // A null groupId never matches, so such an image forms a group of one. Example: ids a,
            // a, null, b give groups [a, a], [null] and [b].
            if (systemImage.groupId != null && currentGroup?.groupId == systemImage.groupId) {
                currentGroup!!.elements.add(element)
            } else {
                onGroupFinished(currentGroup)

                val newGroup = ElementGroup()
                newGroup.groupId = systemImage.groupId
                newGroup.elements.add(element)
                currentGroup = newGroup
            }

            // The last element always flushes, so no group stays open after the loop; otherwise
            // the final group's photos would never reach the list.
            if (isLastElement) {
                onGroupFinished(currentGroup)
            }
        }

        // Reuses an already selected element with an equal protoElement, so a chosen item keeps
        // that instance across reloads; otherwise the fresh element is used.
        fun findMatchingElement(element: PickerElement): PickerElement {
            return selectedElements
                .find { it.protoElement == element.protoElement }
                ?: element
        }

        // values is a lazy Sequence: count() below traverses it once and forEachIndexed traverses
        // it again, so the mode filter and the PickerElement mapping run twice.
        val values = loadAlbumElements(albumItem)
            .map { PickerElement(false, true, config.elementStyle, it, album = albumItem) }

        // count covers values plus any created elements prepended, so index == count - 1 marks
        // the true last element.
        (values.count() + if (albumItem.showCamera) createdElements.count() else 0)
            .let { count ->

                val shouldAppendCreated = albumItem.showCamera

                // Created elements come first, so with showCamera they take the lowest indices and
                // sit at the top, ahead of the album's own elements.
                val elementToIterateFrom = if (shouldAppendCreated) {
                    createdElements
                        .asSequence()
                        .plus(values)
                } else {
                    values
                }

                elementToIterateFrom
                    .map { findMatchingElement(it) }
                    .forEachIndexed { index, element ->
                        val ran = currentHeader?.range


                        // A header starts whenever an element's date leaves the current header's
                        // range, so input not in date order gets a new header each time the period
                        // changes and one period can end up with several headers.
                        if (config.sectionStyle.isDaySectionShown) {
                            val isWithinRange =
                                ran?.matches(element.protoElement.getCreateZonedDateTime())
                                    ?: false

                            if (!isWithinRange) {
                                val createDate = element.protoElement.getCreateZonedDateTime()

                                // Example: with Month, photos from 3 May and 28 May of one year
                                // share one MonthRange header; with Day they get two DayRange
                                // headers.
                                val range = when (groupingMode) {
                                    ElementsGroupingMode.Day -> MelreBexItem.ItemsSection.Range.DayRange(
                                        createDate.toLocalDate()
                                    )
                                    ElementsGroupingMode.Month -> MelreBexItem.ItemsSection.Range.MonthRange(
                                        YearMonth.from(createDate)
                                    )
                                }

                                MelreBexItem.ItemsSection(
                                    range,
                                    true,
                                    albumItem
                                ).let {
                                    onAddNewHeader(it)
                                }
                            }
                        }

                        // Checked for each element; grouping needs both the feature flag and the
                        // filter's smart removeDuplicates option.
                        val isDuplicateRemovalEnabled =
                            featureFlagsProvider.isSmartPhotoPickerEnabled && filter.smart?.removeDuplicates == true

                        if (isDuplicateRemovalEnabled) {
                            onAddToGroup(
                                element,
                                index == count - 1
                            )
                        } else {
                            // Without grouping every element is placed at once; when no section
                            // header exists it goes only into the list.
                            currentHeader?.items?.add(element)
                            elements.add(
                                MelreBexItem.ElementItem(
                                    element,
                                    albumItem
                                )
                            )
                        }
                    }
            }

        // FEATURE_CAMERA_ANY counts any camera the device reports, not just a back-facing one.
        if (!isLoading &&
            albumItem.showCamera &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        ) {
            // An empty list yields null here, and the camera tile is then added at the start.
            val firstItem = elements.firstOrNull()

            // After a leading section header the tile goes at index 1, inside the first section.
            // When the album header is shown it is the first item, so the tile goes before it at
            // index 0.
            if (firstItem is MelreBexItem.ItemsSection) {
                elements.add(1, MelreBexItem.CameraItem(albumItem))
            } else {
                elements.add(0, MelreBexItem.CameraItem(albumItem))
            }
        }

        // Applied after every row and the camera tile are in place; loadAlbums is then called
        // within the same coroutine.
        applySelectedElements(elements)
        loadAlbums()
    }

    /**
     * Every branch is filtered by the picker mode. TalretorAlbum and ArticleAlbum are loaded
     * synchronously on the calling dispatcher, and a null result becomes an empty sequence.
     */
    private fun loadAlbumElements(album: Album): Sequence<ArticleElement> {
        // Only TalretorAlbum and ArticleAlbum results are sorted newest first here; SystemAlbum
        // and DropAlbum keep their lists' order. Any other album type throws
        // IllegalArgumentException out of onAlbumSelected's coroutine.
        return when (album) {
            is SystemAlbum -> album.pictureItems.asSequence().map {
                it.toAlbumPictureItem()
            }
            is TalretorAlbum -> {
                // Called only for the two album types that load through iImageAPI, and before the
                // blocking load starts.
                postVisibility(true)
                val elements = album.loadElementsSync(iImageAPI)
                // Elements that toGridItem cannot convert are dropped by mapNotNull before
                // sorting.
                elements?.mapNotNull {
                    it.toGridItem()
                }?.sortedByDescending { it.createDate }
                    ?.asSequence()
                    ?: emptySequence()
            }
            is DropAlbum -> album.elements.asSequence().mapNotNull {
                it.toImageItem()
            }
            is ArticleAlbum -> {
                postVisibility(true)
                album.loadElementsSync(iImageAPI)?.sortedByDescending { it.createDate }
                    ?.asSequence()
                    ?: emptySequence()
            }
            else -> throw IllegalArgumentException("Unexpected album type")
        }.filter { it.matchesPickerMode() }
    }

    private fun ArticleElement.matchesPickerMode(): Boolean {
        // As an expression with no else branch, this when must cover every PickerMode value, so a
        // new mode needs a new branch here.
        return when (melreBexMode) {
            // all except videos
            PickerMode.ALL_NO_VIDEO -> this !is ArticleElement.Video
            // only images
            PickerMode.IMAGE -> this is ArticleElement.Image
            // everything
            PickerMode.ALL -> true
            // only images and videos
            PickerMode.IMAGE_AND_VIDEO -> this is ArticleElement.Image || this is ArticleElement.Video
        }
    }

    /**
     * A system album is expected to hold only SystemImage and SystemVideo pictures; any other
     * Picture throws.
     */
    private fun Picture.toAlbumPictureItem() = when (this) {
        is SystemImage -> ArticleElement.Image(this, null)
        is SystemVideo -> ArticleElement.Video(this)
        else -> throw IllegalArgumentException("Unexpected album type")
    }

    /**
     * Image elements are resolved against known pictures; every other kind goes through
     * ArticleElement.newInstance, and a null result is dropped by the caller's mapNotNull.
     */
    fun Element.toGridItem(): ArticleElement? {
        return when (this) {
            is Element.ImageElement -> toKnownPictureItem()
            else -> ArticleElement.newInstance(this)
        }
    }

    private fun Element.ImageElement.toKnownPictureItem(): ArticleElement.Image {
        // Looked up by guid; only an IdentifiedPicture gets its metadata replaced with the
        // element's creation time in millis, size and coordinates, while other KnownPicture kinds
        // are wrapped as found.
        var picture: KnownPicture = imageElementsHelper.findKnownPicture(guid)
        if (picture is IdentifiedPicture) {
            picture = picture.copy(
                metaData = PictureMetadata(
                    createDate.millis,
                    width,
                    height,
                    lat,
                    lng
                )
            )
        }
        return ArticleElement.Image(picture, this)
    }

    /**
     * Used for drop albums; a null from newInstance is dropped there by mapNotNull.
     */
    private fun Element.ImageElement.toImageItem(): ArticleElement? {
        return ArticleElement.newInstance(this)
    }

    companion object
}
