/*
 * Pairs a content key with a selected flag and maps each key to icon, title and optional
 * description resource ids for display. Gson reads keys from JSON by their SerializedName strings,
 * and each of these equals the constant's value field.
 */
package print.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources3.DrawableIds
import app.resources6.StringIds
import com.google.gson.annotations.SerializedName

/**
 * This describes what content should be included in a photobook and how. E.g. whether to include the map, section
 * stats etc.
 */
data class ContentSelection(
    val key: ContentKey,
    val isSelected: Boolean,
) {
    /**
     * Each value repeats its constant's serialized name, so code can get the wire string without
     * going through Gson.
     */
    enum class ContentKey(val value: String) {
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
        PROFILE_PICTURES("profilepictures"),

        @SerializedName("overview_stats")
        OVERVIEW_STATS("overview_stats"),
    }

    val iconDrawableRes: Int
        @DrawableRes
        get() = when (key) {
            ContentKey.TEXT -> DrawableIds.stamp_australia_02
            ContentKey.MAP -> DrawableIds.icon_marker_streamline_v2
            ContentKey.FLIGHT_WEATHER -> DrawableIds.icon_add_flights_v2
            ContentKey.DATE -> DrawableIds.icon_calendar_v2
            ContentKey.HIDDEN -> DrawableIds.icon_hide_v2
            ContentKey.STAMP -> DrawableIds.stamp_australia_02
            ContentKey.STICKER -> DrawableIds.icon_add_stickers_v2
            ContentKey.PROFILE_PICTURES -> DrawableIds.icon_user_v2
            else -> DrawableIds.icon_not_found_v2
        }

    val titleStringRes: Int
        @StringRes
        get() = when (key) {
            ContentKey.TEXT -> StringIds.book_content_selection_text
            ContentKey.MAP -> StringIds.book_content_selection_map
            ContentKey.STATS -> StringIds.book_content_selection_stats
            ContentKey.FLIGHT_WEATHER -> StringIds.book_content_selection_flightweather
            ContentKey.DATE -> StringIds.book_settings_dates_titles_title
            ContentKey.HIDDEN -> StringIds.book_content_selection_hidden
            ContentKey.STAMP -> StringIds.book_content_selection_stamp
            ContentKey.STICKER -> StringIds.book_content_selection_sticker
            ContentKey.PROFILE_PICTURES -> StringIds.book_content_selection_profilepictures
            ContentKey.OVERVIEW_STATS -> StringIds.book_content_selection_stats
        }

    /**
     * Only MAP and DATE return a description id. Every other key gives null, which callers must
     * handle before resolving the resource.
     */
    val descriptionStringRes: Int?
        @StringRes
        get() = when (key) {
            ContentKey.MAP -> StringIds.book_content_selection_map_description
            ContentKey.DATE -> StringIds.book_settings_dates_titles_description
            else -> null
        }
}
