/*
 * Groups the sign-up fields for one new account as immutable values.
 */
package auth

class RegistrationRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val getNewsletter: Boolean
)
