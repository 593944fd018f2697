/*
 * Lists the picker's image sources, each constant supplying its own texts, colours, icon and
 * analytics label through abstract members. The two text functions resolve strings through a
 * Context the caller passes in, while the Int properties return resource ids for the caller to
 * resolve. allSourceTypes returns every constant in declaration order.
 */
package app.picker

import android.content.Context
import res.R

enum class SourceType {
    /**
     * Device gallery source: its access and button texts come from the picture permission strings,
     * and both button colours are primary.
     */
    INDEX_SYSTEM_FOLDER {
        override fun getAccessString(context: Context): String {
            return context.getString(R.string.permission_pictures_description)
        }

        override val albumTypeStrRes: Int get() {
            return R.string.main_phone
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return context.getString(R.string.permission_pictures_title)
        }

        override val doneButtonColorRes: Int get() {
            return R.color.primary
        }

        override val iconRes: Int get() {
            return R.drawable.source_gallery
        }

        override val permissionButtonColorRes: Int get() {
            return R.color.primary
        }

        override val trackingLabel: String get() {
            return "source_system_folder"
        }
    },
    INDEX_DROP {
        override fun getAccessString(context: Context): String {
            // Prefixes a "1." step number and two spaces, so the text reads as the first of a
            // series of steps, and the connect button offers a retry.
            return "1.  " + context.getString(R.string.picturechooser_webdrop_description_step1)
        }

        override val albumTypeStrRes: Int get() {
            return R.string.photo_picker_family_friends_title
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return context.getString(R.string.main_retry)
        }

        override val doneButtonColorRes: Int get() {
            return R.color.raspberry
        }

        override val iconRes: Int get() {
            return R.drawable.source_drop
        }

        override val permissionButtonColorRes: Int get() {
            return R.color.raspberry
        }

        override val trackingLabel: String get() {
            return "source_drop"
        }
    },
    /**
     * Has no access text or connect label of its own: both text functions return an empty string.
     */
    INDEX_ARTICLES {
        override fun getAccessString(context: Context): String {
            return ""
        }

        override val albumTypeStrRes: Int get() {
            return R.string.photo_picker_talretor_products_title
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return ""
        }

        override val doneButtonColorRes: Int get() {
            return R.color.orchid
        }

        override val iconRes: Int get() {
            return R.drawable.icon_articles
        }

        override val permissionButtonColorRes: Int get() {
            return R.color.orchid
        }

        override val trackingLabel: String get() {
            return "source_articles"
        }
    },
    INDEX_GOOGLE_PHOTOS {
        override fun getAccessString(context: Context): String {
            // Two-line text: a title formatted with the Google Photos name, then a subtitle;
            // trimIndent strips the shared indentation and the blank first and last lines.
            return """
                    ${context.getString(R.string.import_source_permission_title, context.getString(R.string.main_google_photos))}
                    ${context.getString(R.string.import_source_permission_subtitle)}
                    """.trimIndent()
        }

        override val albumTypeStrRes: Int get() {
            return R.string.main_google_photos
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return context.getString(R.string.main_connect_with, context.getString(R.string.main_google_photos))
        }

        override val doneButtonColorRes: Int get() {
            return R.color.clementine
        }

        override val iconRes: Int get() {
            return R.drawable.source_google
        }

        // This is the only constant whose permission button colour differs from its done button
        // colour: white here against clementine.
        override val permissionButtonColorRes: Int get() {
            return R.color.white
        }

        override val trackingLabel: String get() {
            return "source_google_photos"
        }
    },
    /**
     * Like INDEX_ARTICLES, it returns empty strings from both text functions and differs only in
     * its resources and label.
     */
    INDEX_TALRETOR {
        override fun getAccessString(context: Context): String {
            return ""
        }

        override val albumTypeStrRes: Int get() {
            return R.string.main_trip
        }

        override fun getConnectBtnStrRes(context: Context): String {
            return ""
        }

        override val doneButtonColorRes: Int get() {
            return R.color.sea_green
        }

        override val iconRes: Int get() {
            return R.drawable.source_talretor
        }

        override val permissionButtonColorRes: Int get() {
            return R.color.sea_green
        }

        override val trackingLabel: String get() {
            return "source_talretor"
        }
    };

    abstract fun getAccessString(context: Context): String

    abstract val albumTypeStrRes: Int

    abstract fun getConnectBtnStrRes(context: Context): String

    abstract val doneButtonColorRes: Int

    abstract val iconRes: Int

    abstract val permissionButtonColorRes: Int

    abstract val trackingLabel: String

    companion object {
        /**
         * values() builds a new array on each call, and toList copies it, so callers can hold the
         * result without sharing it.
         */
        fun allSourceTypes(): List<SourceType> {
            return values().toList()
        }
    }
}
