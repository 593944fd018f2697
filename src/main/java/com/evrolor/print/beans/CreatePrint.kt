/*
 * Describes a print to create: a required image element and format id plus optional text, styling,
 * quantity, border and orientation, and it is Parcelable. One secondary constructor builds it from
 * an image element and a PrintProduct, leaving every optional null; the other copies every field
 * of an existing Print. The init block rejects any element that is not an ImageElement, which is
 * what lets the image property cast without a check. writeToParcel and CreatePrintCreator share
 * one field order and one encoding for nullable ints, so they must change together.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable
import com.evrolor.image.beans.Element
import com.google.gson.annotations.SerializedName
import print.model.Print

data class CreatePrint(
        val printId: Int? = null,
        @field:SerializedName("image") val element: Element,
        val formatId: String,
        val text: String? = null,
        val textColor: Int? = null,
        val textFont: String? = null,
        val quantity: Int? = null,
        val borderStyle: String? = null,
        val borderColor: Int? = null,
        val orientation: Int? = null
) : Parcelable {

    constructor(imageElement: Element.ImageElement, printProduct: PrintProduct)
            : this(
            element = imageElement,
            formatId = printProduct.formatId
    )


    /**
     * print.image passes through the init check too, so a Print whose image is not an ImageElement
     * makes this constructor throw.
     */
    constructor(print: Print)
            : this(
            printId = print.printId,
            element = print.image,
            formatId = print.formatId,
            text = print.text,
            textColor = print.textColor,
            textFont = print.textFont,
            quantity = print.quantity,
            borderStyle = print.borderStyle,
            borderColor = print.borderColor,
            orientation = print.orientation
    )

    init {
        // This runs for every constructor and for the creator, so no instance can hold another
        // Element kind; construction throws IllegalArgumentException instead.
        if (element !is Element.ImageElement) {
            throw IllegalArgumentException("CreatePrint only support ImageElements")
        }
    }

    /**
     * The cast cannot fail because init has already checked the type.
     */
    val image: Element.ImageElement
        get() = element as Element.ImageElement

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints use a flag: a 0 means null and nothing follows; a 1 is followed by the
        // value. For example, printId 42 writes 1 then 42, while null writes only 0.
        if (printId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(printId)
        }
        // writeParcelable records the class name, so the creator can rebuild the concrete Element
        // subtype.
        dest.writeParcelable(element, flags)
        dest.writeString(formatId)
        // writeString accepts null and readString hands it back as null, so nullable strings need
        // no flag.
        dest.writeString(text)
        if (textColor == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(textColor)
        }
        dest.writeString(textFont)
        if (quantity == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(borderStyle)
        if (borderColor == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(borderColor)
        }
        if (orientation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(orientation)
        }
    }

    class CreatePrintCreator : Parcelable.Creator<CreatePrint> {
        override fun createFromParcel(source: Parcel): CreatePrint {
            // The flag is read first and the value only when the flag is nonzero: 1, 42 gives 42,
            // while 0 gives null and consumes a single int.
            val printId = if (source.readInt() == 0) null else source.readInt()
            // !! throws if the parcel held a null element; the constructor then reruns the
            // ImageElement check.
            val element = source.readParcelable<Element>(CreatePrint::class.java.classLoader)!!
            val formatId = source.readString()!!
            val text = source.readString()
            val textColor = if (source.readInt() == 0) null else source.readInt()
            val textFont = source.readString()
            // This value fills the quantity parameter, by position in the call below.
            val printQuantity = if (source.readInt() == 0) null else source.readInt()
            val borderStyle = source.readString()
            val borderColor = if (source.readInt() == 0) null else source.readInt()
            val orientation = if (source.readInt() == 0) null else source.readInt()
            return CreatePrint(printId, element, formatId, text, textColor, textFont, printQuantity, borderStyle, borderColor, orientation)
        }

        override fun newArray(size: Int) = arrayOfNulls<CreatePrint>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CreatePrint> = CreatePrintCreator()
    }
}
