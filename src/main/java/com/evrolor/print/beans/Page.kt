/*
 * Describes a printable page as colors, size, a numeric page type and a list of positioned frames,
 * and lets a Frame travel through Android parcels. The numeric pageType is turned into a
 * PageTypeConfig again on every access, and the cover, content and selectability checks all go
 * through that lookup, so an unknown code makes each of them throw. Frame sorts itself by its
 * nullable elementType to choose a placeholder color and to decide whether it can be touched or
 * edited. FrameCreator reads fields back in exactly the order that writeToParcel writes them.
 */
package com.evrolor.print.beans

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.ColorUtils

interface Page {
    val foregroundColor: Int
    val backgroundColor: Int
    val width: Float
    val height: Float
    val pageType: Int
    val frames: List<Frame>
    val pageTypeConfig: PageTypeConfig
        get() {
            // Linear search over fourteen configs that runs on each access with no caching. The
            // first config whose code equals pageType is returned, so a pageType equal to
            // PageTypeConfig.Cover.code yields Cover.
            for (type in listOf(
                PageTypeConfig.EmptyContent,
                PageTypeConfig.EmptyProduction,
                PageTypeConfig.Cover,
                PageTypeConfig.Inscription,
                PageTypeConfig.Title,
                PageTypeConfig.Stamps,
                PageTypeConfig.Overview,
                PageTypeConfig.Content,
                PageTypeConfig.Spine,
                PageTypeConfig.ContentProduction,
                PageTypeConfig.SpecialMonth,
                PageTypeConfig.YearInReviewLeft,
                PageTypeConfig.YearInReviewRight,
                PageTypeConfig.BackCover
            )) {
                if (this.pageType == type.code) {
                    return type
                }
            }
            // Any code that is not in the list above ends here, and isCover, isContent and
            // isElementSelectable throw along with it.
            throw IllegalArgumentException("Unknown page type: ${this.pageType}")
        }

    fun isCover(): Boolean = pageTypeConfig == PageTypeConfig.Cover
    fun isContent(): Boolean = pageTypeConfig == PageTypeConfig.Content
    /**
     * Selectability comes straight from the rearrangable flag of the resolved config, and
     * isPageFrameTouchable below just passes this result on.
     */
    fun isElementSelectable(): Boolean = pageTypeConfig.rearrangable
    fun isPageFrameTouchable(): Boolean {
        return isElementSelectable()
    }

    /**
     * Position and size are doubles. Equality and hashing ignore operations and assetId, while the
     * parcel keeps every constructor field.
     */
    class Frame(val guid: String, val isPicture: Boolean, val x: Double, val y: Double, val width: Double, val height: Double, val isHighResolution: Boolean, val elementId: Int?, val elementType: Int?, val operations: List<ImageOperation>?, val assetId: String?) : Parcelable {

        // elementId as text when set and non-zero, otherwise the guid
        val id: String
            get() = elementId?.takeIf { it != 0 }?.toString() ?: guid

        /**
         * Null means a static image gets no placeholder. A null elementType, or any code with no
         * branch here such as TYPE_PICTURE or TYPE_STAMP, falls through to the last constant.
         */
        val placeholderColor: Int?
            get() = when (elementType) {
                TYPE_MAP -> 0xFFEAFFB9.toInt()
                TYPE_TEXT, TYPE_DATE, TYPE_STICKER, TYPE_WEATHER, TYPE_FLIGHT -> 0xFFDCFBFF.toInt()
                // Keeps the parsed RGB value and sets its alpha to 25 out of 255.
                TYPE_FOREGROUND_GRAPHIC_ELEMENT -> ColorUtils.setAlphaComponent(Color.parseColor("#B86CF0"), 25)
                TYPE_STATIC_IMAGE -> null
                else -> 0xFFEDEDED.toInt()
            }

        /**
         * Each type check compares the nullable boxed type with a constant, so a frame with no
         * elementType reports false for all of them.
         */
        val isText: Boolean
            get() = elementType != null && elementType == TYPE_TEXT
        val isTitle: Boolean
            get() = elementType != null && elementType == TYPE_TITLE
        val isDate: Boolean
            get() = elementType != null && elementType == TYPE_DATE
        val isMap: Boolean
            get() = elementType != null && elementType == TYPE_MAP
        val isBackgroundGraphic: Boolean
            get() = elementType != null && elementType == TYPE_BACKGROUND_GRAPHIC_ELEMENT

        /**
         * Branch order matters. Stamps are allowed even without an elementId, while every other
         * non-null type apart from static images and background graphics needs one. For example,
         * elementType 10 with a null elementId gives true, and elementType 2 with a null elementId
         * gives false.
         */
        val isInteractionAllowed: Boolean
            get() = when {
                elementType == null -> false
                elementType == TYPE_STATIC_IMAGE -> false
                elementType == TYPE_BACKGROUND_GRAPHIC_ELEMENT -> false
                elementType == TYPE_STAMP -> true
                elementId == null -> false
                else -> true
            }

