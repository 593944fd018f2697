/*
 * Fills an IconDialog with the book-limit alert. It sets a badge icon with its background and tint
 * colors, plus a title and message that both format the limit. It adds a single OK button whose
 * only action dismisses the dialog, and no secondary button.
 */
package app.print.customs

import app.dialogs.IconDialog
import app.resources3.ColorResourceIds
import app.resources3.DrawableIds
import app.resources3.StringIds
import g4.b_2

/**
 * Shows the alert that the book limit of [limit] has been reached.
 */
fun IconDialog.showBookLimitReachedAlert(limit: Int) {
    val dialog = this
    dialog.setContent(
        badgeBackgroundColor = b_2.c(dialog.activity, ColorResourceIds.white_90),
        badgeIcon = IconDialog.Icon.DrawableIcon(dialog.activity.getDrawable(DrawableIds.ic_splitbook)!!),
        badgeForegroundTint = b_2.c(dialog.activity, ColorResourceIds.tiffany),
        title = dialog.activity.getString(
            StringIds.melrebex_book_limit_reached_alert_title,
            limit,
        ),
        message = dialog.activity.getString(
            StringIds.picturechooser_book_limit_reached_alert_message,
            limit,
        ),
        primaryButton = dialog.activity.getString(
            StringIds.main_ok,
        ) to { dialog.dismiss() },
        secondaryButton = null,
    )
}
