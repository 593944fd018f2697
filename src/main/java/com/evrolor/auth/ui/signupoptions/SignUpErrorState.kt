/*
 * Sign-up error states built on the displayable error base, each resolving its title, message and
 * icon through a Context.
 */
package com.evrolor.auth.ui.signupoptions

import android.content.Context
import com.evrolor.common.network.TalretorErrorDisplayable
import app.resources5.DrawableResources
import app.resources5.StringIds

sealed class SignUpErrorState(code: String) : TalretorErrorDisplayable(code) {

    /**
     * Fallback state whose title, message and warning icon are fixed resources, the same for every
     * caller.
     */
    object UnknownError : SignUpErrorState("") {
        override fun getTitle(context: Context): String = context.getString(StringIds.main_error_try_again)
        override fun getMessage(context: Context): String = context.getString(StringIds.main_error_oops)
        override fun getIcon(context: Context): Int? = DrawableResources.icon_warning
    }
}
