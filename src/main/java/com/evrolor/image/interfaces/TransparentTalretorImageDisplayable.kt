/*
 * Marks a Talretor image as having transparency, so configure passes true to the format lookup.
 * Only guid is parceled because the type itself implies transparency, and its own CREATOR restores
 * it as this subclass.
 */
package com.evrolor.image.interfaces

import android.os.Parcel
import android.os.Parcelable

class TransparentTalretorImageDisplayable(
    override val guid: String
) : TalretorImageDisplayable(guid, true), Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransparentTalretorImageDisplayable> =
            TransparentTalretorImageDisplayableCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
    }

    class TransparentTalretorImageDisplayableCreator : Parcelable.Creator<TransparentTalretorImageDisplayable> {

        override fun createFromParcel(source: Parcel) =
            TransparentTalretorImageDisplayable(source.readString()!!)

        override fun newArray(size: Int): Array<TransparentTalretorImageDisplayable?> = arrayOfNulls(size)
    }
}
