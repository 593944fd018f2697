/*
 * Wraps an emoji's text so it can be passed between Android components as a Parcelable and turned
 * into a key of hyphen-joined hex code points. CREATOR and writeToParcel must agree on writing and
 * reading exactly one string. fromCountryCode builds a flag emoji from a country code.
 */
package com.evrolor.image.stickers

import android.os.Parcel
import android.os.Parcelable
import kotlin.streams.toList

data class Emoji(val text: String) : Parcelable {

    fun joinCodePoints(): String? {
        val codePoints = splitCodePoints(text)

        // Example: text "ab" gives "61-62", and empty text gives null.
        return codePoints?.joinToString("-")
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Emoji> {
            override fun createFromParcel(parcel: Parcel) = Emoji(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Emoji>(size)
        }

        private fun splitCodePoints(string: String): List<String>? {
            if (string.isEmpty()) return null
            // Uses codePoints rather than chars, so a surrogate pair becomes one hex value.
            return string.codePoints().mapToObj { Integer.toHexString(it) }.toList()
        }

        // Maps the first two letters to regional indicator symbols, which together form a flag.
        fun fromCountryCode(countryCode: String): Emoji? {
            if (countryCode.length < 2) return null

            // The offset is taken from 'A', so only uppercase letters land in the regional
            // indicator range: "US" gives U+1F1FA and U+1F1F8.
            val firstPoint = 0x1F1E6 + Character.codePointAt(countryCode, 0) - 'A'.code
            val secondPoint = 0x1F1E6 + Character.codePointAt(countryCode, 1) - 'A'.code

            return Emoji(String(Character.toChars(firstPoint)) + String(Character.toChars(secondPoint)))
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }
}
