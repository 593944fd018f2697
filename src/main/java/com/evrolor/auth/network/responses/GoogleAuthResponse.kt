/*
 * Pairs a Gson JsonObject user profile with a flag saying whether the account is new.
 */
package com.evrolor.auth.network.responses

import com.google.gson.JsonObject

class GoogleAuthResponse(val userProfile: JsonObject,
                                    val isNewAccount: Boolean)
