package auth

/** Represents a fully authenticated user */
class UserAccount(

    val token: String, // the auth token

    val email: String,

    /** first name */
    val firstName: String,

    /** last name */
    val lastName: String,

    /** get the newsletter? */
    val isGetNewsletter: Boolean
)
