/*
 * Holds shared string keys for analytics screen names and labels, for intent extras carrying a
 * first name, last name and access token, and two integer request codes.
 */
package com.evrolor.auth

object AuthConst {
    const val ANALYTICS_VALUE_SCREEN_REGISTER = "Register"
    const val ANALYTICS_VALUE_SCREEN_REGISTER_INFO = "RegisterInfo"
    const val ANALYTICS_VALUE_SCREEN_LOGIN = "Login"
    const val ANALYTICS_LABEL_RECOVER_PASSWORD = "recover_password"
    const val ANALYTICS_VALUE_SCREEN_PASSWORD_RECOVERY = "Password Recovery"
    const val EXTRA_FIRST_NAME = "extra_first_name"
    const val EXTRA_LAST_NAME = "extra_last_name"
    const val EXTRA_ACCESS_TOKEN = "extra_access_token"

    const val RC_SAVE = 1
    const val RC_READ = 2
}
