/*
 * Wraps a nullable access token that Gson writes and reads under the key token.
 */
package com.evrolor.auth.network.requests

import com.google.gson.annotations.SerializedName

class FacebookLoginRequest(@field:SerializedName("token")
                                    var accessToken: String?)
