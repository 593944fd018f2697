/*
 * Models image operations as a closed set: an affine transform made of translation, scale and
 * angle values, or an Unknown case that wraps a single string written and read unchanged. Because
 * the class is sealed, a when over ImageOperation is exhaustive over these two subclasses. Each
 * subclass has its own parcel layout and its own static CREATOR; the parcel tells the two apart
 * only through the class name that writeParcelable stores ahead of the data.
 */
package com.evrolor.print.beans

import android.os.Parcel
import android.os.Parcelable

sealed class ImageOperation : Parcelable {

    data class AffineTransform(
            val translationX: Float,
            val translationY: Float,
            val scaleX: Float,
            val scaleY: Float,
            val angle: Float
    ) : ImageOperation() {

        override fun describeContents() = 0

        /**
         * Five floats are written in a fixed order, and the creator reads them back in that same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(translationX)
            dest.writeFloat(translationY)
            dest.writeFloat(scaleX)
            dest.writeFloat(scaleY)
            dest.writeFloat(angle)
        }

        class AffineTransformCreator : Parcelable.Creator<AffineTransform> {
            override fun createFromParcel(source: Parcel): AffineTransform {
                val translationX = source.readFloat()
                val translationY = source.readFloat()
                val scaleX = source.readFloat()
                val scaleY = source.readFloat()
                val angle = source.readFloat()
                return AffineTransform(translationX, translationY, scaleX, scaleY, angle)
            }

            override fun newArray(size: Int) = arrayOfNulls<AffineTransform>(size)
        }

        companion object {
            /**
             * Each subclass needs its own static CREATOR, because the framework looks it up on the
             * concrete class named in the parcel.
             */
            @JvmField val CREATOR: Parcelable.Creator<AffineTransform> = AffineTransformCreator()
        }
    }

    data class Unknown(val json: String) : ImageOperation() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(json)
        }

        class UnknownCreator : Parcelable.Creator<Unknown> {
            override fun createFromParcel(source: Parcel): Unknown {
                // !! throws NullPointerException if a null string was stored, since json is
                // non-null.
                return Unknown(source.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()
        }
    }

}
