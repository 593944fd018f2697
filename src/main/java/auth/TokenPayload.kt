package auth

import com.google.gson.annotations.SerializedName

/**
 * The token payload
 */
class TokenPayload(// access token
    @field:SerializedName("token") var accessToken: String
)
