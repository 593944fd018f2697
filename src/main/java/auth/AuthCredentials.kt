package auth

/**
 * The user id and token may be absent; rights defaults to 0.
 */
class AuthCredentials(
    val service: String,
    val serviceUserId: String? = null,
    /** The authentication token for the auth service */
    val serviceToken: String? = null,
    val rights: Int = 0
)
