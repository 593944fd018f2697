/*
 * Gson maps the snake_case name keys onto these fields; only email is nullable.
 */
package com.evrolor.auth.bean

import com.google.gson.annotations.SerializedName

data class FacebookProfile(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        val email: String?)
