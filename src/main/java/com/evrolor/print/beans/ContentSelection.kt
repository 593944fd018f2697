/*
 * Represents one content option that a user can toggle on or off. It is keyed by an enum whose
 * SerializedName values let Gson read and write each key as a lowercase string. Computed
 * properties map each key to display resources. Text-style options get an icon glyph string and a
 * color, while stamp and sticker get a sample drawable instead.
 */
package com.evrolor.print.beans

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.evrolor.print.R

data class ContentSelection(val key: ContentSelection.Key, var isSelected: Boolean) {

    /**
     * True exactly for the two keys that have an imageRes and no icon or color.
     */
    fun isImage() = key == Key.STAMP || key == Key.STICKER
    
    @get:StringRes
    val icon: Int?
        get() = when (key) {
            Key.TEXT -> R.string.icon_text
            Key.MAP -> R.string.icon_marker_streamline
            Key.STATS -> R.string.icon_details
            Key.FLIGHT_WEATHER -> R.string.icon_plane
            Key.DATE -> R.string.icon_date
            Key.HIDDEN -> R.string.icon_lock
            Key.PROFILE_PICTURES -> R.string.icon_profile
            else -> null
    }
    
    @get:DrawableRes
    val imageRes: Int?
        get() = when (key) {
            Key.STAMP -> R.drawable.stamp_australia_02
            Key.STICKER -> R.drawable.sticker_smileys_1
            else -> null
        }
    
    @get:ColorRes
    val iconColor: Int?
        get() = when (key) {
            Key.TEXT -> R.color.orchid
            Key.MAP -> R.color.facebook
            Key.STATS -> R.color.cobalt
            Key.FLIGHT_WEATHER -> R.color.jade
            Key.DATE -> R.color.pool
            Key.HIDDEN -> R.color.papaya
            Key.PROFILE_PICTURES -> R.color.chive
            else -> null
    }
    
    @get:StringRes
    val textStringRes: Int?
        get() = when (key) {
            Key.TEXT -> R.string.book_content_selection_text
            Key.MAP -> R.string.book_content_selection_map
            Key.STATS -> R.string.book_content_selection_stats
            Key.FLIGHT_WEATHER -> R.string.book_content_selection_flightweather
            Key.DATE -> R.string.book_content_selection_date
            Key.HIDDEN -> R.string.book_content_selection_hidden
            Key.STAMP -> R.string.book_content_selection_stamp
            Key.STICKER -> R.string.book_content_selection_sticker
            Key.PROFILE_PICTURES -> R.string.book_content_selection_profilepictures
    }

    /**
     * value repeats the serialized name as a plain string.
     */
    enum class Key(val value: String) {
        @SerializedName("text")
        TEXT("text"),
        @SerializedName("map")
        MAP("map"),
        @SerializedName("stats")
        STATS("stats"),
        @SerializedName("flightweather")
        FLIGHT_WEATHER("flightweather"),
        @SerializedName("date")
        DATE("date"),
        @SerializedName("hidden")
        HIDDEN("hidden"),
        @SerializedName("stamp")
        STAMP("stamp"),
        @SerializedName("sticker")
        STICKER("sticker"),
        @SerializedName("profilepictures")
        PROFILE_PICTURES("profilepictures")
    }
}
