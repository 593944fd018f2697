/*
 * Holds picker entries and their display style. The secondary constructor wraps a bare Picture in
 * ArticleElement.Image with a null second argument. Style implements Parcelable by hand, writing
 * its five fields in a fixed order that its CREATOR reads back.
 */
package com.evrolor.image.beans

import android.os.Parcel
import android.os.Parcelable
import app.res2.ColorResources
import java.io.Serializable

/**
 * just a protoItem wrapper with selection state and style, for display in the picker view
 */
data class PickerElement(
        var isSelected: Boolean,
        val isHighRes: Boolean,
        var style: Style,
        val protoElement: ArticleElement,
        var isMagicSelected: Boolean? = null,
        val album: Album?
) : Serializable {

    /**
     * Defaults to selected and not high-res. Passing album by name leaves isMagicSelected at null.
     */
    constructor(isSelected: Boolean = true, isHighRes: Boolean = false, style: Style, picture: Picture, album: Album? = null)
            : this(isSelected, isHighRes, style,  ArticleElement.Image(picture, null),  album = album)

    data class Style(
                     val selectedColorRes: Int = ColorResources.purple_loading,
                     val selectedText: String = "",
                     val multipleSelectedColorRes: Int = ColorResources.purple_loading,
                     val multipleSelectedText: String = "", val connectedGroupId: String? = null) : Serializable, Parcelable {

        override fun describeContents(): Int = 0

        // The order is colour, text, multiple colour, multiple text, group id, and the CREATOR
        // must read in that same order.
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(selectedColorRes)
            writeString(selectedText)
            writeInt(multipleSelectedColorRes)
            writeString(multipleSelectedText)
            writeString(connectedGroupId)
        }

        companion object
        {
            
            @JvmField
            val CREATOR: Parcelable.Creator<Style> = object : Parcelable.Creator<Style> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // The two texts use !! because they default to "" and are written non-null.
                    // connectedGroupId may be null, so it is read without !!.
                    Style(
                        selectedColorRes = readInt(),
                        selectedText = readString()!!,
                        multipleSelectedColorRes = readInt(),
                        multipleSelectedText = readString()!!,
                        connectedGroupId = readString() )
                }

                override fun newArray(size: Int): Array<Style?>  = arrayOfNulls(size)
            }
            
        }
    }
    /**
     * Equality and hashing use only protoElement, so selection state, style and album never affect
     * it; comparing with a bare ArticleElement also counts as equal, though that comparison is not
     * symmetric.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PickerElement) this.protoElement == other.protoElement else this.protoElement == other
    }

    /**
     * Matches equals, so a hash set holds one entry per protoElement no matter what the selection
     * is.
     */
    override fun hashCode(): Int {
        return protoElement.hashCode()
    }

}
