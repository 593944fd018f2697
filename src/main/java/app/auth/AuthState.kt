/*
 * Login status as two singleton states.
 */
package app.auth

sealed class AuthState {
    object Authenticated : AuthState()
    object Unauthenticated : AuthState()
}
