/*
 * Wraps a video GUID as a Parcelable; writeToParcel stores the single string, which CREATOR reads
 * back to rebuild the object.
 */
package com.evrolor.talretor.network.model.request.video

import android.os.Parcel
import android.os.Parcelable

data class VideoUrlRequest(val videoGuid: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoGuid)
    }

    companion object CREATOR : Parcelable.Creator<VideoUrlRequest> {
        override fun createFromParcel(parcel: Parcel): VideoUrlRequest {
            // The non-null assertion throws if the parcel yields null at this position.
            return VideoUrlRequest(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoUrlRequest?> {
            return arrayOfNulls(size)
        }
    }

}
