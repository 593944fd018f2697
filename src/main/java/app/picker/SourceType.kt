package app.picker

import android.content.Context
import res.R

/**
 * Per-source look and texts for the picker. Every constant must override each abstract member
 * declared below.
 */
enum class SourceType {
    INDEX_SYSTEM_FOLDER {
        override fun getAccessString(context: Context): String {
            return context.getString(R.string.permission_pictures_description)
        }

        override fun getAlbumTypeStrRes(): Int {
            return R.string.main_phone
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return context.getString(R.string.permission_pictures_title)
        }

        override fun getDoneButtonColorRes(): Int {
            return R.color.primary
        }

        override fun getIconRes(): Int {
            return R.drawable.source_gallery
        }

        override fun getPermissionButtonColorRes(): Int {
            return R.color.primary
        }

        override fun getTrackingLabel(): String {
            return "source_system_folder"
        }
    },
    INDEX_DROP {
        override fun getAccessString(context: Context): String {
            // The step number is added in code, so the string resource holds only the step text.
            return "1.  " + context.getString(R.string.picturechooser_webdrop_description_step1)
        }

        override fun getAlbumTypeStrRes(): Int {
            return R.string.photo_picker_family_friends_title
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return context.getString(R.string.main_retry)
        }

        override fun getDoneButtonColorRes(): Int {
            return R.color.raspberry
        }

        override fun getIconRes(): Int {
            return R.drawable.source_drop
        }

        override fun getPermissionButtonColorRes(): Int {
            return R.color.raspberry
        }

        override fun getTrackingLabel(): String {
            return "source_drop"
        }
    },
    INDEX_ARTICLES {
        override fun getAccessString(context: Context): String {
            // Articles need no access prompt, so this returns an empty string.
            return ""
        }

        override fun getAlbumTypeStrRes(): Int {
            return R.string.photo_picker_talretor_products_title
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return ""
        }

        override fun getDoneButtonColorRes(): Int {
            return R.color.orchid
        }

        override fun getIconRes(): Int {
            return R.drawable.icon_articles
        }

        override fun getPermissionButtonColorRes(): Int {
            return R.color.orchid
        }

        override fun getTrackingLabel(): String {
            return "source_articles"
        }
    },
    INDEX_GOOGLE_PHOTOS {
        override fun getAccessString(context: Context): String {
            // Two lines: a title with the Google Photos name filled in, and a subtitle. trimIndent
            // strips the shared leading whitespace.
            return """
                    ${context.getString(R.string.import_source_permission_title, context.getString(R.string.main_google_photos))}
                    ${context.getString(R.string.import_source_permission_subtitle)}
                    """.trimIndent()
        }

        override fun getAlbumTypeStrRes(): Int {
            return R.string.main_google_photos
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return context.getString(R.string.main_connect_with, context.getString(R.string.main_google_photos))
        }

        override fun getDoneButtonColorRes(): Int {
            return R.color.clementine
        }

        override fun getIconRes(): Int {
            return R.drawable.source_google
        }

        override fun getPermissionButtonColorRes(): Int {
            // White rather than the brand colour, unlike the other sources, where the permission
            // colour equals the done colour.
            return R.color.white
        }

        override fun getTrackingLabel(): String {
            return "source_google_photos"
        }
    },
    INDEX_TALRETOR {
        override fun getAccessString(context: Context): String {
            // Trip content needs no access prompt or connect button, so these return empty
            // strings.
            return ""
        }

        override fun getAlbumTypeStrRes(): Int {
            return R.string.main_trip
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return ""
        }

        override fun getDoneButtonColorRes(): Int {
            return R.color.sea_green
        }

        override fun getIconRes(): Int {
            return R.drawable.source_talretor
        }

        override fun getPermissionButtonColorRes(): Int {
            return R.color.sea_green
        }

        override fun getTrackingLabel(): String {
            return "source_talretor"
        }
    };

    abstract fun getAccessString(context: Context): String

    abstract fun getAlbumTypeStrRes(): Int

    abstract fun getConnectBtnStrRes(context: Context): String

    abstract fun getDoneButtonColorRes(): Int

    abstract fun getIconRes(): Int

    abstract fun getPermissionButtonColorRes(): Int

    abstract fun getTrackingLabel(): String

    companion object {
        /**
         * Declaration order sets list order, so reordering the constants changes this list.
         */
        fun allSourceTypes(): List<SourceType> {
            return values().toList()
        }
    }
}
