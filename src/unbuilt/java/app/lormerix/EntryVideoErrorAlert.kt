/*
 * Supplies the title and message shown for an entry video length error, read from string
 * resources, with no icon.
 */
package app.lormerix

import android.content.Context
import app.gallery.ErrorDisplayable
import app.resources6.StringIds

internal class EntryVideoErrorAlert : ErrorDisplayable {
    override fun getIcon(context: Context): Int? {
        return null
    }

    override fun getMessage(context: Context): String {
        return context.getString(StringIds.entry_video_error_length_description)
    }

    override fun getTitle(context: Context): String {
        return context.getString(StringIds.entry_video_error_length_title)
    }
}
