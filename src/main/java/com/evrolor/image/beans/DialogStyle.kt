/*
 * Holds optional dialog styling: colour resource ids for background and title, per-button styles
 * and an icon, each defaulting to null.
 */
package com.evrolor.image.beans

data class DialogStyle(val backgroundColorResId: Int? = null,
                       val titleColorResId: Int? = null,
                       val positiveButton: ButtonStyle? = null,
                       val negativeButton: ButtonStyle? = null,
                       val icon: CoverBackground? = null) {

    /**
     * The text is labelled Style rather than DialogStyle; equals, hashCode and copy stay
     * generated.
     */
    override fun toString(): String =
        "Style(backgroundColorResId=$backgroundColorResId, titleColorResId=$titleColorResId, " +
            "positiveButton=$positiveButton, negativeButton=$negativeButton, icon=$icon)"
}
