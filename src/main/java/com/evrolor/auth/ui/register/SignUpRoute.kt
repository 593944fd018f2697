/*
 * Defines the route strings for the sign-up flow. Three fixed routes are singletons, and the info
 * step builds its route from a template by substituting a URL-encoded email.
 */
package com.evrolor.auth.ui.register

import android.net.Uri
import app.navigation.NavigableRoute

sealed class SignUpRoute : NavigableRoute {
    object SignInRoute : SignUpRoute() {
        override val route: String = "sign_up/sign_in"
    }

    object ForgotPasswordRoute : SignUpRoute() {
        override val route: String = "sign_up/forgot_password"
    }

    object RegisterEmailRoute : SignUpRoute() {
        override val route: String = "sign_up/register_email"
    }

    data class RegisterInfoRoute(val email: String) : SignUpRoute() {
        override val route: String
            get() = Companion.route.replace("{email}", Uri.encode(email))

        companion object {
            // The {email} placeholder name has to match the argument key that the graph reads
            // back.
            const val route: String = "sign_up/register_info?email={email}"
        }
    }
}
