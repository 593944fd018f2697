/*
 * Defines two fixed suggestion setups, Picker and Book, as singleton subtypes of a sealed
 * parcelable base, each returning constant thresholds for score, day gap and minimum and maximum
 * image count. Parcelling either one writes a single marker int, and its creator reads that int
 * back and returns the existing singleton, so a round trip never yields a second instance.
 */
package com.evrolor.image.beans

import android.os.Parcel
import android.os.Parcelable

sealed class SuggestionType : Parcelable {

    enum class SuggestionKind {
        BOOK, PICKER
    }

    object Picker : SuggestionType() {
        override fun getType(): SuggestionKind = SuggestionKind.PICKER

        override fun getThresholdScore(): Double = 0.5

        override fun getThresholdDaysGap(): Int = 2

        override fun getThresholdMaxImageCount(): Int = 100

        override fun getThresholdMinImageCount(): Int = 10

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Picker> = PickerCreator()

        class PickerCreator : Parcelable.Creator<Picker> {
            override fun createFromParcel(parcel: Parcel): Picker {
                // Reads the marker int only to keep the parcel position in step with
                // writeToParcel; its value is not checked.
                parcel.readInt()
                return Picker
            }

            override fun newArray(size: Int): Array<Picker?> {
                return arrayOfNulls(size)
            }

        }

    }

    object Book : SuggestionType() {
        override fun getType(): SuggestionKind = SuggestionKind.BOOK

        /**
         * Compared with Picker: score 0.45 instead of 0.5, day gap 3 instead of 2, and an image
         * count range of 30 to 1200 instead of 10 to 100.
         */
        override fun getThresholdScore(): Double = 0.45

        override fun getThresholdDaysGap(): Int = 3

        override fun getThresholdMaxImageCount(): Int  = 1200

        override fun getThresholdMinImageCount(): Int = 30

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Book> = BookCreator()

        class BookCreator : Parcelable.Creator<Book> {
            override fun createFromParcel(parcel: Parcel): Book {
                parcel.readInt()
                return Book
            }

            override fun newArray(size: Int): Array<Book?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each subtype answers these from constants, so the values never vary per call.
     */
    abstract fun getType():SuggestionKind
    abstract fun getThresholdScore(): Double
    abstract fun getThresholdDaysGap(): Int
    abstract fun getThresholdMaxImageCount(): Int
    abstract fun getThresholdMinImageCount(): Int

}
