package auth

/**
 * Creates an account without sign-up details; the request id is the one AuthHelper generates.
 */
class CreateUserRequest(val requestId: String)