        /**
         * An elementId is required before the type is looked at. Pictures, maps, stamps, static
         * images, months and background graphics fall to false here.
         */
        val isElementEditable: Boolean
            get() = if (elementId == null) {
                false
            } else when (elementType) {
                TYPE_TEXT, TYPE_WEATHER, TYPE_FLIGHT, TYPE_DATE, TYPE_TITLE, TYPE_STICKER, TYPE_FOREGROUND_GRAPHIC_ELEMENT -> true
                else -> false
            }


        val isMonth: Boolean
            get() = elementType != null && elementType == TYPE_MONTH

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Doubles are compared with compareTo, which matches Double.equals: NaN equals NaN,
            // and 0.0 differs from -0.0.
            if (other == null || other.javaClass != Frame::class.java) return false
            val frame = other as Frame
            return isHighResolution == frame.isHighResolution &&
                    isPicture == frame.isPicture &&
                    frame.x.compareTo(x) == 0 &&
                    frame.y.compareTo(y) == 0 &&
                    frame.width.compareTo(width) == 0 &&
                    frame.height.compareTo(height) == 0 &&
                    frame.guid == guid &&
                    frame.elementId == elementId &&
                    frame.elementType == elementType
        }

        /**
         * Hashes the toString text, which holds every field that equals compares except
         * isHighResolution, so equal frames always get equal hashes.
         */
        override fun hashCode(): Int {
            return toString().hashCode()
        }

        override fun describeContents(): Int = 0

        /**
         * Each nullable int and the operations list is preceded by a 0/1 presence flag.
         * FrameCreator must read in this same order, or every later field shifts.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(guid)
            dest.writeInt(if (isPicture) 1 else 0)
            dest.writeDouble(x)
            dest.writeDouble(y)
            dest.writeDouble(width)
            dest.writeDouble(height)
            dest.writeInt(if (isHighResolution) 1 else 0)
            if (elementId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(elementId)
            }
            if (elementType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(elementType)
            }
            if (operations == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count is written before the items so the reader can size its list and knows
                // when to stop.
                dest.writeInt(operations.size)
                for (p in operations) {
                    dest.writeParcelable(p, flags)
                }
            }
            // writeString accepts null, so a missing assetId comes back as null.
            dest.writeString(assetId)
        }

        override fun toString(): String {
            return "Frame{" +
                    "guid=" + guid +
                    ", isPicture=" + isPicture +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    ", elementId=" + elementId +
                    ", elementType=" + elementType +
                    '}'
        }

        companion object {

            const val TYPE_PICTURE = 1
            private const val TYPE_TEXT = 2
            const val TYPE_MAP = 3
            private const val TYPE_DATE = 4
            private const val TYPE_STICKER = 5
            private const val TYPE_WEATHER = 6
            private const val TYPE_FLIGHT = 7
            private const val TYPE_STATIC_IMAGE = 8
            const val TYPE_STAMP = 10
            private const val TYPE_TITLE = 11
            private const val TYPE_MONTH = 13

            private const val TYPE_FOREGROUND_GRAPHIC_ELEMENT = 15
            private const val TYPE_BACKGROUND_GRAPHIC_ELEMENT = 16

            @JvmField
            val CREATOR: Parcelable.Creator<Frame> = FrameCreator()
        }

        class FrameCreator : Parcelable.Creator<Frame> {
            override fun createFromParcel(parcel: Parcel): Frame {
                // A null guid in the parcel makes this throw, because the constructor needs a
                // non-null value.
                val guid = parcel.readString()!!
                val isPicture = parcel.readInt() != 0
                val x = parcel.readDouble()
                val y = parcel.readDouble()
                val width = parcel.readDouble()
                val height = parcel.readDouble()
                val isHighResolution = parcel.readInt() != 0
                var elementId: Int? = parcel.readInt()
                // The flag read first decides whether a value follows. A stored id of 0 (flag 1,
                // value 0) comes back as 0, not as null.
                elementId = if (elementId == 0) null else parcel.readInt()
                var elementType: Int? = parcel.readInt()
                elementType = if (elementType == 0) null else parcel.readInt()
                var operations: MutableList<ImageOperation>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    operations = ArrayList(size)
                    // Items are read with Frame's class loader, and a null entry throws.
                    for (i in 0 until size) operations.add(parcel.readParcelable<ImageOperation>(
                        Frame::class.java.classLoader
                    )!!)
                }

                val assetId = parcel.readString()
                return Frame(
                    guid, isPicture, x, y, width, height, isHighResolution,
                    elementId, elementType, operations, assetId
                )
            }

            override fun newArray(i: Int): Array<Frame?> {
                return arrayOfNulls(i)
            }
        }
    }

}
