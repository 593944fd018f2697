/*
 * Maps a reaction id to its label string, icon drawable and colour resource through three separate
 * lookups that share the private id constants below. No constant has the value 5, so that id is
 * handled like any other unknown id.
 */
package com.evrolor.talretor.helpers

import androidx.annotation.StringRes

import com.evrolor.talretor.R

object ReactionHelper {

    private const val EMJ_LAUGH = 1
    private const val EMJ_COOL = 2
    private const val EMJ_INLOVE = 3
    private const val EMJ_SMILE = 4
    private const val EMJ_HIPSTER = 6
    private const val EMJ_GASP = 7
    private const val EMJ_CRY = 8
    private const val EMJ_HEART = 9
    private const val EMJ_UNHAPPY = 10
    private const val EMJ_NOM = 11

    /**
     * An id with no constant, such as 0 or 5, gets the generic like-button label, so a text
     * resource is returned for every input.
     */
    @StringRes
    fun getReactionText(reactionId: Int) = when (reactionId) {
        EMJ_LAUGH -> R.string.like_name_1
        EMJ_COOL -> R.string.like_name_2
        EMJ_INLOVE -> R.string.like_name_3
        EMJ_SMILE -> R.string.like_name_4
        EMJ_HIPSTER -> R.string.like_name_6
        EMJ_GASP -> R.string.like_name_7
        EMJ_CRY -> R.string.like_name_8
        EMJ_HEART -> R.string.like_name_9
        EMJ_UNHAPPY -> R.string.like_name_10
        EMJ_NOM -> R.string.like_name_11
        else -> R.string.button_to_like
    }

    /**
     * An unknown id falls back to the laugh icon, so the caller always receives a drawable.
     */
    fun getReactionIcon(iconId: Int) = when (iconId) {
        EMJ_LAUGH -> R.drawable.ic_react_laugh
        EMJ_COOL -> R.drawable.ic_react_cool
        EMJ_INLOVE -> R.drawable.ic_react_inlove
        EMJ_SMILE -> R.drawable.ic_react_smile
        EMJ_HIPSTER -> R.drawable.ic_react_hipster
        EMJ_GASP -> R.drawable.ic_react_gasp
        EMJ_CRY -> R.drawable.ic_react_cry
        EMJ_HEART -> R.drawable.ic_react_heart
        EMJ_UNHAPPY -> R.drawable.ic_react_unhappy
        EMJ_NOM -> R.drawable.ic_react_nom
        else -> R.drawable.ic_react_laugh
    }

    /**
     * Only gasp and heart have their own colour, and every other id, known or not, is yellow.
     */
    fun getReactionColor(reactionId: Int) = when (reactionId) {
        EMJ_GASP -> R.color.reaction_brown
        EMJ_HEART -> R.color.reaction_red
        else -> R.color.reaction_yellow
    }
}
