package auth

import app.json.c_2

/**
 * The token payload
 */
class TokenPayload(// access token
    @field:c_2("token") var accessToken: String
)
